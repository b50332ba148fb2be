/*
 * Represents a color as a packed ARGB value plus flags that record how it was built: 0 for empty,
 * 2 from components, 5 for a predefined table entry, and 5 with bit 8 added for a named color.
 * Factories validate the components and then copy and adjust flags, name and table index.
 * Component getters read the value through a lazy loader that can fill it from ColorTable.
 * Equality and hashing cover every field, so equal ARGB alone does not make two colors equal.
 */
package thirdparty.pdf.core.internal.platform.system.drawing;

import thirdparty.pdf.core.internal.platform.common.ColorBase;
import app.geo.layer.runtime.lang.system.ObjectEquality;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.StringFormatter;
import thirdparty.pdf.core.internal.graphics.Rgba;

import android.graphics.Color;

public class PdfColor extends ColorBase<PdfColor> {

    private long argb;
    short flags;
    String name;

    short predefinedIndex;
    /**
     * Flags are 0 here, so isEmpty is true and every component reads as 0.
     */
    public static PdfColor EMPTY = new PdfColor();

    /**
     * Components are checked in the order alpha, red, green, blue, and the first one outside 0 to
     * 255 throws a PdfException that names it.
     */
    public static PdfColor fromArgb(int alpha, int red, int green, int blue) {
        if (alpha > 255 || alpha < 0) {
            throw invalidComponent(alpha, "alpha");
        }
        if (red > 255 || red < 0) {
            throw invalidComponent(red, "red");
        }

        if (green > 255 || green < 0) {
            throw invalidComponent(green, "green");
        }

        if (blue > 255 || blue < 0) {
            throw invalidComponent(blue, "blue");
        }

        PdfColor pdfColor = new PdfColor();
        pdfColor.flags = 2;
        // The sum is computed as an int, so an alpha of 128 or more makes it negative and it is
        // sign-extended into the long: fromArgb(255, 0, 0, 0) stores 0xFFFFFFFFFF000000L. The
        // getters mask this away, but equals compares the raw long.
        pdfColor.argb = (alpha << 24) + (red << 16) + (green << 8) + blue;

        return pdfColor;
    }

    private static PdfException invalidComponent(int value, String component) {
        return new PdfException(StringFormatter.format("'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.",
                Integer.valueOf(value), component));
    }

    public static PdfColor predefinedColor164() {
        return ColorTable.getPredefined(164);
    }

    public static PdfColor predefinedColor27() {
        return ColorTable.getPredefined(27);
    }

    static PdfColor fromPredefined(int alpha, int red, int green, int blue, int id) {
        PdfColor color = fromArgb(alpha, red, green, blue);
        // The copy keeps the validated ARGB, then takes flags 5 and the table name and index for
        // id.
        PdfColor pdfColor = color.copy();
        pdfColor.flags = 5;
        pdfColor.name = ColorTable.nameOf(id);
        pdfColor.predefinedIndex = (short) id;
        return pdfColor;
    }

    static PdfColor fromNamed(int alpha, int red, int green, int blue, String name, int knownColor) {
        PdfColor color = fromPredefined(alpha, red, green, blue, knownColor);
        PdfColor pdfColor = color.copy();
        pdfColor.name = name;
        // Adds bit 8 to the predefined flags, giving 5 | 8 = 13.
        pdfColor.flags |= 8;
        return pdfColor;
    }

    private long getArgbLazy() {
        // Only colors whose flags include bit 1 and whose value is still 0 are filled from
        // ColorTable; the value loaded here is masked to 32 bits, so unlike fromArgb's it is never
        // negative.
        if (this.argb == 0 && this.hasCachedValue()) {
            this.argb = (long) ColorTable.getPredefined(this.predefinedIndex).toInt() & 0xFFFFFFFFL;
        }
        return this.argb;
    }

    public static PdfColor fromInt(int argb) {
        // Unsigned shifts keep every component within 0 to 255: 0x80FF0000 gives alpha 128, red
        // 255, green 0 and blue 0.
        return fromArgb(argb >>> 24, argb >>> 16 & 255, argb >>> 8 & 255, argb & 255);
    }

    public static PdfColor fromRgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    public static PdfColor predefinedColor95() {
        return ColorTable.getPredefined(95);
    }

    public static PdfColor predefinedColor35() {
        return ColorTable.getPredefined(35);
    }

