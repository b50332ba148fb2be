/*
 * Bridges the ByteSink callback to CipherCore.relayByteA, handing over the byte range. The call
 * goes to the engine taken from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class StreamForwarderB extends CipherCore.ByteSink {
    private CipherCore outer;

    StreamForwarderB(CipherCore enclosing, CipherCore engine) {
        outer = engine;
    }

    @Override
    public final void accept(byte[] block, int offset, int length) {
        CipherCore.relayByteA(outer, block, offset, length);
    }
}
