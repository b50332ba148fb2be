/*
 * Models a PDF dictionary node that either keeps its own key-to-object map or forwards almost
 * every call to a wrapped PdfDictionary. Entries arrive through put or setItem, which give
 * non-indirect children the dictionary's parent context and mark the node modified; setParent
 * later pushes a new parent down the same way. The nested DictionaryCodec writes the node as "<<",
 * key and value pairs and ">>", and reads that syntax back into an existing instance, replacing it
 * with a stream object when "stream" follows. Both directions push a section on the reader or
 * writer context and pop it again, even on failure.
 */
package app.pdf.cos;

import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.system.Logger2;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEntry;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.geo.layer.runtime.lang.util.TypeUtil;
import pdf.model.stream.ObjectDictionary;
import pdf.document.StringCodec;
import app.parser.context.ArrayDelegate;
import app.parser.context.PdfSyntaxException;
import app.pdf.parser.context.SectionWriter;
import app.parser.context.StateHandler;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;

import java.util.Iterator;

public class PdfDictionary2 extends AbstractNode implements PdfDictionary, StateHandler
{

	static
	{
		new LazyStream.StreamLoader();
		handlerType = TypeUtil.typeOf(DictionaryCodec.class);
	}

	/**
	 * Wraps an existing dictionary so later calls forward to it; dic must also be a Trailerable or
	 * the cast throws ClassCastException, and because wrapped is set first, setParent forwards
	 * dic's own parent back to dic.
	 */
	public PdfDictionary2(PdfDictionary dic)
	{
		this((Trailerable)dic);
		wrapped = dic;
		setSource(dic.getParent());
	}

	/**
	 * The superclass constructor has already received trailerable before null is rejected;
	 * otherwise the node starts with an empty own map.
	 */
	public PdfDictionary2(Trailerable trailerable)
	{
		super(trailerable);
		if(trailerable == null)
		{
			throw new NullArgumentException("trailerable");
		} else
		{
			entries = new ObjectDictionary();
			return;
		}
	}

	public PdfDictionary2(Trailerable trailerable, boolean readOnly)
	{
		this(trailerable);
		this.readOnly = readOnly;
	}

	private boolean hasWrapped()
	{
		return wrapped != null;
	}

	@Override
	public Logger2 getHandler()
	{
		return handlerType;
	}

	@Override
	public PdfObject getItemByKey(Container key)
	{
		return get(key.getName());
	}

	@Override
	public boolean containsKeyObject(Container key)
	{
		return containsKey(key.getName());
	}

	@Override
	public PdfObject getItem(String key)
	{
		return get(key);
	}

	@Override
	public int getKind()
	{
		return 7;
	}

	/**
	 * Replaces the key by removing and then inserting, adopts the dictionary's parent for an item
	 * that has none, and re-points the item's delegate at this node when it was a DetachedOwner.
	 * Unlike put it skips the read-only check and stores the item itself; a null item throws on
	 * getParentObject.
	 */
	@Override
	public void putItem(String key, PdfObject item)
	{
		if(hasWrapped())
		{
			wrapped.putItem(key, item);
			return;
		}
		entries.remove(key);
		entries.put(key, item);
		if(item.getParentObject() == null)
		{
			item.setSource(getParent());
		}
		boolean changed = TypeUtil.cast(item, AbstractNode.class).getDelegate() instanceof DetachedOwner;
		if(changed)
		{
			TypeUtil.cast(item, AbstractNode.class).setDelegate(this);
		}
		propagateDirty(true);
	}

	@Override
	public boolean acceptSource(TokenReader reader)
	{
		return matchBytes(reader.peekBytes(2));
	}

	@Override
	public ArrayDelegate asArrayDelegate()
	{
		return new DictionaryCodec((byte)0);
	}

	@Override
	public KeySet getEntries()
	{
		if(hasWrapped())
		{
			return wrapped.getEntries();
		} else
		{
			return entries.keySet();
		}
	}