    public static boolean areEqual(PdfColor color1, PdfColor color2) {
        // Throws NullPointerException when color1 is null.
        return color1.equals(color2);
    }

    public static PdfColor predefinedColor78() {
        return ColorTable.getPredefined(78);
    }

    public static boolean notEquals(PdfColor color1, PdfColor color2) {
        return !areEqual(color1, color2);
    }

    public static Rgba toNativeRgba(PdfColor pdfColor) {
        return pdfColor == null ? null : pdfColor.toRgba();
    }

    public static PdfColor fromNativeRgba(Rgba nativeRgba) {
        // A null input gives an empty color with flags 0 rather than null, unlike toNativeRgba,
        // which passes null through.
        return null != nativeRgba ? fromInt(nativeRgba.packed()) : new PdfColor();
    }

    public int toInt() {
        return (int) this.getArgbLazy();
    }

    public Rgba toRgba() {
        // The getters return signed bytes, so each one is masked back to 0 to 255 before building
        // the Rgba.
        return new Rgba(this.getAlpha() & 0xFF, this.getRed() & 0xFF, this.getGreen() & 0xFF, this.getBlue() & 0xFF);
    }

    public boolean isEmpty() {
        return this.flags == 0;
    }

    @Override
    public PdfColor copy() {
        PdfColor pdfColor = new PdfColor();
        this.copyTo(pdfColor);
        return pdfColor;
    }

    public String getNameOrHex() {
        if (this.name == null) {
            // The table name for named colors is computed once and stored in name; otherwise the
            // hexadecimal text of toInt is returned without being stored.
            if (!this.isNamed()) {
                return StringFormatter.format("{0:x}", Integer.valueOf(this.toInt()));
            }
            this.name = ColorTable.nameForIndex(this.predefinedIndex);
        }
        return this.name;
    }

    public void copyTo(PdfColor dest) {
        // Fields are copied raw, not through getArgbLazy, so a value that has not been loaded yet
        // stays unloaded in the copy.
        dest.argb = this.argb;
        dest.flags = this.flags;
        dest.predefinedIndex = this.predefinedIndex;
        dest.name = this.name;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof PdfColor)) {
            return false;
        } else {
            PdfColor color = (PdfColor) obj;
            // A color from fromArgb (flags 2) and one from fromPredefined (flags 5) with the same
            // ARGB compare unequal.
            return color.argb == this.argb && color.flags == this.flags && color.predefinedIndex == this.predefinedIndex && ObjectEquality.valuesEqual(color.name, this.name);
        }
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the possibly sign-extended value into the hash; named colors
        // also mix in the hash of their name or hex text.
        int hashCode = (int) (this.getArgbLazy() ^ this.getArgbLazy() >> 32 ^ this.flags ^ this.predefinedIndex >> 16);
        return this.isNamed() ? hashCode ^ this.getNameOrHex().hashCode() : hashCode;
    }

    public boolean isNamed() {
        // Mask 5 tests bits 1 and 4: predefined colors (5) and named colors (13) pass, while plain
        // component colors (2) do not.
        return (this.flags & 5) != 0;
    }

    public int toArgbInt() {
        return Color.argb(getAlpha() & 0xFF, getRed() & 0xFF, getGreen() & 0xFF, getBlue() & 0xFF);
    }

    public byte getAlpha() {
        // Returns a signed byte; callers mask it with 0xFF to get 0 to 255.
        return (byte) (this.getArgbLazy() >> 24 & 0xFF);
    }

    public byte getRed() {
        return (byte) (this.getArgbLazy() >> 16 & 0xFF);
    }

    public byte getGreen() {
        return (byte) (this.getArgbLazy() >> 8 & 0xFF);
    }

    public byte getBlue() {
        return (byte) (this.getArgbLazy() & 0xFF);
    }

    public boolean hasCachedValue() {
        return (this.flags & 1) != 0;
    }

    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "Color [Empty]";
        } else if (this.isNamed()) {
            return "Color [" + this.getNameOrHex() + "]";
        } else {
            return StringFormatter.format("Color [A={0}, R={1}, G={2}, B={3}]", this.getAlpha() & 255, this.getRed() & 255, this.getGreen() & 255, this.getBlue() & 255);
        }
    }
}
