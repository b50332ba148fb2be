/*
 * Forwards ByteSink calls to the static CipherCore.relayByteC with only the byte range. No engine
 * instance is kept.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderH extends CipherCore.ByteSink {
    StreamForwarderH(CipherCore enclosing) {
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayByteC(block, offset, length);
    }
}
