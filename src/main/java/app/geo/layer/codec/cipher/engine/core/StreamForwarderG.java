/*
 * Bridges the ByteSink callback to CipherCore.relayByteB, handing over the byte range. The call
 * goes to the engine taken from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderG extends CipherCore.ByteSink {
    private CipherCore outer;

    StreamForwarderG(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayByteB(outer, block, offset, length);
    }
}
