/*
 * Adapts CipherCore.BlockSink to CipherCore.writeBlock: each write passes its array, start and
 * count, led by the owner from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockRangeForwarder extends CipherCore.BlockSink {

  private CipherCore owner;

  BlockRangeForwarder(CipherCore x, CipherCore o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] s, int sStart, int n) {
    CipherCore.writeBlock(owner, s, sStart, n);
  }

}
