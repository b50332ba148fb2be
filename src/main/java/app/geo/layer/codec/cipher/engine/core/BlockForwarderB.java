/*
 * Passes each WideBlockSink call to CipherEngine.relayWideB with the input range, output position
 * and four int words untouched. The call goes to the engine from the constructor's second
 * argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockForwarderB extends CipherEngine.WideBlockSink {
    private CipherEngine outer;

    BlockForwarderB(CipherEngine enclosing, CipherEngine engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int w0, int w1, int w2, int w3) {
        CipherEngine.relayWideB(outer, input, inputOffset, length, output, outputOffset, w0, w1, w2, w3);
    }
}
