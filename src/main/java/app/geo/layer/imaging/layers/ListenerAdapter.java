/*
 * Bridges BaseListener callbacks to the static PsdLayerGroup.dispatch, passing the group given at
 * construction; the event args are cast to Event, so any other type throws.
 */
package app.geo.layer.imaging.layers;

import app.geo.layer.imaging.internal.core.common.BaseListener;
import app.geo.layer.imaging.internal.core.common.EventArgs;
import app.geo.layer.imaging.internal.core.events.Event;

final class ListenerAdapter extends BaseListener {
    private PsdLayerGroup owner;

    ListenerAdapter(PsdLayerGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void handleEvent(Object source, EventArgs args) {
        PsdLayerGroup.dispatch(this.owner, source, (Event) args);
    }
}
