/*
 * Keeps an in-memory view of a resources Font dictionary: a list of FontEntry objects for
 * iteration and a map from resource key to entry for lookup. The constructor makes sure the
 * dictionary exists and fills both structures through loadFonts. putFont and addType1Font add to
 * the dictionary, the list and the map together. getFont reloads from the dictionary once when a
 * key is missing from the map. Iteration goes through FontIterator, which walks its own copy of
 * the list's enumerator and counts steps with IterationGuard.
 */
package app.geo.layer;

import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfDictionary2;
import app.pdf.cos.PdfName;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;
import pdf.resources.PdfResources;
import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.fonts.PdfFont;
import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.ObjectEquality;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.collections.KeySet;
import app.geo.layer.runtime.lang.system.collections.ObjectHashMap;
import app.geo.layer.runtime.lang.system.collections.PdfItem;
import app.geo.layer.core.lang.common.PdfCollection.generic.GrowableList;
import app.geo.layer.runtime.lang.types.TypeUtils;
import java.util.Iterator;

/**
 Represents list of <see cref="FontEntry"/> objects.
*/
public final class FontResources implements KeySet
{
	private GrowableList<FontEntry> entries = new GrowableList<FontEntry>();
	private Object lock = new Object();
	/**
	 Initializes a new instance of the <see cref="FontResources"/> class.

	 @param resources the resources holding the font dictionary
	*/
	FontResources(PdfResources resources)
	{
		// Creates an empty Font dictionary when there is none, so the dictionary field is never
		// null and loadFonts just finds no keys.
		if (resources.getFont() == null)
		{
			resources.put("Font", ObjectFactory.createDictionary(resources));
		}
		this.resources = resources;
		this.dictionary = resources.getFont();
		loadFonts();
	}

	/**
	 * Field initialisers run before the constructor body, so this map exists by the time the
	 * constructor calls loadFonts, even though it is declared later.
	 */
	private ObjectHashMap fontsByName = new ObjectHashMap();
	private void loadFonts()
	{
		fontsByName.clear();
		entries = new GrowableList<FontEntry>();
		for (String name : (KeySet<String>) resources.getFont().getKeys())
		{
			String fontName = name;
			PdfObject fontObject = dictionary.getItem(fontName);
			// An indirect font reuses its parent object. A direct one is wrapped in a new
			// reference with the trailer's next object number and generation 0.
			FunctionContext obj = fontObject.isIndirect() ? fontObject.getParentObject() : ObjectFactory.createReference(dictionary, dictionary.getTrailer().nextObjectNumber(), 0, fontObject);

			PdfFont font = ObjectFactory.createFont(obj);
			// Fonts that createFont cannot build are left out of both the list and the map, so
			// getFont on their key throws.
			if (font != null)
			{
				FontEntry e = new FontEntry(dictionary, font);
				addEntry(e);
				fontsByName.put(fontName, e);
			}
		}
	}

	PdfDictionary dictionary;
	private PdfResources resources;

	@Override
	public final Object getLock()
	{
		return lock;
	}

	/**
	 * Builds a minimal Type1 font dictionary with Type, Subtype, BaseFont and Name, then registers
	 * it through putFont under a new indirect reference.
	 */
	public final void addType1Font(String name, String baseFont)
	{
		PdfDictionary font = new PdfDictionary2((Trailerable) TypeUtils.cast(dictionary, Trailerable.class));
		font.put("Type", new PdfName("Font"));
		font.put("Subtype", new PdfName("Type1"));
		font.put("BaseFont", new PdfName(baseFont));
		font.put("Name", new PdfName(name));
		putFont(name, ObjectFactory.createReference(this.dictionary, this.dictionary.getTrailer().nextObjectNumber(), 0, font));
	}

	public final void addEntry(FontEntry fontObject)
	{
		entries.append(fontObject);
	}

	@Override
	public final PdfItem enumerator()
	{
		return new FontIterator(entries);
	}

	@Override
	public final Iterator iterator()
	{
		return enumerator();
	}
	
	/**
	 * Copies the list's enumerator at construction. position counts hasNext calls and is checked
	 * against IterationGuard before each advance; reset rewinds both.
	 */
	static final class FontIterator implements PdfItem
	{
		public FontIterator(GrowableList<FontEntry> fonts)
		{
			if (listIterator == null)
			{
				listIterator = new GrowableList.Enumerator<FontEntry>();
			}
			fonts.enumerator().copyTo(listIterator);
		}
	
		private int position = 0;
		private GrowableList.Enumerator<FontEntry> listIterator;
	
		@Override
		public final boolean hasNext()
		{
			// Every hasNext call advances position, so repeated calls without next also count
			// toward the limit.
			if (IterationGuard.isLimitReached(null, position + 1))
			{
				return false;
			}
			position++;
			return listIterator.hasNext();
		}
	
		@Override
		public final Object next()
		{
			IterationGuard.beforeNext(null, position);
			return TypeUtils.cast(listIterator.next(), FontEntry.class);
		}
		
		@Override
		public final void remove()
		{
			throw new UnsupportedOperationException();
		}
	
		@Override
		public final void reset()
		{
			listIterator.reset();
			position = 0;
		}
	
	}

	public final boolean containsFont(String fontKey)
	{
		return fontsByName.get(fontKey) != null;
	}

	@Override
	public final int size()
	{
		return entries.size();
	}

	/**
	 * Only Object[] or FontEntry[] arrays are accepted. Entries are written in list order from
	 * startIndex onward; any other array type throws PdfException.
	 */
	@Override
	public final void writeTo(ArrayBase array, int startIndex)
	{
		if (ObjectEquality.getType(array) == TypeUtils.typeOf(Object[].class) || ObjectEquality.getType(array) == TypeUtils.typeOf(FontEntry[].class))
		{
			Iterator iterator = iterator();
			while (iterator.hasNext())
			{
				array.setValue((FontEntry) iterator.next(), startIndex);
				startIndex++;
			}
		}
		else
		{
			throw new PdfException("Array can be only Object[] or FileSpecification[].");
		}
		IterationGuard.afterCopy(null, array);
	}

	/**
	 * An existing dictionary key is not overwritten. The list and the map still get a new
	 * FontEntry built from fontObject, so the map follows the latest call.
	 */
	public final void putFont(String fontKey, FunctionContext fontObject)
	{
		PdfFont font = ObjectFactory.createFont(fontObject);
		FontEntry f = new FontEntry(dictionary, font);
		if (!dictionary.containsKey(fontKey))
		{
			dictionary.put(fontKey, fontObject);
		}
		addEntry(f);
		fontsByName.put(fontKey, f);

	}

	/**
	 * On a miss, fonts are reloaded only if the dictionary has the key (for example, one put
	 * straight into the dictionary since the last load). If it is still missing, PdfException is
	 * thrown, so a null is never returned.
	 */
	public final FontEntry getFont(String fontKey)
	{
		if (fontsByName.get(fontKey) == null)
		{
			if (dictionary.containsKey(fontKey))
			{
				loadFonts();
			}
			if (fontsByName.get(fontKey) == null)
			{
				throw new PdfException("Invalid font name");
			}
		}

		return TypeUtils.cast(fontsByName.get(fontKey), FontEntry.class);
	}
}
