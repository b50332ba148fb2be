package app.geo.layer.imaging.document;

import app.geo.layer.imaging.core.internal.common.ChangeKind;
import app.geo.layer.imaging.core.internal.common.ChangeListener;
import app.geo.layer.imaging.events.Holder;

/** A node of an SVG document, telling the listeners of its holder when it changes. */
public abstract class SvgNode {
    private Holder<ChangeListener> changeHolder;

    public abstract int getVersion();

    void attach(Holder<ChangeListener> holder) {
        this.changeHolder = holder;
    }

    /** Tells every listener of the node's holder that the node changed. */
    void fireChanged() {
        if (changeHolder == null) {
            return;
        }
        for (ChangeListener listener : changeHolder.getListeners()) {
            listener.onChanged(this, ChangeKind.CHANGED);
        }
    }
}
