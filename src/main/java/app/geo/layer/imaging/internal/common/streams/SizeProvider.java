package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.internal.core.memory.ImageParser;

/**
 * <p> Provides byte sizes for regions. </p>
 */
public interface SizeProvider extends Region, ImageParser
{
    /**
     * <p> Gets the region bytes. </p>
     */
    long regionBytes(ImageContext options);

    /**
     * <p> Gets the region offset. </p>
     */
    long regionOffset(ImageContext options);

    /**
     * <p> Gets the total bytes. </p>
     */
    long totalBytes();
}
