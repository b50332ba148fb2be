/*
 * Wraps one already parsed ValueEntry, so it needs no loading: load does nothing and isLoaded
 * always returns true. Both float accessors delegate to the entry. setIndexedValue, writeSegment
 * and getTypeId throw.
 */
package app.geo.layer.imaging.tiffcontent;

import app.geo.layer.imaging.metadata.ValueEntry;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.content.ContentBase;

/**
 * Content wrapping a single, already parsed entry.
 */

public final class TiffSingleValue extends ContentBase implements TiffValueHolder {


	/**
	 * The wrapped entry, fixed at construction and returned by getFirstValue.
	 */
	private final ValueEntry source;

	public TiffSingleValue(ValueEntry source) {
		this.source = source;
	}

	@Override
	public final ValueEntry getFirstValue() {
		return this.source;
	}

	@Override
	public final void setIndexedValue(int index, int position, int value) {
		throw new NotImplementedError();
	}

	@Override
	public final long getMaxCount() {
		return 1048576L;
	}

	@Override
	public final float getFloatValue() {
		return this.source.getFloatValue();
	}

	@Override
	public final void load() {
	}



	@Override
	public final int getTypeId() {
		throw new ParseFailureMarker();
	}

	@Override
	public final boolean isLoaded() {
		return true;
	}

	@Override
	protected final void writeSegment(ByteSource byteSource) {
		throw new NotImplementedError();
	}

	@Override
	public final float getAltFloatValue() {
		return this.source.getAltFloatValue();
	}
}
