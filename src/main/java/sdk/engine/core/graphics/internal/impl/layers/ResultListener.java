/*
 * Forwards each event to an AppearanceUpdater by casting it to StyleChange and copying that style
 * into the updater, so any other event type causes a ClassCastException.
 */
package sdk.engine.core.graphics.internal.impl.layers;

import app.geo.layer.imaging.appearance.AppearanceUpdater;
import sdk.engine.core.graphics.internal.impl.util.EventHandler;
import sdk.engine.core.graphics.internal.impl.util.Event;
import sdk.engine.core.graphics.internal.impl.shapes.StyleChange;

final class ResultListener extends EventHandler {
   private AppearanceUpdater updater;

   ResultListener(AppearanceUpdater appearanceUpdater) {
      this.updater = appearanceUpdater;
   }

   @Override
   public final void onEvent(Object sender, Event event) {
      StyleChange change = (StyleChange) event;
      this.updater.copyStyleFrom(change);
   }
}
