/*
 * Relays each RangeSink call to CipherCore.relayRangeA with the input and output arrays, their
 * offsets and the shared length. The call goes to the stored engine.
 */
package app.geo.layer.codec.cipher.engine.core;

final class UpdateForwarderA extends CipherCore.RangeSink {
    private CipherCore outer;

    UpdateForwarderA(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        CipherCore.relayRangeA(outer, input, inputOffset, output, outputOffset, length);
    }
}
