/*
 * Routes each BlockSink.accept call to CipherCore.relayBlockB, passing the block, offset and
 * length. The call goes to the engine stored at construction.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderC extends CipherCore.BlockSink {
    private CipherCore outer;

    StreamForwarderC(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayBlockB(outer, block, offset, length);
    }
}
