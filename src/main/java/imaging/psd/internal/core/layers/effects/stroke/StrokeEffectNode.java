/*
 * Wraps a stroke effect descriptor in an SvgDocument. load keeps the container and binds the
 * document to it. Each change the loader reports then reaches commit through EffectNodeListener,
 * and commit publishes the document back into the container. settings stays null until load has
 * run.
 */
package imaging.psd.internal.core.layers.effects.stroke;

import imaging.psd.internal.core.descriptors.PropertyItem;
import imaging.psd.internal.core.documents.Document;
import app.geo.layer.imaging.document.SvgDocument;
import imaging.psd.internal.core.layers.effects.binding.PropertyBinder;
import imaging.psd.internal.core.properties.PropertyContainer;

public class StrokeEffectNode extends EffectNode {
    private PropertyContainer settings;
    private SvgDocument dispatcher = new SvgDocument();

    public StrokeEffectNode() {
        this.dispatcher.documentLoader.addListener(new EffectNodeListener(this));
    }


    @Override
    public void commit() {
        PropertyBinder.publish(this.dispatcher, this.settings);
    }

    @Override
    public Document getDocument() {
        return this.dispatcher;
    }

    @Override
    public void load(PropertyItem item) {
        this.settings = (PropertyContainer) item;
        PropertyBinder.bind(this.dispatcher, item);
    }
}
