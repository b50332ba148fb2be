/*
 * Mirrors a stroke effect descriptor as typed fields. load copies the five PROPERTY_KEYS items
 * into booleans, the color value and a 0..255 opacity, then binds the SvgDocument. save writes the
 * fields back into the same items and publishes the container. The constructor attaches
 * NodeChangeListener, so any change the document loader reports calls save. Items whose key is not
 * listed are left untouched in both directions.
 */
package imaging.psd.internal.core.layers.effects.stroke;

import imaging.psd.internal.core.layers.effects.binding.PropertyBinder;
import imaging.psd.internal.core.properties.BooleanProperty;
import imaging.psd.internal.core.descriptors.IntValue;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import imaging.psd.internal.core.descriptors.PropertyItem;
import imaging.psd.internal.core.descriptors.RenderOptions;
import app.geo.layer.imaging.document.SvgDocument;
import app.geo.layer.imaging.layers.PsdLayerGroup;
import imaging.psd.internal.core.layers.effects.processing.Processor;
import imaging.psd.internal.core.layers.effects.util.PropertyKeys;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import imaging.psd.internal.core.properties.DoubleProperty;
import imaging.psd.internal.core.properties.EnumProperty;
import imaging.psd.internal.core.properties.PropertyContainer;

public class StrokeEffectProperties implements EffectProperties {
    /**
     * load and save both switch on a key's position in this list, so the case numbers depend on
     * this order.
     */
    public static final PropertyKeys PROPERTY_KEYS = new PropertyKeys("enab", "present", "showInDialog", "Md  ", "Opct");
    private PropertyContainer node;
    private SvgDocument dispatcher;
    /**
     * The field keeps true when the descriptor has no enab item.
     */
    private boolean enabled = true;
    private boolean present;
    private boolean showInDialog;
    private long color;
    private byte opacity;

    public StrokeEffectProperties(PropertyItem node) {
        this.node = (PropertyContainer) node;
        this.dispatcher = new SvgDocument();
        this.dispatcher.documentLoader.addListener(new NodeChangeListener(this));
        this.load(node);
    }


    public final void load(PropertyItem source) {
        this.node = (PropertyContainer) source;
        // Unlisted keys match no case; a listed key holding a different item type fails its cast
        // with ClassCastException.
        for (PropertyItem property : this.node.getItems()) {
            switch (PROPERTY_KEYS.indexOf(property.getKey().getName())) {
                case 0:
                    this.enabled = ((BooleanProperty) property).getValue();
                    break;
                case 1:
                    this.present = ((BooleanProperty) property).getValue();
                    break;
                case 2:
                    this.showInDialog = ((BooleanProperty) property).getValue();
                    break;
                case 3:
                    this.color = PropertyBinder.readEnumValue(((EnumProperty) property));
                    break;
                // Example: an Opct of 75 becomes 75 * 2.55 + 0.5 = 191.75 before TypeUtils.toByte
                // narrows it.
                case 4:
                    // opacity is stored as a percentage, kept here as 0..255
                    this.opacity = TypeUtils.toByte(((DoubleProperty) property).getValue() * 2.55D + 0.5D);
                    break;
            }
        }
        PropertyBinder.bind(this.dispatcher, source);
    }


    @Override
    public final int getTypeId() {
        return 6;
    }


    @Override
    public final Processor<int[], ImageContext> createProcessor(int[] pixels, RenderOptions options, ImageContext layer, Point position, Point offset, PsdLayerGroup group) {
        return null;
    }


    @Override
    public final void save() {
        // Only existing items are rewritten, so a field whose key is missing from the descriptor
        // is not added.
        for (PropertyItem property : this.node.getItems()) {
            switch (PROPERTY_KEYS.indexOf((property).getKey().getName())) {
                case 0:
                    ((BooleanProperty) property).setValue(this.enabled);
                    break;
                case 1:
                    ((BooleanProperty) property).setValue(this.present);
                    break;
                case 2:
                    ((BooleanProperty) property).setValue(this.showInDialog);
                    break;
                case 3:
                    ((EnumProperty) property).setValue(new IntValue(PropertyBinder.toEnumKey(this.color)));
                    break;
                case 4:
                    ((DoubleProperty) property).setValue((this.opacity & 0xFF) / 255.0D * 100.0D);
                    break;
            }
        }
        // Publishing comes last, so the dispatcher sees the container only after every item holds
        // its new value.
        PropertyBinder.publish(this.dispatcher, this.node);
    }
}
