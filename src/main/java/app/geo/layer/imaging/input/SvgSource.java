package app.geo.layer.imaging.input;

import app.geo.layer.imaging.core.internal.model.SvgCore;

/** Where the model of an SVG document is read from. */
public interface SvgSource {

    /** Reads the model. */
    SvgCore load();
}
