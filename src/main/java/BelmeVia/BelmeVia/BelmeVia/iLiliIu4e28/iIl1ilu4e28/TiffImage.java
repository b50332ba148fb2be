/*
 * Holds a multi-frame TIFF image as an ordered list of TiffFrame objects, one of which is active.
 * Size, pixel type, bits per pixel, metadata and row processing go to the active frame, while
 * processPixels, flush, setTag, validity and disposal run over every frame. The constructors take
 * ownership of each frame through setImage, reject frames owned by another image, and copy the
 * byte order from the first frame. They also install a FrameView source that forwards requests to
 * whichever frame is active at call time. readInternal writes a header and then every frame, in
 * list order, to the given stream using that byte order.
 */
package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.iIl1ilu4e28;

import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import vendor.imaging.engine.core.system.runtime.codec.TiffHeaders;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.imaging.metadata.ImageData;
import vendor.imaging.engine.core.writers.DataWriter;
import vendor.imaging.engine.core.exceptions.ImageOperationException;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.io.ByteSource;
import vendor.imaging.engine.internal.DataWriterFactory;

public final class TiffImage extends RasterImage {
	/**
	 * List order is the order in which readInternal writes the frames; the first element becomes
	 * the active frame at construction.
	 */
	private final ResizableList<TiffFrame> frames;
	/**
	 * Null when built from an empty array or after disposal, in which case getActiveFrame throws
	 * ImageOperationException.
	 */
	private TiffFrame activeFrame;
	/**
	 * Starts at a default and is replaced by the first frame's byte order whenever at least one
	 * frame is given.
	 */
	private int byteOrder;

	public TiffImage(TiffFrame[] frames) {
		this.frames = new ResizableList<>();
		this.byteOrder = 18761;
		if (frames != null) {
			// With an empty array no frame is added, the active frame stays null and byteOrder
			// keeps its default, but FrameView is still installed.
			if (frames.length > 0) {
				checkNotDisposed();
				// Every entry is validated before any frame is claimed, so one bad entry leaves
				// all frames untouched.
				for (int i = 0; i < frames.length; ++i) {
					TiffFrame frame = frames[i];
					if (frame == null) {
						throw new ImageOperationException("Frame is null or not TiffFrame type");
					}
					if (frame.getImage() != this && frame.getImage() != null) {
						throw new ImageOperationException("Frame belongs to other image");
					}
				}
				for (TiffFrame frame : frames) {
					frame.setImage(this);
				}
				this.frames.appendArray(frames);
				this.setActiveFrame(frames[0]);
				this.byteOrder = this.getActiveFrame().getInfo().getByteOrder();
			}
			this.setSource(new FrameView(this));
		} else {
			throw new ImageException("frames");
		}
	}

	public TiffImage(TiffFrame frame) {
		this.frames = new ResizableList<>();
		this.byteOrder = 18761;
		this.checkNotDisposed();
		// A null frame fails here with NullPointerException, since getImage is called on it.
		if (frame.getImage() != null && frame.getImage() != this) {
			throw new ImageOperationException("Frame belongs to other image");
		}
		frame.setImage(this);
		this.frames.append(frame);
		this.byteOrder = frame.getInfo().getByteOrder();
		this.setActiveFrame(frame);
		this.setSource(new FrameView(this));
	}

	private void setActiveFrame(TiffFrame frame) {
		this.checkNotDisposed();
		// Null is accepted and simply clears the active frame.
		if (frame != null && frame.getImage() != this) {
			throw new ImageOperationException("The active frame cannot be set as it belongs to another image.");
		}
		this.activeFrame = frame;
	}

	public final TiffFrame[] getFrames() {
		this.checkNotDisposed();
		// Returns a copy of the list, so callers can iterate without touching the internal list.
		TiffFrame[] frameArray = new TiffFrame[this.frames.size()];
		this.frames.copyTo(frameArray, 0);
		return frameArray;
	}

	@Override
	public final boolean isDirectOutput() {
		return this.getActiveFrame().isDirectOutput();
	}

	@Override
	public final void processPixels(int row, int col, int options) {
		// Takes both the monitor and acquireLock; releaseLock runs in finally, so a frame that
		// throws stops the loop without leaving the lock held.
		synchronized (this.lock) {
			try {
				this.acquireLock();
				this.checkNotDisposed();
				ResizableList.CloneableCursor<TiffFrame> frameCursor = this.frames.cursor();
				try {
					while (frameCursor.hasNext()) {
						TiffFrame frame = frameCursor.next();
						frame.processPixels(row, col, options);
					}
				} finally {
					// The cursor is disposed only when it implements DisposableIterator.
					if (TypeUtils.isInstance(frameCursor, DisposableIterator.class)) {
						frameCursor.dispose();
					}
				}
			} finally {
				this.releaseLock();
			}
		}
	}

	@Override
	public final long getMemorySize() {
		// A fixed value, whatever the number or size of the frames.
		return 32L;
	}

	@Override
	public final boolean isConverted() {
		return this.getActiveFrame().getInfo().isConverted();
	}

