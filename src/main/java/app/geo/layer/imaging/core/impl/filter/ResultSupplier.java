/*
 * Exposes the owning filter's buffered result image as a sequence of pixel blocks, each produced
 * through the filter's shared mapper.
 */
package app.geo.layer.imaging.core.impl.filter;

import app.geo.layer.imaging.collect.Sequence;
import app.geo.layer.imaging.core.impl.buffer.TileBuffer;
import app.geo.layer.imaging.core.impl.data.PixelBlock;
import app.geo.layer.imaging.core.impl.func.Producer;
import app.geo.layer.imaging.core.impl.seq.Sequences;

final class ResultSupplier extends Producer<Sequence<PixelBlock>>
{
	private ResamplingFilter owner;

	ResultSupplier(ResamplingFilter filter)
	{
		super();
		owner = filter;
	}

	@Override
	public final Object produce()
	{
		Class<PixelBlock> type = PixelBlock.class;
		// The buffer is read when produce() runs, not at construction; the filter disposes and
		// clears it after the last region, so produce() must run before then.
		TileBuffer<Integer> data =
			owner.buffer;
		return Sequences.of(type, data.slice(0, data.size(), false, false)).map(ResamplingFilter.sharedCache);
	}
}
