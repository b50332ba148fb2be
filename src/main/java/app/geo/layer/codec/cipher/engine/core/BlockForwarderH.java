/*
 * Sends each WideBlockSink call to CipherEngine.relayWideH with buffers, offsets, length and four
 * int words unchanged. The call goes to the engine from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockForwarderH extends CipherEngine.WideBlockSink {
    private CipherEngine outer;

    BlockForwarderH(CipherEngine enclosing, CipherEngine engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int w0, int w1, int w2, int w3) {
        CipherEngine.relayWideH(outer, input, inputOffset, length, output, outputOffset, w0, w1, w2, w3);
    }
}
