/*
 * Relays each RangeSink call to CipherCore.relayRangeC. It passes both arrays, their offsets and
 * the shared length, plus the engine kept from construction.
 */
package app.geo.layer.codec.cipher.engine.core;

final class UpdateForwarderC extends CipherCore.RangeSink {
    private CipherCore outer;

    UpdateForwarderC(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
        CipherCore.relayRangeC(outer, input, inputOffset, output, outputOffset, length);
    }
}
