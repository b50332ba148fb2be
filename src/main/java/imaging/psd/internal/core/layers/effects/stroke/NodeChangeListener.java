/*
 * Bridges change notifications from the properties' document loader back to
 * StrokeEffectProperties, calling save so the current field values are written into the
 * descriptor.
 */
package imaging.psd.internal.core.layers.effects.stroke;

import imaging.psd.internal.core.layers.effects.events.ChangeEvent;
import imaging.psd.internal.core.layers.effects.events.ChangeListener;

final class NodeChangeListener extends ChangeListener {
    private StrokeEffectProperties properties;

    NodeChangeListener(StrokeEffectProperties properties) {
        this.properties = properties;
    }

    @Override
    public final void onChanged(Object sender, ChangeEvent info) {
        this.properties.save();
    }
}
