/*
 * Chooses an AppearanceUpdater for a shape by scanning the adjustments in order and returning at
 * the first one that TypeUtils.matches against the image, vector or group layer types. All three
 * matches create the updater the same way. Only a group match also hooks the updater to
 * shapeStyle's events through a ResultListener. When nothing matches, including for an empty
 * array, it returns null.
 */
package sdk.engine.core.graphics.internal.impl.layers;

import app.geo.layer.imaging.appearance.AppearanceUpdater;
import sdk.engine.core.graphics.view.GroupLayer;
import app.geo.layer.imaging.core.ImageCallback;
import sdk.engine.core.graphics.view.ImageLayer;
import sdk.engine.core.graphics.view.VectorLayer;
import sdk.engine.core.graphics.types.Adjustment;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import sdk.engine.core.graphics.internal.impl.shapes.ShapeModel;
import sdk.engine.core.graphics.internal.impl.shapes.ShapeStyle;

public class ListenerBinder {
   public static AppearanceUpdater createHandler(ShapeModel shape,
                                                 ImageCallback callback,
                                                 Adjustment[] adjustments,
                                                 ShapeStyle shapeStyle) {
      // The array must be non-null, and its order decides which adjustment wins when several would
      // match.
      for (Adjustment adjustment : adjustments) {
         if (TypeUtils.matches(adjustment, ImageLayer.class)) {
            return AppearanceUpdater.create(shape, callback);
         }

         if (TypeUtils.matches(adjustment, VectorLayer.class)) {
            return AppearanceUpdater.create(shape, callback);
         }

         if (TypeUtils.matches(adjustment, GroupLayer.class)) {
            AppearanceUpdater updater = AppearanceUpdater.create(shape, callback);
            // After this, every style event raised by shapeStyle is copied into the returned
            // updater.
            shapeStyle.listeners.addListener(new ResultListener(updater));
            shapeStyle.listeners.removeListener(new SelectionHandler(updater));

            return updater;
         }
      }

      return null;
   }
}
