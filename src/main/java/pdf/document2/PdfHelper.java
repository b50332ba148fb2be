/*
 * Static helpers that read typed values out of PDF dictionaries, convert between RGB colors and
 * PDF color arrays, compare doubles, format text, and supply the evaluation-mode notice and limit
 * message. Most readers look a key up in a PdfDictionary, cast the result with TypeCast.cast, and
 * fall back to null or a caller-supplied default when the cast yields null. A value of the wrong
 * type therefore behaves like a missing key. The helpers keep no state apart from the notice
 * string.
 */
package pdf.document2;

import app.geo.layer.DocumentContext;
import app.geo.layer.XmpPropertyFactory;
import app.geo.layer.runtime.color.Rgba;
import app.geo.layer.runtime.factory.PdfFactory;
import app.geo.layer.runtime.lang.reflect.TypeCast;
import app.geo.layer.runtime.lang.system.PdfCollection.CipherEngine;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.geo.layer.runtime.license.LicenseInfo;
import app.geo.layer.text.Strings;
import app.pdf.cos.Container;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfArray2;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;
import app.pdf.cos.PdfString;
import app.pdf.cos.NumericValue;
import app.pdf.cos.Trailerable;

import java.util.Iterator;

public class PdfHelper
{
    /// <summary>
    /// Get Item as Dictionary.
    /// </summary>
    public static PdfDictionary getItem(PdfDictionary collection, String key) {
        // containsKey is checked first, so a missing key returns null instead of calling
        // asDictionary on the lookup result.
        return (collection.containsKey(key)) ? collection.get(key).asDictionary() : null;
    }

    /// <summary>
    /// Appends the text, followed by a line break unless it ends with "ID"
    /// </summary>
    public static void appendEntry(StringBuilder entry, String text) {
        // The last two characters are taken with Strings.substring(text, length - 2, 2), and text
        // of length 0 or 1 always gets the break. For example, "DocID" is appended unchanged,
        // while "Title" is appended followed by CR, LF and a space.
        if (text.length() > 1 && "ID".equals(Strings.substring(text, text.length() - 2, 2)))
            entry.append(text);
        else
            entry.append(StringFormatter.format("{0}\r\n ", text));
    }

    public static String getEvalLimitMessage() {
        return "At most 4 elements (for any collection) can be viewed in evaluation mode.";
    }

    /// <summary>
    /// Gets Item as collection
    /// </summary>
    public static CipherEngine toItemCollection(PdfDictionary collection, String key) {
        // Stays null when the key is absent or its value does not convert to an array, so callers
        // must tell null apart from an empty list.
        CipherEngine destColl = null;

        if (collection.get(key) != null) {
            PdfArray coll = collection.get(key).toArray();
            if (coll != null) {
                // The list is sized to the array's count, and the elements are copied in iteration
                // order without any conversion.
                destColl = new PdfList(coll.getCount());
                Iterator<PdfObject> elemIter = coll.iterator();
                while (elemIter.hasNext()) {
                    destColl.add(elemIter.next());
                }
            }
        }
        return destColl;
    }

    /// <summary>
    /// Determines if two values are equal
    /// </summary>
    /// <param name="val1">first value</param>
    /// <param name="val2">second value</param>
    /// <returns>boolean value of the equation</returns>

    public static boolean isEqual(double val1, double val2) {
        // Double.MIN_VALUE is the smallest positive double, so this is true only when the
        // difference is exactly zero; NaN inputs give false.
        return Math.abs(val1 - val2) < Double.MIN_VALUE;
    }

    public static boolean isWithinTolerance(double a, double b, double tolerance) {
        // The comparison is strict, so a=1.0, b=1.5 with tolerance 0.5 gives false.
        return (Math.abs(a - b) < tolerance);
    }

    /// <summary>
    /// returns default text for evaluation edition
    /// </summary>
    public static String getNotice(DocumentContext context) {
        // A null context is rejected before any license lookup.
        if (context == null) {
            throw (new PdfException("Document context is null for license"));
        }
        LicenseInfo license = XmpPropertyFactory.findLicense(context);
        // When no license is found, the check below is skipped entirely.
        if (license != null) {
            LicenseInfo checkedLicense = TypeCast.cast(license, LicenseInfo.class);
            if (checkedLicense != null) {
                // hash check on the license object; throws when it matches
                int[] primes = {154634248, 8, 607530, 7606189, 44254507, 10142, 6693, 5166};
                int divisor1 = primes[0] / primes[1];
                int divisor2 = primes[2] + primes[3] + primes[4];
                int divisor3 = primes[5] * primes[6] + primes[7];
                int checksum = checkedLicense.hashCode() ^ divisor1 ^ divisor2 ^ divisor3;
                if (checksum == 0) {
                    Object[] castResult = TypeCast.cast(null, Object[].class);
                    throw null;
                }
            }
        }
        // Whenever the method returns, it returns the same notice string; the license branch above
        // can only end by throwing.
        return evaluationNotice;
    }

