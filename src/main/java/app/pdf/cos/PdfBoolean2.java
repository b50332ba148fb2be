/*
 * Represents a PDF boolean as a node holding one boolean, with BooleanCodec writing it as the
 * keyword "true" or "false" and parsing either keyword back into an existing instance.
 * acceptSource peeks four bytes and lets matchBytes decide whether they start a boolean keyword.
 */
package app.pdf.cos;

import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.util.TypeUtil;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;

public final class PdfBoolean2 extends AbstractNode implements PdfBoolean, StateHandler
{

	public PdfBoolean2()
	{
		this(false);
	}

	public PdfBoolean2(boolean value)
	{
		this.value = value;
	}

	public static boolean booleanValue(PdfBoolean2 b)
	{
		return b.value;
	}

	@Override
	public final Logger2 getHandler()
	{
		return handlerType;
	}

	@Override
	public final int getKind()
	{
		return 5;
	}

	@Override
	public final boolean acceptSource(TokenReader reader)
	{
		return TypeUtil.cast(this, StateHandler.class).matchBytes(reader.peekBytes(4));
	}

	@Override
	public final ArrayDelegate asArrayDelegate()
	{
		return new BooleanCodec((byte)0);
	}

	@Override
	public final Object getValue()
	{
		return Boolean.valueOf(value);
	}

	@Override
	public final int getStateCode()
	{
		return 5;
	}

	@Override
	protected final PdfObject newInstance()
	{
		return ObjectFactory.createBoolean(value);
	}

	/**
	 * Each byte is masked to 0..255 before being shifted in, so no sign bits leak into the packed
	 * int; fewer than four bytes throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final boolean matchBytes(byte bytes[])
	{
		int result = 0;
		for(int i = 0; i < 4; i++)
		{
			result = (result << 8) + (bytes[i] & 0xff);
		}

		// "true" or "fals" as big-endian ASCII
		return result == 0x74727565 || result == 0x66616c73;
	}

	@Override
	public final boolean isTrue()
	{
		return value;
	}

	/**
	 * value must be a Boolean: another type throws ClassCastException, and null throws
	 * NullPointerException on unboxing.
	 */
	@Override
	public final void setValue(Object value)
	{
		this.value = ((Boolean)value).booleanValue();
		propagateDirty(true);
	}

	private boolean value;
	private static Logger2 handlerType = TypeUtil.typeOf(BooleanCodec.class);

	static class BooleanCodec implements ArrayDelegate
	{

		@Override
		public void write(OutputSink writer, PdfObject object, long offsets[])
		{
			offsets[0] = 0L;
			writeBoolean(writer, object, true, offsets);
		}

		/**
		 * Records the writer position before the keyword only on the offset path; the other write
		 * passes a scratch array.
		 */
		private static void writeBoolean(OutputSink writer, PdfObject object, boolean isReader, long offsets[])
		{
			PdfBoolean2 b = (PdfBoolean2)object;
			if(isReader)
			{
				offsets[0] = writer.getPosition();
			}
			writer.writeText(PdfBoolean2.booleanValue(b) ? "true" : "false");
		}

		@Override
		public void write(OutputSink writer, PdfObject object)
		{
			writeBoolean(writer, object, false, new long[1]);
		}

		/**
		 * nextTokens[0] must be a PdfBoolean2; the keyword's characters are consumed only after a
		 * match, and anything else raises PdfSyntaxException.
		 */
		@Override
		public void read(TokenReader reader, PdfObject nextTokens[])
		{
			reader.markPosition();
			try
			{
				PdfBoolean2 b = (PdfBoolean2)nextTokens[0];
				if("true".equals(reader.readString(4)))
				{
					b.value = true;
					reader.readChars(new char[4], 0, 4);
				} else
				if("false".equals(reader.readString(5)))
				{
					b.value = false;
					reader.readChars(new char[5], 0, 5);
				} else
				{
					throw new PdfSyntaxException();
				}
			}
			catch(ClassCastException ex)
			{
				throw new PdfSyntaxException(ex.getMessage());
			}
		}

		private BooleanCodec()
		{
		}

		BooleanCodec(byte unused)
		{
			this();
		}

	}

}
