/*
 * Assembles one image's pixels from region-sized blocks. Each split call copies the part of a
 * block that overlaps bounds into a single int array, laid out row by row at the width of bounds,
 * and getPixels returns that array.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.errors.ParseException;

/**
 * <p> Internal pixel cache. </p>
 */
public class PixelBuffer implements ResourceTable
{
    private int[] pixels;

    /**
     * Public, and handed to the constructor's register call; every offset in split is relative to
     * it.
     */
    public ImageContext bounds;

    public PixelBuffer(ImageContext initialBounds)
    {
        bounds = new ImageContext();
        initialBounds.register(bounds);
    }

    public int[] getPixels()
    {
        return pixels;
    }

    // Fill the target pixel region with the specified pixels.
    @Override
    public void split(
        ImageContext region,
        int[] pixels,
        Point offset,
        Point stride)
    {
        ImageContext        stretch;
        int                 virtualHeight, virtualWidth;
        int                 srcOffset, dstOffset;
        int                 srcTrim, dstTrim;

        // When a block covers exactly the bounds, its array is adopted without copying, so the
        // caller's array becomes the cache itself.
        if (region.equals(bounds))
        {
            this.pixels = pixels;
            return;
        }

        stretch = ImageContext.intersect(bounds, region);
        
        virtualHeight = stretch.getHeight();
        virtualWidth = stretch.getWidth();
        if (virtualWidth <= 0 || virtualHeight <= 0)
        {
            return;
        }
        
        // The cache is allocated on the first partial block and reused by later ones, so several
        // blocks can fill one array.
        if (this.pixels == null)
        {
            try
            {
                this.pixels = new int[Math.toIntExact((long)bounds.getWidth() * (long)bounds.getHeight())];
            }
            catch (OutOfMemoryError ex)
            {
                throw new ParseException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            }
            catch (ArithmeticException ex)
            {
                throw new ParseException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            }
        }
        
        // Row offsets: the overlap's first row relative to each rectangle, multiplied by that
        // rectangle's width.
        srcOffset = (stretch.getRow() - region.getRow()) * region.getWidth();
        dstOffset = (stretch.getRow() - bounds.getRow()) * bounds.getWidth();
        if (region.getX() == bounds.getX() && region.getY() == bounds.getY()
            && region.getWidth() == bounds.getWidth())
        {
            System.arraycopy(pixels, srcOffset, this.pixels, dstOffset, virtualWidth * virtualHeight);
            return;
        }
        
        // For example, with bounds at x 0 and width 100 and a region at x 10 with width 50, the
        // source starts at column 0 and the destination at column 10, and each row then advances
        // by 50 and by 100.
        srcOffset += (stretch.getX() - region.getX());
        dstOffset += (stretch.getX() - bounds.getX());
        srcTrim = region.getWidth();
        dstTrim = bounds.getWidth();
        for (int i = 0; i < virtualHeight; i++)
        {
            System.arraycopy(pixels, srcOffset, this.pixels, dstOffset, virtualWidth);
            srcOffset += srcTrim;
            dstOffset += dstTrim;
        }
    }
}