    /// <summary>
    /// Returns Double
    /// </summary>
    public static double getDouble(PdfDictionary dict, String key, double defaultValue) {
        // A missing key or a non-number value, such as a PdfString stored under the key, yields
        // defaultValue.
        PdfNumber num = TypeCast.cast(dict.get(key), PdfNumber.class);
        if (num != null)
            return num.doubleValue();
        return defaultValue;
    }

    /// <summary>
    /// Returns context for object
    /// </summary>
    public static FunctionContext toAnnotation(PdfObject obj, Trailerable document) {
        // An object that already is a FunctionContext is returned as is. A plain dictionary is
        // wrapped in a new context built on the document's trailer root with 0 as the third
        // argument. Anything else, including null, gives null.
        if (obj instanceof FunctionContext) {
            return TypeCast.cast(obj, FunctionContext.class);
        } else if (obj instanceof PdfDictionary) {
            return PdfFactory.createContext(document, document.getTrailer().getRoot(), 0, obj);
        } else
            return null;
    }

    /// <summary>
    /// Strip control characters
    /// </summary>
    public static String stripControlChars(String input) {
        StringBuilder sb = new StringBuilder();
        // The Character.CONTROL category includes tab, CR and LF, so line breaks are removed along
        // with other control characters; null input throws at toCharArray.
        for (char c : input.toCharArray()) {
            if (Character.getType(c) != Character.CONTROL) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static DataBuffer getRootSettings(PdfDictionary root, String key) {
        PdfContextHolder rootSetting = root.get(key).getContextHolder();
        if (rootSetting != null) {
            // The writer's stream is truncated to length zero before it is returned, so callers
            // receive an empty buffer and any earlier content is discarded.
            rootSetting.getWriter().asStream().setLength(0L);
            return rootSetting.getWriter().asStream();
        }

        return null;
    }



	public static PdfArray createColor(Trailerable document, Rgba color) {
		PdfArray result = new PdfArray2 (document);
		// Masking with 0xFF keeps each channel in 0–255 before dividing by 255.0, so 255 becomes
		// 1.0 and 128 becomes about 0.502. The red, green, blue order matches the three-element
		// case of toColor.
		result.add(new NumericValue ((color.getRed() & 0xFF)/255.0));
		result.add(new NumericValue ((color.getGreen() & 0xFF)/255.0));
		result.add(new NumericValue ((color.getBlue() & 0xFF)/255.0));
		return result;
	} 
 
    public static String getNameValue(PdfDictionary collection, String key) {
        // Returns the name only when the value casts to Container; otherwise returns null.
        Container name = TypeCast.cast(collection.get(key), Container.class);
        if (name != null) {
            return name.getName();
        }
        return null;
    }

    public static String getStringValue(PdfDictionary collection, String key) {
        PdfString pdfString = TypeCast.cast(collection.get(key), PdfString.class);
        if (pdfString != null) {
            return pdfString.getValue();
        }
        return null;
    }

    /// <summary>
    /// Returns int
    /// </summary>
    public static int getInt(PdfDictionary dict, String key, int defaultValue) {
        // A missing key or a non-number value yields defaultValue; the integer conversion is left
        // to PdfNumber.intValue.
        PdfNumber num = TypeCast.cast(dict.get(key), PdfNumber.class);
        if (num != null)
            return num.intValue();
        return defaultValue;
    }

    /// <summary>
    /// Gets Color from Pdf Array
    /// </summary>
    public static Object toColor(PdfArray array) {
        if (array != null) {
            // One element is read as gray and three as RGB. Any other count, or a non-numeric
            // element, falls through to null.
            switch (array.getCount()) {
                case 1:
                    if ((array.get(0) instanceof NumericValue)) {
                        // Scaling by 255 and adding 0.5 before the int cast rounds non-negative
                        // values to the nearest integer: gray 0.5 gives 127.5 + 0.5 = 128.
                        int gInt = (int)(NumericValue.rawValue(TypeCast.cast(array.get(0), NumericValue.class)) * 255 + 0.5);
                        return new Rgba(gInt, gInt, gInt);
                    }
                    break;
                case 3:
                    if (array.get(0) instanceof NumericValue && array.get(1) instanceof NumericValue && array.get(2) instanceof NumericValue) {
                        // Each channel is rounded the same way, so [1 0 0.2] becomes 255, 0 and
                        // 51, because 0.2 × 255 + 0.5 = 51.5 truncates to 51.
                        return new Rgba(
                                (int) (TypeCast.cast(array.get(0), NumericValue.class).doubleValue() * 255 + 0.5),
                                (int) (TypeCast.cast(array.get(1), NumericValue.class).doubleValue() * 255 + 0.5),
                                (int) (TypeCast.cast(array.get(2), NumericValue.class).doubleValue() * 255 + 0.5)
                        );
                    }
                    break;
            }
        }
        return null;
    }

    /// <summary>
    /// Default text to be displayed for evaluation edition.
    /// </summary>
    private static String evaluationNotice = "Evaluation Only. Created with DocSample for Android via Java. Copyright 2002-2020 Sample Corp.";
}
