/*
 * Maps each concrete element model class to the converter class that handles it, and builds a new
 * converter for a given element on demand. The static initializer fills the shared converters
 * table once, when the class is first initialized, so every lookup sees all seventy pairs.
 * createConverter looks up the exact runtime class of the element it is given and creates the
 * mapped class reflectively through its no-argument constructor. An element whose class has no
 * entry gets a FallbackConverter instead of an error. A registered class that cannot be
 * instantiated surfaces as a ConversionException.
 */
package app.geo.layer.engine.conversion.core.registry;

import app.geo.layer.engine.model.Element;
import app.geo.layer.engine.model.FirstElement;
import app.geo.layer.engine.model.SecondElement;
import app.geo.layer.engine.model.ThirdElement;
import app.geo.layer.engine.model.FourthElement;
import app.geo.layer.engine.model.FifthElement;
import app.geo.layer.engine.model.SixthElement;
import app.geo.layer.engine.model.SeventhElement;
import app.geo.layer.engine.model.EighthElement;
import app.geo.layer.engine.model.NinthElement;
import app.geo.layer.engine.model.TenthElement;
import app.geo.layer.engine.model.EleventhElement;
import app.geo.layer.engine.model.TwelfthElement;
import app.geo.layer.engine.model.ThirteenthElement;
import app.geo.layer.engine.model.FourteenthElement;
import app.geo.layer.engine.model.FifteenthElement;
import app.geo.layer.engine.model.SixteenthElement;
import app.geo.layer.engine.model.SeventeenthElement;
import app.geo.layer.engine.model.EighteenthElement;
import app.geo.layer.engine.model.NineteenthElement;
import app.geo.layer.engine.model.TwentiethElement;
import app.geo.layer.engine.model.TwentyFirstElement;
import app.geo.layer.engine.model.TwentySecondElement;
import app.geo.layer.engine.model.TwentyThirdElement;
import app.geo.layer.engine.model.TwentyFourthElement;
import app.geo.layer.engine.model.Maths;
import app.geo.layer.engine.model.TwentySixthElement;
import app.geo.layer.engine.model.TwentySeventhElement;
import app.geo.layer.engine.model.TwentyEighthElement;
import app.geo.layer.engine.model.TwentyNinthElement;
import app.geo.layer.engine.model.ThirtiethElement;
import app.geo.layer.engine.model.BufferKey;
import app.geo.layer.engine.model.ThirtySecondElement;
import app.geo.layer.engine.model.ThirtyThirdElement;
import app.geo.layer.engine.model.ThirtyFourthElement;
import app.geo.layer.engine.model.ThirtyFifthElement;
import app.geo.layer.engine.model.ThirtySixthElement;
import app.geo.layer.engine.model.ThirtySeventhElement;
import app.geo.layer.engine.model.ThirtyEighthElement;
import app.geo.layer.engine.model.ThirtyNinthElement;
import app.geo.layer.engine.model.FortiethElement;
import app.geo.layer.engine.model.FortyFirstElement;
import app.geo.layer.engine.model.FortySecondElement;
import app.geo.layer.engine.model.FortyThirdElement;
import app.geo.layer.engine.model.FortyFourthElement;
import app.geo.layer.engine.model.FortyFifthElement;
import app.geo.layer.engine.model.FortySixthElement;
import app.geo.layer.engine.model.FortySeventhElement;
import app.geo.layer.engine.model.FortyEighthElement;
import app.geo.layer.engine.model.FortyNinthElement;
import app.geo.layer.engine.model.FiftiethElement;
import app.geo.layer.engine.model.FiftyFirstElement;
import app.geo.layer.engine.model.FiftySecondElement;
import app.geo.layer.engine.model.FiftyThirdElement;
import app.geo.layer.engine.model.FiftyFourthElement;
import app.geo.layer.engine.model.FiftyFifthElement;
import app.geo.layer.engine.model.FiftySixthElement;
import app.geo.layer.engine.model.FiftySeventhElement;
import app.geo.layer.engine.model.FiftyEighthElement;
import app.geo.layer.engine.model.FiftyNinthElement;
import app.geo.layer.engine.model.SixtiethElement;
import app.geo.layer.engine.model.SixtyFirstElement;
import app.geo.layer.engine.model.SixtySecondElement;
import app.geo.layer.engine.model.SixtyThirdElement;
import app.geo.layer.engine.model.SixtyFourthElement;
import app.geo.layer.engine.model.SixtyFifthElement;
import app.geo.layer.engine.model.SixtySixthElement;
import app.geo.layer.engine.model.SixtySeventhElement;
import app.geo.layer.engine.model.SixtyEighthElement;
import app.geo.layer.engine.model.SixtyNinthElement;
import app.geo.layer.engine.model.SeventiethElement;
import app.geo.layer.engine.conversion.core.converters.Converter;
import app.geo.layer.engine.conversion.core.converters.FallbackConverter;
import app.geo.layer.engine.conversion.core.converters.FirstElementConverter;
import app.geo.layer.engine.conversion.core.converters.Doubles;
import app.geo.layer.engine.conversion.core.converters.ThirdElementConverter;
import app.geo.layer.engine.conversion.core.converters.FourthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FifthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SeventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.EighthElementConverter;
import app.geo.layer.engine.conversion.core.converters.NinthElementConverter;
import app.geo.layer.engine.conversion.core.converters.CipherCore;
import app.geo.layer.engine.conversion.core.converters.EleventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.DisposableIterator;
import app.geo.layer.engine.conversion.core.converters.ThirteenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FourteenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FifteenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixteenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SeventeenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.EighteenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.NineteenthElementConverter;
import app.geo.layer.engine.conversion.core.converters.TwentiethElementConverter;
import app.geo.layer.engine.conversion.core.converters.TwentyFirstElementConverter;
import app.geo.layer.engine.conversion.core.converters.TwentySecondElementConverter;
import app.geo.layer.engine.conversion.core.converters.TwentyThirdElementConverter;
import app.geo.layer.engine.conversion.core.converters.TwentyFourthElementConverter;
import app.geo.layer.engine.conversion.core.converters.MathsConverter;
import app.geo.layer.engine.conversion.core.converters.TwentySixthElementConverter;
import app.geo.layer.engine.conversion.core.converters.TwentySeventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.Messages;
import app.geo.layer.engine.conversion.core.converters.TwentyNinthElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtiethElementConverter;
import app.geo.layer.engine.conversion.core.converters.BufferKeyConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtySecondElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtyThirdElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtyFourthElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtyFifthElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtySixthElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtySeventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtyEighthElementConverter;
import app.geo.layer.engine.conversion.core.converters.ThirtyNinthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortiethElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortyFirstElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortySecondElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortyThirdElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortyFourthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortyFifthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortySixthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortySeventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortyEighthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FortyNinthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftiethElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftyFirstElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftySecondElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftyThirdElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftyFourthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftyFifthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftySixthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftySeventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftyEighthElementConverter;
import app.geo.layer.engine.conversion.core.converters.FiftyNinthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtiethElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtyFirstElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtySecondElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtyThirdElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtyFourthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtyFifthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtySixthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtySeventhElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtyEighthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SixtyNinthElementConverter;
import app.geo.layer.engine.conversion.core.converters.SeventiethElementConverter;
import app.geo.layer.engine.conversion.core.support.errors.ConversionException;
import app.geo.layer.core.collections.IntMap;

