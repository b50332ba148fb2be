/*
 * Parses a list of value entries from an OffsetStream's base stream the first time any of them is
 * needed, then wraps each entry in a TiffSingleValue that shares this object's owner. Both
 * getValues and getEntryList route through the synchronized ensureLoaded, and load itself is
 * synchronized and checks the loaded flag, so parsing runs once. The handler's disposable resource
 * is kept until release disposes it. The float accessors read only the first entry, and several
 * ContentBase operations throw.
 */
package app.geo.layer.imaging.tiffcontent;

import app.geo.layer.imaging.metadata.EntryCollection;
import app.geo.layer.imaging.metadata.ValueEntry;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.core.internal.bus.relay.EventHost;
import app.geo.layer.imaging.internal.system.profiling.ProfileEvent;
import app.geo.layer.imaging.internal.system.handlers.ContentHandler;
import app.geo.layer.imaging.internal.system.handlers.ContentHandlerFactory;
import app.geo.layer.imaging.internal.system.parsing.EntryParser;
import app.geo.layer.imaging.internal.system.streams.StreamWrapper;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.collections.ReadOnlyList;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.content.ContentBase;
import app.geo.layer.imaging.core.OffsetStream;

/**
 * Content whose entries are parsed from the underlying stream on first access.
 */

public final class TiffMultiValue extends ContentBase implements TiffValueHolder {
	/**
	 * Resource taken from the content handler during load; release disposes it and clears the
	 * field so a second release does nothing.
	 */
	private DisposableResource resource;

	private EntryCollection entryList;

	/**
	 * One wrapper per parsed entry, in the same order as the entry list.
	 */
	private TiffSingleValue[] values;

	private boolean loaded = false;

	private final OffsetStream source;

	public TiffMultiValue(OffsetStream source) {
		this.source = source;
	}
	private TiffSingleValue[] getValues() {
		ensureLoaded();
		return values;
	}

	private EntryCollection getEntryList() {
		ensureLoaded();
		return entryList;
	}

	/**
	 * Synchronized so concurrent first calls trigger a single parse.
	 */
	private synchronized void ensureLoaded() {
		if (!loaded) {
			load();
			loaded = true;
		}

	}

	@Override
	public final ValueEntry getFirstValue() {
		// An empty entry list yields null rather than an exception.
		if (getEntryList().getEntries().
				size() == 0)
			return null;

		return getEntryList().getEntries().get(0);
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
		final TiffSingleValue[] tmpValues = getValues();
		// With no entries, returns the TypeUtils default for int converted to float.
		if (tmpValues.length == 0)
			return ((Integer) TypeUtils.defaultValue(int.class)).intValue();

		return tmpValues[0].getFloatValue();
	}

	@Override
	protected final void release() {
		if (resource != null) {
			resource.dispose();
			resource = null;
		}

		super.release();
	}

	@Override
	public final synchronized void load() {
		if (loaded)
			return;

		// The flag is set before parsing starts, so any later call returns at once even if the
		// parse below throws.
		loaded = true;
		// Wraps the OffsetStream's base stream rather than the OffsetStream itself.
		final StreamWrapper source = new StreamWrapper(this.source.getBaseStream());
		final EventHost context = new EventHost(); {
			final ContentHandler handler = ContentHandlerFactory.create(
					getOwner());
			final EntryParser parser = new EntryParser(handler);


			// A fresh EventHost dispatches the profile event to drive the parser, and the result
			// and resource are read as soon as dispatch returns.
			context.dispatch(new ProfileEvent(source, parser));
			this.entryList = parser.getResult();
			this.resource = handler.getResource();
		} {
			final ReadOnlyList<ValueEntry> list = this.entryList.getEntries();
			values = new TiffSingleValue[list.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = new TiffSingleValue(list.get(i));
				// Each wrapper receives the same owner as this container.
				values[i].setOwner(getOwner());
			}
		}
	}



	@Override
	public final int getTypeId() {
		throw new ParseFailureMarker();
	}

	@Override
	public final boolean isLoaded() {
		// Reports the flag without triggering a load.
		return this.loaded;
	}

	@Override
	protected final void writeSegment(ByteSource byteSource) {
		throw new NotImplementedError();
	}

	@Override
	public final float getAltFloatValue() {
		final TiffSingleValue[] tmpValues = getValues();
		if (tmpValues.length == 0)
			return ((Integer) TypeUtils.defaultValue(int.class)).intValue();

		return tmpValues[0].getAltFloatValue();
	}
}
