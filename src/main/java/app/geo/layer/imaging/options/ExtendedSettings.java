/*
 * Adds no state to TagBase; cloneInstance builds its copy through TagBase's copy constructor.
 */
package app.geo.layer.imaging.options;

public class ExtendedSettings extends TagBase {

   public ExtendedSettings() { }

   private ExtendedSettings(ExtendedSettings other) {
      super(other);
   }

   @Override
   protected final  Object cloneInstance() {
      return new ExtendedSettings(this);
   }

}
