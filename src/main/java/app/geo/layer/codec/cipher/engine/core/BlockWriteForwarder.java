/*
 * Routes CipherCore.BlockSink writes to CipherCore.writeBlockSpan, putting the owner held since
 * construction first and the array, start and count after it unchanged.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockWriteForwarder extends CipherCore.BlockSink {

  private CipherCore owner;

  BlockWriteForwarder(CipherCore x, CipherCore o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] s, int sStart, int n) {
    CipherCore.writeBlockSpan(owner, s, sStart, n);
  }

}
