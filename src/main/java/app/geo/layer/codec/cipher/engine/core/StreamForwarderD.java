/*
 * Forwards each BlockSink.accept call to CipherCore.relayBlockC with the same block, offset and
 * length. The call goes to the engine kept from construction.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderD extends CipherCore.BlockSink {
    private CipherCore outer;

    StreamForwarderD(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayBlockC(outer, block, offset, length);
    }
}
