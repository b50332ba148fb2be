/*
 * Sends each WideBlockSink call to CipherEngine.relayWideD with its buffers, offsets, length and
 * four int words unchanged. The call goes to the stored engine.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockForwarderD extends CipherEngine.WideBlockSink {
    private CipherEngine outer;

    BlockForwarderD(CipherEngine enclosing, CipherEngine engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int w0, int w1, int w2, int w3) {
        CipherEngine.relayWideD(outer, input, inputOffset, length, output, outputOffset, w0, w1, w2, w3);
    }
}