	@Override
	public final void setTag(Object tag) {
		// The tag is stored on the image and copied to every current frame; frames added later do
		// not receive it.
		super.setTag(tag);
		ResizableList.CloneableCursor<TiffFrame> frameCursor = this.frames.cursor();
		try {
			while (frameCursor.hasNext()) {
				TiffFrame frame = frameCursor.next();
				frame.setTag(tag);
			}
		} finally {
			if (TypeUtils.isInstance(frameCursor, DisposableIterator.class)) {
				frameCursor.dispose();
			}
		}
	}

	@Override
	public final Options getPixelType() {
		return this.getActiveFrame().getPixelType();
	}

	@Override
	public final int getHeight() {
		this.checkNotDisposed();
		return this.getActiveFrame().getHeight();
	}

	@Override
	public final int getWidth() {
		this.checkNotDisposed();
		return this.getActiveFrame().getWidth();
	}

	@Override
	public final boolean canExport() {
		return this.getActiveFrame().canExport();
	}

	@Override
	protected final void processRow(final ImageContext context, final int[] pixels) {
		this.checkNotDisposed();
		this.getActiveFrame().processRowData(context, pixels);
	}

	public final TiffFrame getActiveFrame() {
		this.checkNotDisposed();
		TiffFrame frame = this.activeFrame;
		if (frame == null) {
			throw new ImageOperationException("There is no active frame selected.");
		}
		return frame;
	}

	@Override
	public final ImageData getMetadataTable() {
		// Reads the field directly, so with no active frame this throws NullPointerException, not
		// ImageOperationException.
		return this.activeFrame.getMetadataTable();
	}

	@Override
	public final void setMetadataTable(ImageData table) {
		this.activeFrame.setMetadataTable(table);
	}

	public final int getByteOrder() {
		this.checkNotDisposed();
		return this.byteOrder;
	}

	@Override
	protected final void disposeInternal() {
		// Frames are disposed first, then the list and active frame are cleared before base-class
		// disposal runs.
		this.checkNotDisposed();
		ResizableList.CloneableCursor<TiffFrame> frameCursor = this.frames.cursor();
		try {
			while (frameCursor.hasNext()) {
				TiffFrame frame = frameCursor.next();
				frame.dispose();
			}
		} finally {
			if (TypeUtils.isInstance(frameCursor, DisposableIterator.class)) {
				frameCursor.dispose();
			}
		}
		this.frames.clear();
		this.activeFrame = null;
		super.disposeInternal();
	}

	@Override
	public final void flush() {
		synchronized (this.lock) {
			try {
				this.acquireLock();
				// Iterates the snapshot from getFrames under the same locking as processPixels.
				TiffFrame[] frames = this.getFrames();
				for (int i = 0; i < frames.length; ++i) {
					frames[i].flush();
				}
			} finally {
				this.releaseLock();
			}
		}
	}

	@Override
	public final int getBitsPerPixel() {
		this.checkNotDisposed();
		return this.getActiveFrame().getBitsPerPixel();
	}

	@Override
	public final boolean isValid() {
		// Stops at the first invalid frame; an image with no frames counts as valid.
		boolean retValue = true;
		TiffFrame[] frames = this.getFrames();
		for (int i = 0; i < frames.length; ++i) {
			retValue = frames[i].isValid();
			if (!retValue) {
				break;
			}
		}
		return retValue;
	}

	@Override
	protected final void readInternal(ByteSource stream) {
		this.checkNotDisposed();
		// Metadata is updated before any bytes are written, so each frame's metadata table
		// reflects that update.
		this.updateMetadata();
		OffsetStream rawStream = new OffsetStream(stream);
		try {
			DataWriter writer = DataWriterFactory.create(rawStream, this.byteOrder);
			this.checkNotDisposed();
			// Output always starts at offset 0 of the wrapped stream: the header first, then the
			// frames in list order.
			writer.seek(0L);
			TiffHeaders.writeHeader(writer);
			int framesCount = this.frames.size();
			for (int frameIndex = 0; frameIndex < framesCount; ++frameIndex) {
				TiffFrame frame = this.frames.itemAt(frameIndex);
				// The flag is true only for the last frame, e.g. with three frames only index 2 is
				// marked last.
				TiffFrame.writeFrame(frame, writer, framesCount - 1 == frameIndex, frame.getInfo(), frame.getTags(), frame.getMetadataTable(), frame.getStrips());
			}
		} finally {
			rawStream.close();
		}
	}

	/**
	 * Reads owner.activeFrame on every call, so changing the active frame redirects all later
	 * requests without replacing the source.
	 */
	static final class FrameView implements ResponseDispatcher {
		private final TiffImage owner;

		public FrameView(TiffImage owner) {
			this.owner = owner;
		}

		@Override
		public final boolean isReady() {
			// isReady and getHandler use the field without a null check, while dispatchResponse
			// goes through getActiveFrame and throws ImageOperationException when no frame is
			// active.
			return this.owner.activeFrame.isReady();
		}

		@Override
		public final void dispatch(ImageContext context, ParseOptions item, EventSink sink) {
			this.owner.checkNotDisposed();
			this.owner.activeFrame.dispatch(context, item, sink);
		}

		@Override
		public final ParseOptions getHandler() {
			return this.owner.activeFrame.getHandler();
		}

		@Override
		public final void dispatchResponse(ImageContext context, ResourceTable table) {
			this.owner.checkNotDisposed();
			this.owner.getActiveFrame().dispatchResponse(context, table);
		}
	}
}
