/*
 * Routes CipherEngine.WideBlockSink writes to CipherEngine.copyWideB, passing the first array with
 * start and stride, the second with start and stride, then x, y, z, after the stored owner.
 */
package app.geo.layer.codec.cipher.engine.core;

final class WideCopyForwarderB extends CipherEngine.WideBlockSink {

  private CipherEngine owner;

  WideCopyForwarderB(CipherEngine c, CipherEngine o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] q, int qStart, int qStride,
                    byte[] p, int pStart, int pStride, int x, int y, int z) {
    CipherEngine.copyWideB(owner, q, qStart, qStride, p, pStart, pStride, x, y, z);
  }

}
