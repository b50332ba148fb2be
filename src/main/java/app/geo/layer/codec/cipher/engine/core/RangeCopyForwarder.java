/*
 * Routes CipherCore.RangeSink writes to CipherCore.copyBytes, passing the first array and start,
 * the second array and start, and the count, in that order, after the stored owner.
 */
package app.geo.layer.codec.cipher.engine.core;

final class RangeCopyForwarder extends CipherCore.RangeSink {

  private CipherCore owner;

  RangeCopyForwarder(CipherCore c, CipherCore o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] q, int qStart, byte[] p, int pStart, int n) {
    CipherCore.copyBytes(owner, q, qStart, p, pStart, n);
  }

}