/**
 * Registry of converters by element type
 *
 */
public final class ConverterRegistry {

	/**
	 * Keys are element classes and values are converter classes, both stored as raw Class objects,
	 * so the compiler does not check that a value actually implements Converter; only the cast in
	 * createConverter finds that out. The field is public and static, so other code can add
	 * entries after initialization, and createConverter reads whatever the table holds at the
	 * moment of the call. Every value must be a concrete class with an accessible no-argument
	 * constructor, because createConverter has no other way to build it.
	 */
	public static final IntMap<Class, Class> converters = new IntMap<Class, Class>();

	static {
		// Each entry is keyed by the exact element class, not by any supertype. An element
		// subclass that is not listed itself will not match its parent's entry and falls through
		// to FallbackConverter. The order of these puts has no effect on lookup, since each key is
		// a different class.
		converters.put(FirstElement.class, FirstElementConverter.class);
		// Not every value follows the element-name-plus-Converter pattern: SecondElement is paired
		// with Doubles here, and several later rows differ in the same way. The listed class is
		// what gets instantiated, so a renamed or moved converter must be updated in its row. The
		// listed class must also be assignable to Converter, or the cast in createConverter fails.
		converters.put(SecondElement.class, Doubles.class);
		converters.put(ThirdElement.class, ThirdElementConverter.class);
		converters.put(FourthElement.class, FourthElementConverter.class);
		converters.put(FifthElement.class, FifthElementConverter.class);
		converters.put(SixthElement.class, SixthElementConverter.class);
		converters.put(SeventhElement.class, SeventhElementConverter.class);
		converters.put(EighthElement.class, EighthElementConverter.class);
		converters.put(NinthElement.class, NinthElementConverter.class);
		// TenthElement is served by CipherCore, which is built with its no-argument constructor
		// and cast to Converter like every other value, so it must meet the same rules as the
		// name-matched converters.
		converters.put(TenthElement.class, CipherCore.class);
		converters.put(EleventhElement.class, EleventhElementConverter.class);
		// TwelfthElement maps to DisposableIterator. Each call to createConverter returns a
		// separate instance of it, and this registry keeps no reference to that instance
		// afterwards.
		converters.put(TwelfthElement.class, DisposableIterator.class);
		converters.put(ThirteenthElement.class, ThirteenthElementConverter.class);
		converters.put(FourteenthElement.class, FourteenthElementConverter.class);
		converters.put(FifteenthElement.class, FifteenthElementConverter.class);
		converters.put(SixteenthElement.class, SixteenthElementConverter.class);
		converters.put(SeventeenthElement.class, SeventeenthElementConverter.class);
		converters.put(EighteenthElement.class, EighteenthElementConverter.class);
		converters.put(NineteenthElement.class, NineteenthElementConverter.class);
		converters.put(TwentiethElement.class, TwentiethElementConverter.class);
		converters.put(TwentyFirstElement.class, TwentyFirstElementConverter.class);
		converters.put(TwentySecondElement.class, TwentySecondElementConverter.class);
		converters.put(TwentyThirdElement.class, TwentyThirdElementConverter.class);
		converters.put(TwentyFourthElement.class, TwentyFourthElementConverter.class);
		// Maths is a key like any element class: the lookup compares the element's runtime class
		// with it, so only an element whose class is exactly Maths reaches MathsConverter.
		converters.put(Maths.class, MathsConverter.class);
		converters.put(TwentySixthElement.class, TwentySixthElementConverter.class);
		converters.put(TwentySeventhElement.class, TwentySeventhElementConverter.class);
		// TwentyEighthElement maps to Messages. The name does not matter to the lookup; all that
		// counts is that Messages can be built reflectively and cast to Converter.
		converters.put(TwentyEighthElement.class, Messages.class);
		converters.put(TwentyNinthElement.class, TwentyNinthElementConverter.class);
		converters.put(ThirtiethElement.class, ThirtiethElementConverter.class);
		// BufferKey sits in the sequence between ThirtiethElement and ThirtySecondElement and is
		// handled by BufferKeyConverter, so a model class need not follow the numbered naming to
		// be registered.
		converters.put(BufferKey.class, BufferKeyConverter.class);
		converters.put(ThirtySecondElement.class, ThirtySecondElementConverter.class);
		converters.put(ThirtyThirdElement.class, ThirtyThirdElementConverter.class);
		converters.put(ThirtyFourthElement.class, ThirtyFourthElementConverter.class);
		converters.put(ThirtyFifthElement.class, ThirtyFifthElementConverter.class);
		converters.put(ThirtySixthElement.class, ThirtySixthElementConverter.class);
		converters.put(ThirtySeventhElement.class, ThirtySeventhElementConverter.class);
		converters.put(ThirtyEighthElement.class, ThirtyEighthElementConverter.class);
		converters.put(ThirtyNinthElement.class, ThirtyNinthElementConverter.class);
		converters.put(FortiethElement.class, FortiethElementConverter.class);
		converters.put(FortyFirstElement.class, FortyFirstElementConverter.class);
		converters.put(FortySecondElement.class, FortySecondElementConverter.class);
		converters.put(FortyThirdElement.class, FortyThirdElementConverter.class);
		converters.put(FortyFourthElement.class, FortyFourthElementConverter.class);
		converters.put(FortyFifthElement.class, FortyFifthElementConverter.class);
		converters.put(FortySixthElement.class, FortySixthElementConverter.class);
		converters.put(FortySeventhElement.class, FortySeventhElementConverter.class);
		converters.put(FortyEighthElement.class, FortyEighthElementConverter.class);
		converters.put(FortyNinthElement.class, FortyNinthElementConverter.class);
		converters.put(FiftiethElement.class, FiftiethElementConverter.class);
		converters.put(FiftyFirstElement.class, FiftyFirstElementConverter.class);
		converters.put(FiftySecondElement.class, FiftySecondElementConverter.class);
		converters.put(FiftyThirdElement.class, FiftyThirdElementConverter.class);
		converters.put(FiftyFourthElement.class, FiftyFourthElementConverter.class);
		converters.put(FiftyFifthElement.class, FiftyFifthElementConverter.class);
		converters.put(FiftySixthElement.class, FiftySixthElementConverter.class);
		converters.put(FiftySeventhElement.class, FiftySeventhElementConverter.class);
		converters.put(FiftyEighthElement.class, FiftyEighthElementConverter.class);
		converters.put(FiftyNinthElement.class, FiftyNinthElementConverter.class);
		converters.put(SixtiethElement.class, SixtiethElementConverter.class);
		converters.put(SixtyFirstElement.class, SixtyFirstElementConverter.class);
		converters.put(SixtySecondElement.class, SixtySecondElementConverter.class);
		converters.put(SixtyThirdElement.class, SixtyThirdElementConverter.class);
		converters.put(SixtyFourthElement.class, SixtyFourthElementConverter.class);
		converters.put(SixtyFifthElement.class, SixtyFifthElementConverter.class);
		converters.put(SixtySixthElement.class, SixtySixthElementConverter.class);
		converters.put(SixtySeventhElement.class, SixtySeventhElementConverter.class);
		converters.put(SixtyEighthElement.class, SixtyEighthElementConverter.class);
		converters.put(SixtyNinthElement.class, SixtyNinthElementConverter.class);
		// Last of the seventy entries. A new element type needs a row added here; otherwise
		// createConverter quietly returns a FallbackConverter for it rather than failing.
		converters.put(SeventiethElement.class, SeventiethElementConverter.class);
	}

