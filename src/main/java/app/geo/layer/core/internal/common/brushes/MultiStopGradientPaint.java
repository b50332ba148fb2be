/*
 * Builds a multi-stop gradient paint from a path or point list, keeping the path, wrap mode,
 * bounds, center, base color, color list, color stops and blend as mutable state. Every
 * constructor and most setters funnel into configure, whose boolean flags choose which of that
 * state is reset to defaults. Setting colors or the base color discards any color stops, and
 * setting color stops replaces the blend with a single-factor default. deepClone rebuilds the
 * reference-typed state so that most of it is not shared with the source.
 */
package app.geo.layer.core.internal.common.brushes;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.internal.common.drawing.AbstractPaint;
import app.geo.layer.core.internal.common.drawing.ArgbColor;
import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.exceptions.ArgumentFailure;
import app.geo.layer.core.internal.common.exceptions.ImageException;
import app.geo.layer.core.internal.common.exceptions.InvalidArgumentException;
import app.geo.layer.core.internal.common.exceptions.NullArgumentException;
import app.geo.layer.core.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.core.internal.common.exceptions.validation.InvalidEnumArgumentException;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.util.ArrayFormatter;

import java.awt.Paint;
import java.util.Objects;

public final class MultiStopGradientPaint extends AbstractPaint {
   /**
    * Blend factors against positions; replaced by a one-entry default whenever configure runs with
    * resetBlend.
    */
   private GradientBlend blend;
   private GradientPath gradientPath;
   /**
    * Copied list of colors from setColors, with any trailing run of empty colors shortened to one
    * entry.
    */
   private ArgbColor[] colorsCache;
   private ColorStops colorStops;
   private ArgbColor baseColor = new ArgbColor();
   private FloatPoint center;
   private FloatPoint focus;
   private FloatRect transform;
   private int wrapMode;
   private boolean interpolating;
   private boolean normalized;
   private float scaleX;
   private float scaleY;
   /**
    * Records whether stops or a blend was set last; setColorStops and setBlend each switch these
    * flags.
    */
   private boolean usingColorStops;
   private boolean usingBlend;

   /**
    * Works on a deep copy of the argument, so later changes to the caller's path do not reach this
    * paint. A null path reaches configure as null and is rejected there; the base color starts red
    * because useGray is false.
    */
   public MultiStopGradientPaint(GradientPath path) {
      this.center = new FloatPoint();
      this.focus = new FloatPoint();
      this.transform = new FloatRect();
      this.wrapMode = 4;
      this.interpolating = false;
      this.normalized = false;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.usingColorStops = false;
      this.usingBlend = false;
      GradientPath pathCopy = null;
      if (path != null) {
         pathCopy = (GradientPath)path.deepCopy();
      }

      this.configure(pathCopy, 4, true, true, true, true, false);
   }

   public MultiStopGradientPaint(FloatPoint[] points) {
      this(points, 4);
   }

   /**
    * Unlike the path constructor, fewer than two points are rejected here, and the base color
    * starts gray.
    */
   public MultiStopGradientPaint(FloatPoint[] points, int mode) {
      this.center = new FloatPoint();
      this.focus = new FloatPoint();
      this.transform = new FloatRect();
      this.wrapMode = 4;
      this.interpolating = false;
      this.normalized = false;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.usingColorStops = false;
      this.usingBlend = false;
      if (points == null) {
         throw new ImageException("Argument 'points' cannot be null");
      } else if (points.length < 2) {
         throw new InvalidArgumentException("Gradient points count must be 2 or more");
      } else {
         GradientPath path = new GradientPath();
         path.setPoints(points);
         this.configureSimple(path, mode, true, true, true, true);
      }
   }

