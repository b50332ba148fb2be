/*
 * Adapts CipherEngine.relayWideK to the WideBlockSink callback. Every argument goes through as
 * received, along with the engine from the constructor's second parameter.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockForwarderK extends CipherEngine.WideBlockSink {
    private CipherEngine outer;

    BlockForwarderK(CipherEngine enclosing, CipherEngine engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int w0, int w1, int w2, int w3) {
        CipherEngine.relayWideK(outer, input, inputOffset, length, output, outputOffset, w0, w1, w2, w3);
    }
}