	/**
	 * Sets the parent on every direct child value before setting it here; indirect objects keep
	 * their own context, and the node != this test stops endless recursion when a dictionary holds
	 * itself.
	 */
	@Override
	public void setSource(FunctionContext parent)
	{
		if(hasWrapped())
		{
			wrapped.setSource(parent);
			return;
		}
		DictionaryEntry entry;
		for(Iterator itor = iterator(); itor.hasNext(); )
		{
			entry = (DictionaryEntry)itor.next();
			if(entry.getValue() instanceof PdfObject)
			{
				PdfObject node = TypeUtil.cast(entry.getValue(), PdfObject.class);
				if(!node.isIndirectObject() && node != this)
				{
					node.setSource(parent);
				}
			}
		}

		super.setSource(parent);
	}

	@Override
	public FunctionContext getParent()
	{
		if(hasWrapped())
		{
			return wrapped.getParent();
		} else
		{
			return super.getParent();
		}
	}

	@Override
	public Object getValue()
	{
		if(hasWrapped())
		{
			return wrapped.getValue();
		} else
		{
			return entries;
		}
	}

	/**
	 * Read-only dictionaries reject changes unless in progress, which lets DictionaryCodec.read
	 * fill one through setItem(Container, ...) while that flag is set.
	 */
	@Override
	public void put(String key, PdfObject item)
	{
		if(isReadOnly() && !isInProgress())
		{
			throw new ReadOnlyException("This object is read only.");
		}
		if(hasWrapped())
		{
			wrapped.put(key, item);
			return;
		}
		if(!item.isIndirectObject())
		{
			item.setSource(getParent());
		}
		// A direct item is not stored itself: its parent context is stored in its place, and when
		// it has none one is created with ObjectFactory.createIndirect from this node, the
		// trailer's document, 0 and the item.
		if(item.isDirect())
		{
			FunctionContext parent = item.getParent();
			if(parent == null)
			{
				parent = ObjectFactory.createIndirect(this, getTrailer().getDocument(), 0, item);
			}
			entries.put(key, parent);
		} else
		{
			entries.put(key, item);
		}
		propagateDirty(true);
	}

	@Override
	public int getStateCode()
	{
		return 7;
	}

	@Override
	public PdfObject get(String key)
	{
		if(hasWrapped())
		{
			return wrapped.get(key);
		} else
		{
			return entries.get(key);
		}
	}

	@Override
	public boolean isReadOnly()
	{
		if(hasWrapped())
		{
			return wrapped.isReadOnly();
		} else
		{
			return readOnly;
		}
	}

	@Override
	public PdfItem entryIterator()
	{
		return entries.typedIterator();
	}

	@Override
	public Iterator iterator()
	{
		return entryIterator();
	}

	@Override
	protected final PdfObject newInstance()
	{
		return ObjectFactory.copyOf(this);
	}

	@Override
	public boolean matchBytes(byte bytes[])
	{
		byte result;
		if(StringCodec.startsWith(bytes, "<<"))
		{
			result = 1;
		} else
		{
			result = 0;
		}
		return result == 1;
	}

	@Override
	public KeySet getKeys()
	{
		if(hasWrapped())
		{
			return wrapped.getKeys();
		} else
		{
			return entries.keySet();
		}
	}

	@Override
	public boolean containsKey(String key)
	{
		if(hasWrapped())
		{
			return wrapped.containsKey(key);
		} else
		{
			return entries.containsKeyName(key);
		}
	}

	@Override
	public void setItemByKey(Container key, PdfObject item)
	{
		put(key.getName(), item);
	}

	/**
	 * Returns the "Metadata" entry as a context holder, or null when the key is absent.
	 */
	@Override
	public PdfContextHolder getIndirect()
	{
		if(hasWrapped())
		{
			return wrapped.getIndirect();
		}
		if(containsKey("Metadata"))
		{
			return get("Metadata").getContextHolder();
		} else
		{
			return null;
		}
	}

