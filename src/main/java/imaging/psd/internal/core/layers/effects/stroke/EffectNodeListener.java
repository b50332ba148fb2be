/*
 * Registered by StrokeEffectNode on its document loader, this listener calls the node's commit for
 * every reported change.
 */
package imaging.psd.internal.core.layers.effects.stroke;

import imaging.psd.internal.core.layers.effects.events.ChangeEvent;
import imaging.psd.internal.core.layers.effects.events.ChangeListener;

final class EffectNodeListener extends ChangeListener {

    private StrokeEffectNode node;

    EffectNodeListener(StrokeEffectNode node) {
        this.node = node;
    }


    @Override
    public final void onChanged(Object sender, ChangeEvent info) {
        this.node.commit();
    }

}
