package app.geo.layer.imaging.core;

import java.io.InputStream;

import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.internal.common.streams.RefCountedStream;
import app.geo.layer.imaging.internal.system.buffering.StreamFactory;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.system.exceptions.ReadLimitException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.core.runtime.base.arrays.ByteStrings;
import app.geo.layer.imaging.internal.system.helpers.Numbers;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.codec.cipher.engine.util.Duplicable;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;

/**
 * Provides an access to a stream position, relative to a start offset in the
 * wrapped stream (by default its current <see cref="ByteSource.position"/> on creation).
 */
public class OffsetStream extends ImageReader implements Duplicable {
	//region Private Fields
	private ByteSource baseStream;
	private long startOffset;
	private boolean ownsStream;
	private final Object lock;
	//endregion

	/**
	 * 
	 * Initializes a new instance of the {@link OffsetStream} class.
	 * Decorates the specified stream.
	 * @param stream
	 *              The stream to decorate, starting at its current <see cref="ByteSource.position"/>.
	 * @throws ImageException
	 *              If the stream is null.
	 */
	public OffsetStream(final ByteSource stream) {
		this(stream, false);
	}


	/**
	 * Initializes a new instance of the <see cref="OffsetStream"/> class.
	 * Decorates the stream starting at the given offset.
	 */
	OffsetStream(final ByteSource stream, final long startOffset, boolean ownsStream) {
		this(stream, startOffset, ownsStream, false);
	}


	private  OffsetStream(final ByteSource stream, final long startOffset, boolean ownsStream,
			boolean copyStream) {
		if (stream == null) {
			throw new ImageException("stream");
		}

		// A zero offset is always accepted, even on an empty stream. Any other offset must fall
		// inside the wrapped stream, so 10 on a 10-byte stream is rejected.
		if (startOffset < 0 || startOffset != 0
				&& startOffset >= stream.length()) {
			throw new UnsupportedColorException("startPosition");
		}

		this.ownsStream = ownsStream;
		this.startOffset = startOffset;

		// Duplicable streams are used directly, others get wrapped.
		if(stream instanceof Duplicable)
		{
			this.baseStream=stream;
		}else{
			this.baseStream=StreamFactory.getInstance().wrap(stream, false, ownsStream);
		}

		// The lock is resolved from both the stored base and the stream as passed, since the base
		// may be a wrapper around it.
		this.lock = RefCountedStream.lockOf(this.baseStream, stream);
	}


	public OffsetStream(ByteSource stream, boolean ownsStream) {
		this(stream,ownsStream,false);
	}


	OffsetStream(ByteSource stream, boolean ownsStream, boolean copyStream) {
		if (stream == null) {
			throw new ImageException("stream");
		}

		this.ownsStream = ownsStream;
		// Get the current position of the stream.
		this.startOffset = stream.position();

		// Duplicable streams are used directly, others get wrapped.
		if(stream instanceof Duplicable)
		{
			this.baseStream=stream;
		}else{
			this.baseStream=StreamFactory.getInstance().wrap(stream, copyStream,ownsStream);
		}

		this.lock = RefCountedStream.lockOf(this.baseStream, stream);

	}

	//region Public Properties

	/**
	 *            Gets the source {@link ByteSource} that this {@link OffsetStream} uses as its data source.
	 */
	public ByteSource getBaseStream() {
		ensureOpen();
		return baseStream;
	}

	/**
	 * @return Returns the length of this stream (in bytes).
	 */
	public long getLength() {
		ensureOpen();
		// Length counts only the bytes after the start offset, e.g. a base of 100 bytes with
		// offset 40 gives 60.
		return baseStream.length() - startOffset;
	}

	/**
	 * @return Gets a value indicating whether the current stream supports reading.
	 */
	public boolean isReadable() {
		ensureOpen();
		return baseStream.canRead();
	}

	/**
	 * @return Gets a value indicating whether the current stream supports writing.
	 */
	public boolean isWritable() {
		ensureOpen();
		return baseStream.isWritable();
	}

	/**
	 * @return A value indicating whether the current stream supports seeking.
	 */
	public boolean canSeek() {
		ensureOpen();
		return baseStream.canSeek();
	}

	/**
	 * @return The current position within the stream.
	 */
	public long getPosition() {
		ensureOpen();
		// For example, base position 50 with offset 40 reads as 10.
		return baseStream.position() - startOffset;
	}

	/**
	 * @return Whether this stream disposes the underlying stream when closed.
	 */
	public boolean getOwnsStream() {
		ensureOpen();
		return ownsStream;
	}