	@Override
	public void remove(String key)
	{
		if(hasWrapped())
		{
			wrapped.remove(key);
			return;
		}
		if(key == null)
		{
			throw new NullArgumentException("key");
		} else
		{
			entries.remove(key);
			propagateDirty(true);
			return;
		}
	}

	/**
	 * Replaces the whole own map; a value that TypeUtil.cast turns into null is rejected with
	 * NullArgumentException.
	 */
	@Override
	public void setValue(Object value)
	{
		if(hasWrapped())
		{
			wrapped.setValue(value);
			return;
		}
		ObjectDictionary dic = TypeUtil.cast(value, ObjectDictionary.class);
		if(dic == null)
		{
			throw new NullArgumentException("value");
		}
		entries = dic;
		propagateDirty(true);
	}

	final void setReadOnly(boolean read)
	{
		readOnly = read;
	}

	private static Logger2 handlerType;
	private PdfDictionary wrapped;
	private ObjectDictionary entries;
	private boolean readOnly;

	static class DictionaryCodec implements ArrayDelegate
	{

		/**
		 * offsets[0] ends up holding the writer position where "<<" starts; a wrapped dictionary
		 * is passed with the same array to the default codec.
		 */
		@Override
		public void write(OutputSink writer, PdfObject object, long offsets[])
		{
			offsets[0] = 0L;
			writeDictionary(writer, object, true, offsets);
		}

		private static void writeDictionary(OutputSink writer, PdfObject object, boolean isTokenReader, long offsets[])
		{
			// Cleared only once the section is pushed, so the catch below skips the pop whenever
			// no section was pushed.
			boolean disposingRequested = true;
			try
			{
				try
				{
					ArrayDelegate dw = ObjectFactory.getDefaultCodec();
					PdfDictionary2 dic = (PdfDictionary2)object;
					if(dic.hasWrapped())
					{
						disposingRequested = true;
						if(isTokenReader)
						{
							dw.write(writer, dic.wrapped, offsets);
						} else
						{
							dw.write(writer, dic.wrapped);
						}
						return;
					}
					SectionWriter context = ObjectFactory.createSection(7);
					writer.getContext().push(context);
					disposingRequested = false;
					if(isTokenReader)
					{
						offsets[0] = writer.getPosition();
					}
					writer.writeText("<<");
					// Each key is written as a name object, and the section holds the current key
					// while that entry's value is written.
					for(Iterator itor = dic.entries.iterator(); itor.hasNext();)
					{
						DictionaryEntry entry = (DictionaryEntry)itor.next();
						dw.write(writer, ObjectFactory.createName(entry.getKey().toString()));
						context.setCurrentKey(entry.getKey().toString());
						dw.write(writer, (PdfObject)entry.getValue());
					}

					writer.writeText(">>");
				}
				catch(ClassCastException ex)
				{
					// A node that is not a PdfDictionary2, or an entry value that is not a
					// PdfObject, surfaces as PdfSyntaxException.
					throw new PdfSyntaxException();
				}
			}
			catch(Throwable ex)
			{
				if(!disposingRequested)
				{
					writer.getContext().pop();
				}
				throw ex;
			}
			writer.getContext().pop();
			return;
		}

		@Override
		public void write(OutputSink writer, PdfObject object)
		{
			writeDictionary(writer, object, false, new long[1]);
		}

