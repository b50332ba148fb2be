/*
 * Routes CipherEngine.WideBlockSink writes to CipherEngine.writeWideSpan, passing the first array
 * with start and stride, the second with start and stride, then x, y and z, after the stored
 * owner.
 */
package app.geo.layer.codec.cipher.engine.core;

final class WideBlockForwarderF extends CipherEngine.WideBlockSink {

  private CipherEngine owner;

  WideBlockForwarderF(CipherEngine c, CipherEngine o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] d, int dStart, int dStride,
                    byte[] s, int sStart, int sStride, int x, int y, int z) {
    CipherEngine.writeWideSpan(owner, d, dStart, dStride, s, sStart, sStride, x, y, z);
  }

}
