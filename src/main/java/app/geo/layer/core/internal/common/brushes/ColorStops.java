/*
 * Holds a gradient's color stops as two parallel arrays, a fraction array and a color array, where
 * entry i of each describes one stop. The getters and setters hand out and store the array
 * references themselves, so callers that write into a returned array change this object's stops
 * directly.
 */
package app.geo.layer.core.internal.common.brushes;

import app.geo.layer.core.internal.common.drawing.ArgbColor;
import app.geo.layer.core.internal.common.exceptions.OverflowException;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;

public final class ColorStops {
   private float[] fractions;
   private ArgbColor[] colors;

   /**
    * Starts with one stop: fraction 0 and a new ArgbColor.
    */
   public ColorStops() {
      this.fractions = new float[1];
      this.colors = new ArgbColor[]{new ArgbColor()};
   }

   /**
    * Arrays of count slots; a negative count is rejected up front with OverflowException rather
    * than failing inside array creation.
    */
   public ColorStops(int count) {
      if (count < 0) {
         throw new OverflowException("Arithmetic operation resulted in an overflow");
      }
      this.fractions = new float[count];
      // The color array is built through the runtime's typed array helper instead of new
      // ArgbColor[count].
      this.colors = (ArgbColor[])AbstractArray.getArrayObject(AbstractArray.createArray(TypeUtils.typeOf(ArgbColor.class), count));
   }

   public final ArgbColor[] getColors() {
      return this.colors;
   }

   public final void setFractions(float[] fractions) {
      this.fractions = fractions;
   }

   public final void setColors(ArgbColor[] colors) {
      this.colors = colors;
   }

   public final float[] getFractions() {
      return this.fractions;
   }
}
