/*
 * Adapts CipherCore.ByteSink to CipherCore.writeBytes: each write passes its array, start and
 * length, led by the owner from the constructor's second argument.
 */
package app.geo.layer.codec.cipher.engine.core;

final class RangeWriteForwarder extends CipherCore.ByteSink {

  private CipherCore owner;

  RangeWriteForwarder(CipherCore x, CipherCore o) {
    this.owner = o;
  }

  @Override
  public final void write(byte[] t, int s, int l) {
    CipherCore.writeBytes(owner, t, s, l);
  }

}
