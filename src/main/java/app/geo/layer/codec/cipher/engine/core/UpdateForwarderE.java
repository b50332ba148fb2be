/*
 * Relays each RangeSink call to CipherCore.relayRangeE with the input and output arrays, their
 * offsets and the shared length. The call goes to the stored engine.
 */
package app.geo.layer.codec.cipher.engine.core;

final class UpdateForwarderE extends CipherCore.RangeSink {
    private CipherCore outer;

    UpdateForwarderE(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        CipherCore.relayRangeE(outer, input, inputOffset, output, outputOffset, length);
    }
}
