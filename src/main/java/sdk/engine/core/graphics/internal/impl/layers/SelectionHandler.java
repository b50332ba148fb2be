/*
 * Handles an event by casting it to StyleChange and calling copyStyleFrom on the stored
 * AppearanceUpdater, so an event of any other type causes a ClassCastException.
 */
package sdk.engine.core.graphics.internal.impl.layers;

import app.geo.layer.imaging.appearance.AppearanceUpdater;
import sdk.engine.core.graphics.internal.impl.util.EventHandler;
import sdk.engine.core.graphics.internal.impl.util.Event;
import sdk.engine.core.graphics.internal.impl.shapes.StyleChange;

final class SelectionHandler extends EventHandler {
   private AppearanceUpdater updater;

   SelectionHandler(AppearanceUpdater appearanceUpdater) {
      this.updater = appearanceUpdater;
   }

   @Override
   public final void onEvent(Object sender, Event event) {
      StyleChange change = (StyleChange) event;
      this.updater.copyStyleFrom(change);
   }
}
