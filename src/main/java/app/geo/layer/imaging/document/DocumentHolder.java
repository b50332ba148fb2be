package app.geo.layer.imaging.document;

import app.geo.layer.imaging.core.internal.common.ChangeListener;
import app.geo.layer.imaging.events.Holder;

/** The change listeners of one document; the document reports its changes to them. */
final class DocumentHolder extends Holder<ChangeListener> {

    DocumentHolder(SvgDocument document) {
        document.attach(this);
    }
}
