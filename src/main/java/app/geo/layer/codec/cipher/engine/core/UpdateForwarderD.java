/*
 * Hands each RangeSink call to CipherCore.relayRangeD with input and output arrays, offsets and
 * length unchanged. The call goes to the stored engine.
 */
package app.geo.layer.codec.cipher.engine.core;

final class UpdateForwarderD extends CipherCore.RangeSink {
    private CipherCore outer;

    UpdateForwarderD(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        CipherCore.relayRangeD(outer, input, inputOffset, output, outputOffset, length);
    }
}
