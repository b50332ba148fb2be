/*
 * Relays every event it receives to its owning LayerModel's notifyChanged, without looking at the
 * sender or the event's contents.
 */
package sdk.engine.core.graphics.internal.impl.layers;

import sdk.engine.core.graphics.internal.impl.util.EventHandler;
import sdk.engine.core.graphics.internal.impl.util.Event;

final class PropertyListener extends EventHandler {
   PropertyListener(LayerModel layerModel) {
      this.layer = layerModel;
   }

   @Override
   public final void onEvent(Object sender, Event event) {
      this.layer.notifyChanged();
   }

   private LayerModel layer;
}
