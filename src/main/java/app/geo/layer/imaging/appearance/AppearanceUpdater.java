/*
 * Keeps one SVG node, appearance, in step with the first appearance, shape or text layer among the
 * group's channels. clearChannels runs the base clearing, then scans the channel array; for the
 * first matching layer it creates or reuses the node, copies that layer's properties into it and
 * returns. copyStyleFrom then copies values from another list's first border layer into the node,
 * but only when the node is a path, so it relies on clearChannels having set the node first.
 */
package app.geo.layer.imaging.appearance;

import app.geo.layer.imaging.common.base.geometry.Bounds;
import app.geo.layer.imaging.common.base.model.LayerList;
import app.geo.layer.imaging.common.base.model.LayerSource;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.document.SvgDocument;
import app.geo.layer.imaging.document.SvgElement;
import app.geo.layer.imaging.document.SvgGroup;
import app.geo.layer.imaging.document.SvgNode;
import app.geo.layer.imaging.document.SvgPath;
import app.geo.layer.imaging.document.SvgRoot;
import app.geo.layer.imaging.layers.Layer;
import app.geo.layer.imaging.layers.PsdLayerGroup;
import app.geo.layer.imaging.shapes.AppearanceLayer;
import app.geo.layer.imaging.shapes.BorderLayer;
import app.geo.layer.imaging.shapes.ShapeLayer;
import app.geo.layer.imaging.shapes.TextLayer;

/**
 * Synchronizes a shape or text layer into an SVG element for appearance updates.
 */
public final class AppearanceUpdater extends PsdLayerGroup
    {
    /**
     * Created lazily by clearChannels and kept across calls; it is replaced only when the existing
     * node is not of the kind the matched layer needs.
     */
    private SvgNode appearance;

    private AppearanceUpdater(final LayerSource documentModel, final ImageCallback imageCallback)

        {
        setSource(documentModel);
        setCallback(imageCallback);
        }

    /**
     * Creates a new appearance updater for the given document model.
     *
     * @param documentModel the layer source to update
     * @param imageCallback the callback
     * @return a new AppearanceUpdater
     */
    public static AppearanceUpdater create(final LayerSource documentModel, final ImageCallback imageCallback)
        {
        return new AppearanceUpdater(documentModel, imageCallback);
        }

    @Override
    public final void clearChannels()
        {
        super.clearChannels();
        // Find the first relevant layer and synchronize to SVG
        for (final Layer layer : getChannelArray())
            {
            if (TypeUtils.isInstance(layer, AppearanceLayer.class))
                {
                final AppearanceLayer appearanceLayer = (AppearanceLayer)layer;
                // An existing group is kept and only its appearance is replaced; anything else,
                // including null, gives way to a new root.
                if (! TypeUtils.isInstance(appearance, SvgGroup.class))
                    {
                    appearance = SvgRoot.createRoot();
                    }
                ((SvgGroup)appearance).setAppearance(appearanceLayer.getAppearance());
                return;
                }
            else if (TypeUtils.isInstance(layer, ShapeLayer.class))
                {
                final ShapeLayer style = (ShapeLayer)layer;
                final SvgDocument svgDocument;
                // A node that is already an SvgDocument is reused, so its earlier values are
                // overwritten in place rather than rebuilt.
                if (! TypeUtils.isInstance(appearance, SvgDocument.class))
                    {
                    svgDocument = SvgDocument.create(style);
                    appearance = svgDocument;
                    }
                else
                    {
                    svgDocument = (SvgDocument)appearance;
                    }
                svgDocument.setTransform(style.getTransform());
                svgDocument.setHeight(style.getHeight());
                svgDocument.setStops(style.getStops());
                svgDocument.setChildren(style.getChildren());
                svgDocument.setLocked(style.isLocked());
                svgDocument.setCount(style.getCount());
                // Width and opacity come from the shadow bounds only when a shadow exists; with no
                // shadow, the document keeps its previous width and opacity.
                final Bounds shadow = style.getShadow();
                if (shadow != null)
                    {
                    svgDocument.setWidth(shadow.getWidth());
                    svgDocument.setOpacity(shadow.getOpacity());
                    }
                svgDocument.setVisible(style.isVisible());
                svgDocument.setEnabled(style.isEnabled());
                return;
                }
            else if (TypeUtils.isInstance(layer, TextLayer.class))
                {
                final TextLayer textLayer = (TextLayer)layer;
                // Text geometry is copied only when no element exists yet; an existing element is
                // left untouched, so later text changes are not applied to it.
                if (! TypeUtils.isInstance(appearance, SvgElement.class))
                    {
                    final SvgPath svgPath = SvgPath.create();
                    svgPath.setX(textLayer.getX());
                    svgPath.setLeft(textLayer.getBounds().getLeft());
                    svgPath.setTop(textLayer.getBounds().getTop());
                    svgPath.setY(textLayer.getY());
                    svgPath.setWidth(textLayer.getWidth());
                    svgPath.setHeight(textLayer.getHeight());
                    appearance = svgPath;
                    }
                return;
                }
            }
        }

    /**
     * Copies the first border layer's values into the path node, mapping x to radius, y to fill,
     * width to stroke, height to width and opacity to height; later border layers are ignored.
     * Nothing happens when the node is not a path.
     */
    public final void copyStyleFrom(final LayerList source)
        {
        // type 2 is a path node
        if (appearance != null && appearance.getType() == 2)
            {
            final SvgPath target = (SvgPath)appearance;
            for (final Layer layer : source.getLayers())
                {
                if (TypeUtils.isInstance(layer, BorderLayer.class))
                    {
                    final BorderLayer borderLayer = (BorderLayer)layer;
                    target.setRadius(borderLayer.getX());
                    target.setFill(borderLayer.getY());
                    target.setStroke(borderLayer.getWidth());
                    target.setWidth(borderLayer.getHeight());
                    target.setHeight(borderLayer.getOpacity());
                    return;
                    }
                }
            }
        }

    }