	//endregion

	/**
	 * Creates a new {@link OffsetStream} over the base stream of the source, starting
	 * at its current position, and moves the ownership of the base stream to it.
	 * @param source
	 *            The original stream.
	 * @return The new {@link OffsetStream}, or null if the source is null.
	 */
	public static OffsetStream moveOf(OffsetStream source) {
		if(source==null) return null;

		// Ownership is cleared on the source before the new stream takes it, so closing the source
		// no longer disposes the shared base.
		boolean owns=source.ownsStream;
		source.ownsStream=false;

		// The new stream starts at the base's current position, not at the source's start offset.
		return new OffsetStream(source.baseStream, owns);
	}
	
	protected void closeResources() {
		try {
			// The finally block lets the superclass release its resources even if disposing the
			// base throws.
			disposeInternal();
		} finally {
			super.disposeInternal();
		}
	}

	/**
	 * 	Copies bytes of this stream, from its start, to another stream using an internal buffer.
	 * @param destination
	 *              The destination that receives the bytes.
	 * @param bufferLength The number of bytes to copy. 
	 */
	public void copyTo(OffsetStream destination, long bufferLength) {
		// The whole stream from its start offset is read into memory first. This moves the base to
		// its end, and only the first bufferLength bytes are then copied.
		ByteSource stream = new ParsedSegments(toByteArray());

		try {
			byte[] buffer = new byte[4096];

			while (bufferLength > 0) {
				int toRead = (int)Numbers.min(4096, bufferLength);
				int read = stream.read(buffer, 0, toRead);

				// Asking for more bytes than the stream holds ends in a short read and this
				// exception.
				if (read != toRead) {
					throw new ParseException(StringUtil2.join(
							                         "Copy operation cannot complete. Cannot read ",
							                         ByteStrings.toText(toRead),
							                         " bytes."));
				}

				bufferLength -= read;

				destination.write(buffer, 0, read);
			}
		} finally {
			stream.dispose();
		}
	}

	/** 
	 * @return All bytes of the stream, starting at its start offset.  
	 */
	public byte[] toByteArray() {
		ensureOpen();

		return readBytes(0, getLength());
	}


	/**
	 * Reads bytes from the specified <see cref="position"/> and stores them as an array of bytes.
	 * @param position This byte index at which to begin reading.
	 * @param bytesCount
	 *            The number of bytes to be read.
	 * @return
	 * An array containing the read bytes.
	 */
	public byte[] readBytes(long position, long bytesCount) {
		ensureOpen();
		// The position must lie in [0, length). An empty stream therefore always throws here,
		// including through toByteArray.
		if (position >= getLength() || position < 0) {
			throw new UnsupportedColorException(
					"position",
					"The starting position is out of stream bounds.");
		}

		if (bytesCount > getLength()) {
			throw new UnsupportedColorException(
					"bytesCount",
					"The stream does not contain so many bytes.");
		}

		if (bytesCount + position > getLength() && bytesCount > 0) {
			throw new ReadLimitException(
					"Reading so many bytes will cause passing the stream end.");
		}

		// A stream that cannot seek is accepted only if it already sits at the requested position.
		if (baseStream.canSeek()) {
			seekToPosition(position);
		} else if (getPosition() != position) {
			throw new ParseException(
					"Cannot seek to the desired position. The stream does not support seeking.");
		}

		byte[] result = new byte[(int) bytesCount];

		// Default buffer size is 4k
		byte[] buffer = new byte[4096];
		int copied = 0;

		// Read the data and copy it to the result array.
		while (bytesCount > 0) {
			int toRead = (int)Numbers.min(4096, bytesCount);
			int read = baseStream.read(buffer, 0, toRead);

			// Any short read aborts the copy. Partial data is never returned.
			if (read != toRead) {
				throw new ParseException(
						StringUtil2.join(
								"Copy operation cannot complete. Cannot read ",
								ByteStrings.toText(toRead),
								" bytes."));
			}

			System.arraycopy(buffer, 0, result, copied, read);
			copied += read;
			bytesCount -= read;
		}

		return result;
	}

	/**
	 * @return
	 * Reads a byte from the underlying stream.
	 */
	public int readByte() {
		ensureOpen();
		// This reads at the base's current position. No offset is applied.
		return baseStream.readOne();
	}

	/**
	 * Gets an <see cref="InputStream"/> to read the data of the base stream.
	 * @return An <see cref="InputStream"/> over the base stream.
	 */
	public InputStream asInputStream() {
		ByteSource stream=getBaseStream();

		// The result reads the whole base stream. The start offset is not applied.
		return ByteSource.toInputStream(stream);
	}

