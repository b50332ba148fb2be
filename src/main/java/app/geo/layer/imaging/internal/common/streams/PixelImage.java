/*
 * A Surface that sends every pixel block to two places: the ImageRegistry entry that the
 * constructor attaches to the image, and the ResourceTable delegate. commit flushes that registry
 * entry. The width and height come from dimensions, which the constructor registers with the
 * region.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.Surface;
import app.geo.layer.imaging.internal.common.registry.ImageRegistry;

/**
 * <p> Internal pixel cache. </p>
 */
public class PixelImage implements Surface, ResourceTable
{
    private final ImageContext dimensions = new ImageContext();

    private ImageCallback config;

    private ResourceTable delegate;

    public PixelImage(
        final RasterImage image,
        final ImageContext region,
        final ResourceTable internalBuffer,
        final ImageCallback config)
    {
        region.register(this.dimensions);
        this.config = config;
        ImageRegistry.attach(this, image);
        this.delegate = internalBuffer;
    }

    public void commit()
    {
        ImageRegistry.flush(this);
    }

    @Override
    public ImageContext getBounds()
    {
        // Bounds always start at 0,0 with the region's size, and a new object is built on each
        // call.
        return new ImageContext(0, 0, dimensions.getWidth(), dimensions.getHeight());
    }

    @Override
    public int getHeight()
    {
        return dimensions.getHeight();
    }

    @Override
    public int getWidth()
    {
        return dimensions.getWidth();
    }

    // Fill the target pixel region with the specified pixels.
    @Override
    public void split(
        final ImageContext region,
        final int[] pixels,
        final Point offset,
        final Point stride)
    {
        // The registry is updated before the delegate, so the registry receives each block even if
        // the delegate's split throws.
        ImageRegistry.forImage(this).update(
            this,
            region,
            pixels,
            config,
            null);

        this.delegate.split(region, pixels, offset, stride);
    }
}
