/*
 * Adapts CipherEngine.relayWideC to the WideBlockSink callback. Every argument goes through as
 * received, along with the engine kept from the constructor's second parameter.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockForwarderC extends CipherEngine.WideBlockSink {
    private CipherEngine outer;

    BlockForwarderC(CipherEngine enclosing, CipherEngine engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int w0, int w1, int w2, int w3) {
        CipherEngine.relayWideC(outer, input, inputOffset, length, output, outputOffset, w0, w1, w2, w3);
    }
}
