/*
 * Routes each BlockSink.accept call to CipherCore.relayBlockA, passing the block, offset and
 * length. The call goes to the engine stored at construction.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderA extends CipherCore.BlockSink {
    private CipherCore outer;

    StreamForwarderA(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayBlockA(outer, block, offset, length);
    }
}
