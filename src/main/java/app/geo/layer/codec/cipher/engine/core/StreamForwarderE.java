/*
 * Routes each BlockSink.accept call to CipherCore.relayBlockD, passing the block, offset and
 * length. The call goes to the engine stored at construction.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderE extends CipherCore.BlockSink {
    private CipherCore outer;

    StreamForwarderE(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayBlockD(outer, block, offset, length);
    }
}
