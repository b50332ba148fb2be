/*
 * Forwards each BlockSink.accept call to CipherCore.relayBlockE with the same byte range. The call
 * goes to the engine given as the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderF extends CipherCore.BlockSink {
    private CipherCore outer;

    StreamForwarderF(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayBlockE(outer, block, offset, length);
    }
}
