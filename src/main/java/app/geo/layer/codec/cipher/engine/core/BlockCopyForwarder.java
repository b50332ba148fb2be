/*
 * Adapts CipherCore.BlockSink to CipherCore.copyBlock: each write hands over its array, start and
 * count, led by the owner from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class BlockCopyForwarder extends CipherCore.BlockSink {

  private CipherCore owner;

  BlockCopyForwarder(CipherCore x, CipherCore o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] x, int xStart, int y) {
    CipherCore.copyBlock(owner, x, xStart, y);
  }

}