   /**
    * Checks run in order: null path, empty path, then mode against the Revision enum, so a null
    * path is reported before a bad mode. The stored path is the argument itself; callers decide
    * whether it is a copy.
    */
   private void configure(GradientPath path, int mode, boolean resetColors, boolean computeCenter, boolean resetBlend, boolean resetColorStops, boolean useGray) {
      if (path == null) {
         throw new ImageException("Argument path cannot be null");
      } else if (path.points().isEmpty()) {
         throw new InvalidArgumentException("Argument path cannot be empty");
      } else if (!ArrayFormatter.isValidEnumValue(Revision.class, mode)) {
         throw new InvalidEnumArgumentException("Argument value [" + mode + "] is invalid for Enum type 'wrapMode'");
      } else {
         this.gradientPath = path;
         this.wrapMode = mode;
         // The bounds of the path become the transform rectangle each time configure runs.
         this.transform = path.bounds();
         int index = 0;
         if (resetColorStops) {
            (this.colorStops = new ColorStops(1)).getColors()[0] = ArgbColor.fromArgb(0);
            this.colorStops.getFractions()[0] = 0.0F;
         }

         if (resetBlend) {
            (this.blend = new GradientBlend(1)).setFactors(new float[]{1.0F});
            this.blend.setPositions(new float[]{0.0F});
            this.blend.custom = true;
         }

         if (resetColors) {
            (useGray ? ArgbColor.gray() : ArgbColor.red()).copyTo(this.baseColor);
            this.colorsCache = new ArgbColor[]{ArgbColor.red()};
         }

         // prepare runs on a copy, so the stored gradientPath is not changed by it.
         GradientPath pathCopy = (GradientPath)path.deepCopy();
         pathCopy.prepare();
         FloatPoint[] pathPoints = pathCopy.toPoints();
         // The sums are added onto the current center, so this relies on center being zero, as it
         // is right after construction; only the constructors pass computeCenter true. Example:
         // points (0,0), (4,0), (4,2) sum to (8,2) and give a center of about (2.667, 0.667).
         if (computeCenter) {
            // the center is the average of the path points
            for(; index < pathPoints.length; ++index) {
               FloatPoint point;
               (point = this.center).setX(point.getX() + pathPoints[index].getX());
               (point = this.center).setY(point.getY() + pathPoints[index].getY());
            }

            FloatPoint point = this.center;
            point.setX(point.getX() / pathPoints.length);
            point = this.center;
            point.setY(point.getY() / pathPoints.length);
         }

      }
   }

   private void configureSimple(GradientPath path, int mode, boolean resetColors, boolean computeCenter, boolean resetBlend, boolean resetColorStops) {
      this.configure(path, mode, resetColors, computeCenter, resetBlend, resetColorStops, true);
   }

   /**
    * Example of the trim: [red, empty, empty, empty] sets trailingStart to 1 and removes indexes 3
    * and 2, leaving [red, empty]. [empty, red] resets trailingStart to the length when red is
    * seen, so nothing is removed. Every kept color is a copy.
    */
   public final void setColors(ArgbColor[] colors) {
      if (colors == null) {
         throw new NullArgumentException("Argument value cannot be null");
      } else if (colors.length == 0) {
         throw new ArgumentFailure("Argument value cannot be empty");
      } else if (colors.length > this.gradientPath.maxPoints()) {
         throw new ArgumentFailure("Parameter is not valid");
      } else {
         ResizableList list = new ResizableList(colors.length);
         int trailingStart = colors.length;

         for(int i = 0; i < colors.length; ++i) {
            if (colors[i].isEmpty()) {
               if (trailingStart == colors.length) {
                  trailingStart = i;
               }
            } else {
               trailingStart = colors.length;
            }

            list.append(colors[i].copy());
         }

         // a trailing run of empty colors is cut down to its first entry
         for(int i = colors.length - 1; i >= trailingStart + 1; --i) {
            list.remove(i);
         }

         this.colorsCache = (ArgbColor[])list.toArray(new ArgbColor[list.size()]);
         // Resetting color stops here means a later setColors discards stops set earlier.
         this.configureSimple(this.gradientPath, this.wrapMode, false, false, false, true);
      }
   }

   /**
    * Stops are stored by reference, and the blend is reset to its single-factor default.
    */
   public final void setColorStops(ColorStops stops) {
      this.usingColorStops = true;
      this.usingBlend = false;
      Objects.requireNonNull(stops, "The InterpolationColors value cannot be null");
      this.colorStops = stops;
      this.configureSimple(this.gradientPath, this.wrapMode, false, false, true, false);
   }

