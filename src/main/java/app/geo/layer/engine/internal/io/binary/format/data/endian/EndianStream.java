/*
 * Reads and writes big-endian integers (high byte first) over an in-memory PdfRevision buffer, to
 * which position, length, seek and flush are delegated. The no-argument constructor makes a
 * write-only stream and the byte-array constructor a read-only one; read and write enforce that
 * mode and throw IllegalStreamException otherwise. Values of up to four bytes are staged in one
 * lazily allocated scratch array shared by the write methods and fillScratch, so its contents last
 * only until the next such call.
 */
package app.geo.layer.engine.internal.io.binary.format.data.endian;

import app.geo.layer.engine.internal.common.IllegalStreamException;
import app.geo.layer.core.runtime.base.arrays.Messages;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.common.lang.system.io.PdfRevision;
import app.geo.layer.engine.internal.util.Conversions;

public class EndianStream extends DataBuffer
{
	private PdfRevision backing;
	/**
	 * Allocated at four bytes on first use by whichever method needs it first.
	 */
	private byte[] scratch;
	private boolean readableFlag;
	private boolean writableFlag;

	public EndianStream()
	{
		backing = new PdfRevision(0);
		readableFlag = false;
		writableFlag = true;
	}

	/**
	 * A null source gives an empty backing buffer, so the stream starts at its end.
	 */
	public EndianStream(byte[] source)
	{
		if (source != null)
			backing = new PdfRevision(source);
		else
			backing = new PdfRevision();

		readableFlag = true;
		writableFlag = false;
	}

	public boolean atEnd()
	{
		// Also true when seek or setPosition has moved past the last byte.
		return (position() >= length());
	}

	@Override
	public boolean canWrite()
	{
		return writableFlag;
	}

	@Override
	public void flush()
	{
		backing.flush();
	}

	@Override
	public long position()
	{
		return backing.position();
	}

	@Override
	public boolean readable()
	{
		return readableFlag;
	}

	@Override
	public long length()
	{
		return backing.length();
	}

	@Override
	public void setLength(long length)
	{
		backing.setLength(length);
	}

	@Override
	public boolean writable()
	{
		return backing.writable();
	}

	@Override
	public long seek(long position, int seekType)
	{
		return backing.seek(position, seekType);
	}

	@Override
	public void setPosition(long p)
	{
		backing.setPosition(p);
	}

	public void writeByte(final byte value)
	{
		byte[] bytes;

		if (scratch == null)
		{
			scratch = new byte[4];
		}

		bytes = scratch;
		bytes[0] = value;
		write(bytes, 0, 1);
	}

	public byte readByte()
	{
		final byte[] buf = fillScratch(1);
		return buf[0];
	}

	public void writeBytes(final byte[] bytes)
	{
		write(bytes, 0, bytes.length);
	}

	public byte[] readBytes(final int count)
	{
		final byte[] bytes = new byte[count];

		// A short read throws instead of returning a partly filled array.
		if (read(bytes, 0, count) != count)
		{
			throw new BufferUnderrunException("buffer underrun");
		}

		return bytes;
	}

	public byte[] toByteArray()
	{
		return backing.toBytes();
	}

	public void writeMedium(final int value)
	{
		byte[] bytes;

		if (scratch == null)
		{
			scratch = new byte[4];
		}

		bytes = scratch;
		// Bytes go out high first: value shifted by 16, then by 8, then unshifted, each narrowed
		// by Conversions.toByte.
		bytes[0] = Conversions.toByte(value >> 16, 9);
		bytes[1] = Conversions.toByte(value >> 8, 9);
		bytes[2] = Conversions.toByte(value, 9);
		write(bytes, 0, 3);
	}

	public int readMedium()
	{
		// Each byte is widened by Conversions.toUnsigned before shifting, and the first byte read
		// lands in bits 16 to 23 of the result.
		final byte[] bytes = fillScratch(3);
		/*@formatter:off*/
		final int result = (Conversions.toUnsigned(bytes[0], 6) << 16) |
						   (Conversions.toUnsigned(bytes[1], 6) << 8) |
						    Conversions.toUnsigned(bytes[2], 6);
		/*@formatter:on*/
		return result;
	}

	public void writeShort(final short value)
	{
		final byte[] bytes;

		if (scratch == null)
		{
			scratch = new byte[4];
		}

		bytes = scratch;
		bytes[0] = Conversions.toByte(value >> 8, 9);
		bytes[1] = Conversions.toByte(value, 7);
		write(bytes, 0, 2);
	}

	public short readShort()
	{
		// The two bytes are joined high first into an int, then narrowed by Conversions.toShort.
		final byte[] working = fillScratch(2);

		final int result = (Conversions.toUnsigned(working[0], 6) << 8) |
				Conversions.toUnsigned(working[1], 6);

		return Conversions.toShort(result, 9);
	}

	public void writeInt(final int value)
	{
		byte[] bytes;

		if (scratch == null)
		{
			scratch = new byte[4];
		}

		bytes = scratch;
		bytes[0] = Conversions.toByte(value >> 24, 9);
		bytes[1] = Conversions.toByte(value >> 16, 9);
		bytes[2] = Conversions.toByte(value >> 8, 9);
		bytes[3] = Conversions.toByte(value, 9);
		write(bytes, 0, 4);
	}

	public void rewind()
	{
		// Resetting the length as well discards all written bytes, so the stream is emptied, not
		// only repositioned.
		backing.setPosition(0L);
		backing.setLength(0L);
	}

	@Override
	public void write(final byte[] bytes, final int offset, final int count)
	{
		// Checks the mode fixed by the constructor, not backing.writable().
		if (!writableFlag)
			throw new IllegalStreamException(
					"Write operations are not allowed by this stream");
		backing.write(bytes, offset, count);
	}

	@Override
	public int read(final byte[] bytes, final int offset, final int count)
	{
		if (!readableFlag)
			throw new IllegalStreamException(
					"Read operations are not allowed by this stream");
		return backing.read(bytes, offset, count);
	}

	/*------------------------- Private methods ------------------------*/

	private byte[] fillScratch(final int amount)
	{
		// Requests larger than the four-byte scratch array are rejected before anything is read.
		if (amount > 4)
			throw new PdfException("8 bytes maximum");

		if (scratch == null)
		{
			scratch = new byte[4];
		}

		// A partial read throws; on success the shared scratch array is returned, so callers must
		// use it before the next read or write.
		if (read(scratch, 0, amount) != amount)
		{
			throw new BufferUnderrunException(Messages.message("buffer underrun"));
		}

		return scratch;
	}
}
