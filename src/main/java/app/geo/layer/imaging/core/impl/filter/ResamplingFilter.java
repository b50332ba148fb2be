package app.geo.layer.imaging.core.impl.filter;

import app.geo.layer.imaging.collect.Sequence;
import app.geo.layer.imaging.core.impl.buffer.Chunk;
import app.geo.layer.imaging.core.impl.buffer.TileBuffer;
import app.geo.layer.imaging.core.impl.data.PixelBlock;
import app.geo.layer.imaging.core.impl.data.PixelCopy;
import app.geo.layer.imaging.core.impl.func.Mapper;
import app.geo.layer.imaging.core.impl.func.Producer;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;

/** Base class for filters that pass pixel regions on to a RasterImage sink. Filters that use a buffer collect the regions of the result image and pass them on once the last region has arrived.
*/
public abstract class ResamplingFilter extends ImageReader
	implements ResourceTable
{
	/**
	 * One mapper instance, shared by every filter and every ResultSupplier.
	 */
	static final Mapper<Chunk<Integer>, PixelBlock> sharedCache = new ChunkMapper();

	/** Buffer collecting the regions while usesBuffer() is in effect */
	TileBuffer<Integer> buffer;

	/** The sink accepting this filter's output. */
	private final RasterImage sink;
	/** Copy of the context of the result image */
	private final ImageContext sourceInfo = new ImageContext();

	/** Constructor indicating the sink for this filter and information on the result image.

	@param sink		the sink accepting the filter's output
	@param context	the context of the result image
	*/
	protected ResamplingFilter(RasterImage sink, ImageContext context)
	{
		this.sink = sink;
		context.copyTo(sourceInfo);
	}

	/** Determines whether the filter is bypassed. The pixels of a bypassed filter are not passed on to the sink.
	*/
	protected boolean isBypassed()
	{ return false; }

	/** Called when the last region of the result image has arrived.
	*/
    protected abstract void prepare();

	/** Returns the sink supplied in the constructor */
	protected final RasterImage getSink()
	{ return sink; }

	/** Feeds a region of pixels into the filter. Without a buffer the pixels are passed on to the sink right away; otherwise they are collected and passed on together once the last region has arrived. prepare() is called when the last region arrives.

	@param context	the context of the region
	@param source	the pixel data of the region
	@param coords	not used
	@param origin	not used

	@see	ImageContext
	*/
	@Override
	public final void consume(ImageContext context, int[] source, Point coords, Point origin)
	{
		boolean lastRegion;

		// Only the region whose max X and max Y equal the result image's counts as last, and only
		// it triggers prepare().
		if(context.getMaxX() == sourceInfo.getMaxX() &&
		   context.getMaxY()  == sourceInfo.getMaxY())
			lastRegion = true;
		else
			lastRegion = false;

		// A region with the result image's whole extent is passed straight through, even when
		// usesBuffer() is true.
		if(ImageContext.sameExtent(context, sourceInfo) || !usesBuffer())
		{
			// The producer is enqueued before prepare() runs and before the sink receives any
			// pixels.
			enqueue(new DirectSupplier(this, source, context));
			if(lastRegion)
				prepare();
			if(!isBypassed())
				sink.processPixels(context.getBounds(), source);
		}
		else
		{
			// Created on the first partial region and sized to the whole result image.
			if(buffer == null)
				buffer = sink.getBufferFactory().createBuffer(
					Integer.class, sourceInfo, true);

			int height       = context.getHeight();
			int width        = context.getWidth();
			int subimageMinY = context.getMinY();
			int parentMinY   = sourceInfo.getMinY();
			int parentWidth  = sourceInfo.getWidth();

			// full-width rows are contiguous in the buffer and can be copied at once
			if(context.getMinX() == sourceInfo.getMinX() &&
				width == parentWidth)
			{
				// Rows are contiguous, so the offset is the row shift times the width: region minY
				// 110, parent minY 100, width 256 gives offset 2560.
				PixelCopy.copy(
					source,  0,
					buffer, (subimageMinY - parentMinY) * width,
					width * height);
			} else {
				final int subimageMinX = context.getMinX() -
					sourceInfo.getMinX();

				// Each row lands at its row in the parent plus the X shift: parent at (0,0) width
				// 512, region at (256,10) puts row 0 at 10*512+256 = 5376.
				for(int y = 0; y < height; ++y)
					PixelCopy.copy(source, y * width,
						buffer,
						(subimageMinY + y - parentMinY) *
							parentWidth + subimageMinX,
						width);
			}

			if(lastRegion)
			{
				enqueue(new ResultSupplier(this));
				prepare();

				if(!isBypassed())
				{
					DisposableIterator<Chunk<Integer>> i
						= buffer.chunks(true).cursor();

					try
					{
						while(i.hasNext())
						{
							final Chunk<Integer>
								entry = i.next();
							sink.processPixels(
								entry.region, entry.pixels());
						}
					} finally {
						// Disposed in finally so the cursor is released even if the sink throws.
						if(TypeUtils.isInstance(
							i, DisposableResource.class))
							i.dispose();
					}
				}

				// Disposed even when bypassed; the null lets the next image get a fresh buffer and
				// keeps onDispose() from disposing it again.
				buffer.dispose();
				buffer = null;
			}
		}
	}

	/** Enqueues the supplied producer of result pixels.
	*/
	protected abstract void enqueue(Producer<Sequence<PixelBlock>> supplier);

	/** Returns true if this filter collects its pixels in a buffer until the last region has arrived. By default, this method returns false.
	*/
	protected boolean usesBuffer()
	{ return false; }

	@Override
	protected final void onDispose()
	{
		// Releases a buffer still held when disposal comes before the last region.
		ImageReader pending = buffer;
		if(pending != null)
			pending.dispose();
		super.onDispose();
	}
}
