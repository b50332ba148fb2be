/*
 * Holds the settings and buffers of one cipher run: mode, direction, padding, feedback, key and
 * block word counts, round count, a 16-slot round-key array, a 16-byte block buffer and a 4-byte
 * counter. The array getters return the arrays themselves, so writes through them change this
 * object. copy() hands those same arrays and the same state reference to the new instance.
 */
package app.geo.layer.codec.cipher.engine.core;

import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.codec.cipher.engine.core.Duplicable;

public class CipherState extends Duplicable<CipherState> {
    private StateBuffer state;
    private boolean ready;
    private byte mode;
    private int blockWords;
    private StateBuffer[] roundKeys;
    private byte[] block;
    private int keyLength;
    private int keyWords;
    private byte padding;
    private byte direction;
    private byte[] counter;
    private int rounds;
    private byte feedback;

    /**
     * The state field is set twice here. It is first created directly, then replaced by setState
     * with whatever copyState returns for a newly created buffer.
     */
    public CipherState() {
        state = new StateBuffer();
        block = new byte[16];
        counter = new byte[4];

        setState(StateBuffer.create());
        // Builds the round-key array reflectively, with 16 slots of StateBuffer component type.
        // getRoundKeys returns this same array.
        roundKeys = (StateBuffer[]) AbstractArray.getArrayObject(
                AbstractArray.createArray(
                        TypeUtils.componentType(StateBuffer.class),
                        16));
        // Feed every round-key slot into a fresh state buffer
        StateBuffer[] keys = getRoundKeys();
        StateBuffer buffer = StateBuffer.create();
        for (int i = 0; i < keys.length; i++) {
            buffer.append(keys[i]);
        }
    }

    /**
     * Stores what copyState returns rather than the argument itself, and getState reads the field
     * back through copyState too.
     */
    final void setState(StateBuffer s) {
        state = s.copyState();
    }

    public void setKeyLength(int length) {
        keyLength = length;
    }

    public void setPadding(byte keysize) {
        padding = keysize;
    }

    public int getRounds() {
        return rounds;
    }

    final void setKeyWords(int b) {
        keyWords = b;
    }

    public StateBuffer[] getRoundKeys() {
        return roundKeys;
    }

    final int getKeyWords() {
        return keyWords;
    }

    public void setRounds(int length) {
        rounds = length;
    }

    final int getBlockWords() {
        return blockWords;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public byte[] getBlock() {
        return block;
    }

    public void setDirection(byte direction) {
        this.direction = direction;
    }

    public byte getPadding() {
        return padding;
    }

    final byte[] getCounter() {
        return counter;
    }

    /**
     * Starts from a fully constructed instance and then overwrites every field. The buffers
     * allocated by that constructor are dropped in favour of this instance's references.
     */
    public CipherState copy() {
        CipherState b = new CipherState();
        b.direction = direction;
        b.roundKeys = roundKeys;
        b.feedback = feedback;
        b.block = block;
        b.counter = counter;
        b.blockWords = blockWords;
        // Assigns the reference directly, unlike setState, so the original and the copy hold the
        // same StateBuffer object.
        b.state = state;
        b.keyWords = keyWords;
        b.mode = mode;
        b.padding = padding;
        b.ready = ready;
        b.rounds = rounds;
        b.keyLength = keyLength;
        return b;
    }

    public boolean isReady() {
        return ready;
    }

    public byte getDirection() {
        return direction;
    }

    final StateBuffer getState() {
        return state.copyState();
    }

    final byte getFeedback() {
        return feedback;
    }

    final void setFeedback(byte feedbackMode) {
        feedback = feedbackMode;
    }

    @Override
    public Object copyObject() {
        return copy();
    }

    final void setMode(byte mode) {
        this.mode = mode;
    }

    public int getKeyLength() {
        return keyLength;
    }

    final void setBlockWords(int b) {
        blockWords = b;
    }

    final byte getMode() {
        return mode;
    }
}