		/**
		 * Parses into objects[0], which must be a PdfDictionary2; its wrapped target and entries
		 * are cleared first so the instance can be reused. When "stream" follows the closing
		 * characters, objects[0] is replaced by the stream object, so callers must read the result
		 * back from the array.
		 */
		@Override
		public void read(TokenReader reader, PdfObject objects[])
		{
			try
			{
				SectionWriter dic = ObjectFactory.createSection(7);
				reader.getContext().push(dic);
				reader.markPosition();
				char tokens[] = new char[2];
				// Consumes the two opening characters without checking them.
				reader.readChars(tokens, 0, 2);
				PdfDictionary2 dictionary = (PdfDictionary2)objects[0];
				dictionary.wrapped = null;
				dictionary.entries.clear();
				ArrayDelegate valueReader = ObjectFactory.getDefaultCodec();
				reader.markPosition();
				try
				{
					// While in progress, put skips the read-only check; the finally clears the
					// flag on every exit.
					dictionary.setInProgress(true);
					boolean end = false;
					while(!end) 
					{
						if(!">>".equals(reader.readString(2)))
						{
							int nameHandlerType = reader.peekToken().getType();
							if(4 == nameHandlerType)
							{
								valueReader.read(reader, new PdfObject[] {
									ObjectFactory.createPrimitive(4)
								});
							} else
							if(3 == nameHandlerType || nameHandlerType == 0)
							{
								// A type 0 token where a key is expected ends parsing at once: the
								// finally blocks still run, but the closing characters are not
								// consumed and no stream is checked.
								if(3 != nameHandlerType)
								{
									return;
								}
								reader.markPosition();
								PdfObject nextToken[] = {
									ObjectFactory.createPrimitive(3)
								};
								valueReader.read(reader, nextToken);
								PdfObject Name = nextToken[0];
								// skip any type 4 tokens between the key and its value
								do
								{
									reader.markPosition();
									nameHandlerType = reader.peekToken().getType();
									if(4 != nameHandlerType)
									{
										break;
									}
									valueReader.read(reader, new PdfObject[] {
										ObjectFactory.createPrimitive(4)
									});
								} while(true);
								PdfObject value;
								// Type 0 after a key yields a NullNode; otherwise the value object
								// is created from the peeked token type, takes the dictionary's
								// parent when not indirect, and the section records the key before
								// the value is read.
								if(nameHandlerType != 0)
								{
									PdfObject item = ObjectFactory.createObject(reader.peekToken().getType(), TypeUtil.cast(dictionary, Trailerable.class));
									if(!item.isIndirectObject())
									{
										item.setSource(dictionary.getParent());
									}
									dic.setCurrentKey(Name.toString());
									PdfObject PdfObjects[] = {
										item
									};
									valueReader.read(reader, PdfObjects);
									value = PdfObjects[0];
								} else
								{
									value = new NullNode();
								}
								// This goes through put, so a direct value is stored as its parent
								// context.
								dictionary.setItemByKey((Container)Name, value);
							} else
							{
								// Any other token where a key is expected is parsed and discarded.
								reader.markPosition();
								valueReader.read(reader, new PdfObject[] {
									ObjectFactory.createObject(nameHandlerType, TypeUtil.cast(dictionary, Trailerable.class))
								});
							}
						} else
						{
							end = true;
						}
						reader.markPosition();
					}
				}
				finally
				{
					dictionary.setInProgress(false);
				}
				reader.readChars(tokens, 0, 2);
				reader.markPosition();
				// The stream object is created with kind 9 and the dictionary's parent, and is
				// filled by readStream; the parent is then set again on whatever object readStream
				// left in the array.
				if("stream".equals(reader.readString(6)))
				{
					PdfObject nextToken[] = new PdfObject[1];
					PdfObject nextToken1 = ObjectFactory.createObject(9, TypeUtil.cast(dictionary, Trailerable.class));
					nextToken1.setSource(dictionary.getParent());
					nextToken[0] = nextToken1;
					new LazyStream.StreamLoader();
					LazyStream.StreamLoader.readStream(reader, nextToken, dictionary);
					PdfObject value = nextToken[0];
					value.setSource(dictionary.getParent());
					objects[0] = value;
				}
			}
			catch(ClassCastException ex)
			{
				throw new PdfSyntaxException(ex.getMessage());
			}
			finally
			{
				// Pops the section pushed at the start on every exit, including the early return
				// on a type 0 token.
				reader.getContext().pop();
			}
			return;
		}

		private DictionaryCodec()
		{
		}

		DictionaryCodec(byte unused)
		{
			this();
		}

	}

}