	/**
	 * Returns a new converter for the given element on every call. Nothing is cached, so two calls
	 * for elements of the same class yield two distinct instances. The parameter must not be null,
	 * because getClass is called on it straight away and would throw NullPointerException. The
	 * choice of converter depends only on the element's class, never on its contents.
	 */
	public static Converter createConverter(Element stringContainer) {
		// getClass gives the concrete runtime class. For example, for an element created as new
		// FifthElement() the key is FifthElement.class even if the variable is typed as Element,
		// which is why the table is keyed by concrete classes.
		Class clazz = stringContainer.getClass();
		// Checking containsKey first separates a missing entry, which leads to the fallback below,
		// from a present one, which must then be instantiable. The check and the get are two
		// separate reads of the shared table.
		if (converters.containsKey(clazz)) {
			Class converterClass = (Class) converters.get(clazz);
			try {
				// Class.newInstance calls the no-argument constructor. If the value class does not
				// implement Converter, this cast throws ClassCastException, which neither catch
				// below handles. Any exception thrown from inside the constructor itself, checked
				// or unchecked, passes through as it is rather than being wrapped.
				return (Converter) converterClass.newInstance();
			} catch (InstantiationException e) {
				// Raised when the mapped class is abstract or an interface, or lacks a no-argument
				// constructor. The original message is kept, and the exception is attached as the
				// cause so the caller can see which class failed.
				throw new ConversionException(e.getMessage(), e);
			} catch (IllegalAccessException e) {
				// Raised when the class or its constructor is not accessible from here, for
				// example a private constructor. It is wrapped the same way as the case above.
				throw new ConversionException(e.getMessage(), e);
			}
		}

		// no registered converter for this element type
		return new FallbackConverter();
	}




}
