/*
 * Carries encoder state: an output segment, a level starting at 1, a scan descriptor and a done
 * flag. cloneInstance returns a copy that shares the output segment and scan descriptor with its
 * source.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.output.OutputSegment;
import app.geo.layer.imaging.internal.common.scan.ScanDescriptor;

public class EncodeState extends BaseImageOptions {

   private OutputSegment output;
   private int level = 1;
   private ScanDescriptor scanState;
   private boolean done = false;

   public EncodeState() { }

   /**
    * Plain field assignment, so object fields are shared by reference, not duplicated.
    */
   private EncodeState(EncodeState other) {
      super(other);
      this.output = other.output;
      this.level = other.level;
      this.scanState = other.scanState;
      this.done = other.done;
   }

   /**
    * Get the scan state.
    *
    * @return the scanState
    */
   public final ScanDescriptor getScanState() {
      return scanState;
   }

   @Override
   protected final  Object cloneInstance() {
      return new EncodeState(this);
   }

   public final boolean isDone() {
      return done;
   }

}
