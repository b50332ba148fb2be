/*
 * Routes CipherEngine.WideBlockSink writes to CipherEngine.copyWide, passing the first array with
 * start and stride, the second with start and stride, then x, y, z, after the stored owner.
 */
package app.geo.layer.codec.cipher.engine.core;

final class WideBlockForwarderB extends CipherEngine.WideBlockSink {

  private CipherEngine owner;

  WideBlockForwarderB(CipherEngine c, CipherEngine o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] d, int dStart, int dStride,
                    byte[] s, int sStart, int sStride, int x, int y, int z) {
    CipherEngine.copyWide(owner, d, dStart, dStride, s, sStart, sStride, x, y, z);
  }

}
