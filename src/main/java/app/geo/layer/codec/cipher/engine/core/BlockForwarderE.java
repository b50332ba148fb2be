/*
 * Sends each WideBlockSink call unchanged to CipherEngine.relayWideE. The call goes to the engine
 * given as the constructor's second argument, and the first argument is not stored.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockForwarderE extends CipherEngine.WideBlockSink {
    private CipherEngine outer;

    BlockForwarderE(CipherEngine enclosing, CipherEngine engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int w0, int w1, int w2, int w3) {
        CipherEngine.relayWideE(outer, input, inputOffset, length, output, outputOffset, w0, w1, w2, w3);
    }
}
