/*
 * Bridges the ByteSink callback to CipherCore.relayByteD, handing over the byte range. The call
 * goes to the engine kept from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderI extends CipherCore.ByteSink {
    private CipherCore outer;

    StreamForwarderI(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayByteD(outer, block, offset, length);
    }
}
