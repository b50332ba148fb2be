package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;

/** Work done for one rectangle of an image. */
public interface RegionTask {
    void execute(ImageContext rectangle);
}