	/**
	 * Reads a sequence of bytes from the current position of the underlying stream.
	 * @param offset
	 *              The index of the first element of buffer at which to begin storing data.
	 * @param count The number of bytes to read.
	 * @return
	 * The number of bytes read into buffer.
	 */
	public int read(byte[] bytes, int offset, int count) {
		ensureOpen();
		return baseStream.read(bytes, offset, count);
	}

	public int read(byte[] buffer) {
		ensureOpen();
		if (buffer == null) {
			throw new ImageException("bytes");
		}

		return baseStream.read(buffer, 0, buffer.length);
	}

	/**
	 * Moves the containing stream to a different position.
	 * @param offset A byte offset relative to the reference point given by <paramref name="loc"/>.
	 * @param loc A value indicating the reference point used to obtain the new position.
	 *            0 - Beginning of the stream
	 *            1 - Current position of the stream
	 *            2 - End of the stream
	 * @return The new position within the current stream.
	 */
	public long seekFrom(long offset, int loc) {
		ensureOpen();
		switch (loc) {
			case 0:
				// Only an absolute seek is shifted by the start offset. Current and end seeks pass
				// through unchanged.
				baseStream.seek(offset+startOffset, 0);
				break;

			case 1:
				baseStream.seek(offset, 1);
				break;

			case 2:
				baseStream.seek(offset, 2);
				break;
		}

		// Any other loc value moves nothing and just reports the current position.
		return getPosition();
	}

	/**
	 * Writes a byte and advances the current position of the stream by one byte.
	 * @param value A byte to write.
	 */
	public void writeByte(byte value) {
		ensureOpen();
		baseStream.writeByte(value);
	}

	/**
	 * Writes an array of bytes to the stream.
	 * @param offset
	 *              The zero-based byte offset in array at which to begin copying bytes to the current stream.
	 * @param count The number of bytes to write.
	 */
	public void write(byte[] buffer, int offset, int count) {
		ensureOpen();

		baseStream.write(buffer, offset, count);

	}

	public void writeBytes(byte[] buffer)
	{
		ensureOpen();

		if (buffer == null) {
			throw new ImageException("bytes");
		}

		baseStream.write(buffer, 0, buffer.length);
	}

	/**
	 * Unlike <see cref="Stream.SetLength"/> if called it will extend or crop
	 * the current stream but adding the start offset to the length.
	 *
	 * @param value
	 * The new length of the stream without the offset.
	 */
	public void setLength(long value) {
		ensureOpen();

		// For example, a length of 60 with offset 40 sets the base to 100 bytes.
		baseStream.setLength(value + startOffset);

	}

	/**
	 * Reset the position in the wrapped stream to the start offset.
	 */
	public void resetPosition() {
		ensureOpen();

		// This is relative position 0.
		baseStream.seek(startOffset, 0);
	}

	// region override Methods

	/**
	 * Clears all buffers for this stream and causes any buffered data to be written to the underlying device.
	 */
	public void flush() {
		ensureOpen();
		baseStream.flush();
	}

	protected void disposeInternal() {
		// A stream that does not own its base leaves it open and never calls onClosed.
		if (ownsStream) {
			RefCountedStream refCountedStream= TypeUtils.castOrNull(baseStream,RefCountedStream.class);

			// An already closed ref-counted base is neither flushed nor disposed again.
			if (refCountedStream!= null && refCountedStream.isClosed()) {
				return;
			}

			flushIfNeeded();

			try{
				baseStream.dispose();
			}
			finally{
				// This runs even when disposing the base throws.
				onClosed();
			}
		}
	}

	protected final void flushIfNeeded() {
		// Read-only bases are never flushed.
		if (baseStream.isWritable())
		{	// Call only if writable
			baseStream.flush();
		}
	}

	/**
	 * Used by derived classes to call a custom act on closing the stream.
	 */
	protected void onClosed() {
	}
	// endregion

	@Override
	public Object duplicate()
	{
		ensureOpen();
		// The result comes from lockOf on the base and this stream's lock, not from a new
		// OffsetStream.
		return RefCountedStream.lockOf(getBaseStream(), this.lock);
	}
	
	/**
	 * Move the caret to the desired position, relative to the start offset. 
	 */
	public void seekToPosition(long position)
	{
		ensureOpen();
		// Position 0 maps to the base's start offset.
		baseStream.seekTo(position+startOffset);
	}
	
}