   @Override
   protected final Paint createPaint() {
      return this;
   }

   public final void setWrapMode(int mode) {
      if (!ArrayFormatter.isValidEnumValue(Revision.class, mode)) {
         throw new InvalidEnumArgumentException("The value of argument 'value' is invalid for Enum type 'WrapMode'");
      } else {
         this.wrapMode = mode;
      }
   }

   /**
    * Copies the color into the existing baseColor, then resets the color stops to the single
    * default stop.
    */
   public final void setBaseColor(ArgbColor color) {
      color.copyTo(this.baseColor);
      this.configureSimple(this.gradientPath, this.wrapMode, false, false, false, true);
   }

   public final void setBlendRange(BlendRange range) {
      this.setRange(range);
   }

   /**
    * Lengths must match, and with two or more entries the first position must be 0 and the last 1.
    * Example: {0, 0.5, 1} is accepted, {0.2, 1} is rejected; a single entry passes with any
    * position. The object is stored by reference and marked custom.
    */
   public final void setBlend(GradientBlend newBlend) {
      if (newBlend == null) {
         throw new NullArgumentException("The blend value cannot be null");
      } else if (newBlend.getPositions().length != newBlend.getFactors().length) {
         throw new UnsupportedColorException("Requested diapason exceeds array size");
      } else if (newBlend.getPositions().length > 1 && (newBlend.getPositions()[0] != 0.0F || newBlend.getPositions()[newBlend.getPositions().length - 1] != 1.0F)) {
         throw new ArgumentFailure("Parameter's value is invalid");
      } else {
         this.blend = newBlend;
         this.blend.custom = true;
         this.usingBlend = true;
      }
   }

   /**
    * computeCenter is false, so the copied point is kept and not replaced by the average of the
    * path points.
    */
   public final void fillCenter(FloatPoint point) {
      point.copyTo(this.center);
      this.configureSimple(this.gradientPath, this.wrapMode, false, false, false, false);
   }

   @Override
   public final Object deepClone() {
      MultiStopGradientPaint copy = (MultiStopGradientPaint)this.cloneBase();
      ArgbColor[] colors = copy.colorsCache;
      if (colors != null) {
         AbstractArray.copyGeneric(colors, 0, colors, 0, colors.length);
      }

      GradientPath path = copy.gradientPath;
      if (path != null) {
         copy.gradientPath = (GradientPath)path.deepCopy();
      }

      // Stops and blend are rebuilt with cloned arrays; cloning an array is shallow, so the
      // ArgbColor entries are still shared.
      if (this.colorStops != null) {
         copy.colorStops = new ColorStops();
         if (this.colorStops.getColors() != null) {
            copy.colorStops.setColors((ArgbColor[])this.colorStops.getColors().clone());
         }

         if (this.colorStops.getFractions() != null) {
            copy.colorStops.setFractions((float[])this.colorStops.getFractions().clone());
         }
      }

      if (this.blend != null) {
         copy.blend = new GradientBlend();
         if (this.blend.getFactors() != null) {
            copy.blend.setFactors((float[])this.blend.getFactors().clone());
         }

         if (this.blend.getPositions() != null) {
            copy.blend.setPositions((float[])this.blend.getPositions().clone());
         }

         copy.blend.custom = this.blend.custom;
      }

      // Center, base color and transform get their own copies, so later setters that write into
      // these objects do not affect the source.
      copy.center = this.center.copy();
      copy.baseColor = this.baseColor.copy();
      copy.transform = this.transform.copy();
      copy.interpolating = this.interpolating;
      copy.normalized = this.normalized;
      copy.scaleY = this.scaleY;
      copy.scaleX = this.scaleX;
      copy.usingColorStops = this.usingColorStops;
      copy.usingBlend = this.usingBlend;
      copy.focus = this.focus.copy();
      copy.wrapMode = this.wrapMode;
      return copy;
   }

   public final int getWrapMode() {
      return this.wrapMode;
   }

   /**
    * Copies into the existing focus object without calling configure.
    */
   public final void fillFocus(FloatPoint point) {
      point.copyTo(this.focus);
   }
}
