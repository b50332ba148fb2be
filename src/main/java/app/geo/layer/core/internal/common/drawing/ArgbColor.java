/*
 * Holds a color as a packed ARGB value plus flag bits, a ColorTable index and an optional name.
 * Instances are built either from validated components or from ColorTable entries. Flag bit 1
 * marks a value to be resolved from the table through the index, bit 4 a name, bit 2 a value set
 * from components and bit 8 a custom name; hasName, hasValue and isEmpty read these bits. The
 * component getters all read through getArgb, which fills argb from the table on demand, and
 * getName likewise fills name. copyTo, equals and hashCode work on the same four stored fields.
 */
package app.geo.layer.core.internal.common.drawing;

import app.geo.layer.core.internal.common.base.Settable;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.internal.common.exceptions.InvalidColorException;
import app.geo.layer.core.internal.common.exceptions.LookupException;
import app.geo.layer.core.internal.common.util.InternalField;
import app.geo.layer.core.internal.common.util.ReferenceUtil;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.core.enums.ArrayFormatter;
import app.geo.layer.core.lang.Retained;

import java.awt.Color;

@Retained
public class ArgbColor extends Settable<ArgbColor> {

    /**
     * While true, equals returns false for null; set to false, a null argument raises
     * AssertionError instead.
     */
    private static boolean checkNull = true;
    @InternalField
    short index;
    @InternalField
    short flags;
    @InternalField
    String name;
    /**
     * Shared mutable instance with flags 0, so isEmpty is true and toString gives "Color [Empty]".
     */
    public static ArgbColor DEFAULT = new ArgbColor();
    /**
     * Packed as alpha, red, green, blue from the high byte down; values built with alpha 128 or
     * more are sign-extended from int, so they are negative as a long.
     */
    private long argb;

    public static ArgbColor black() {
        return ColorTable.get(27);
    }

    public static ArgbColor fromName(String name) {
        ArgbColor result;
        try {
            // Looks the name up among ColorName constants and uses the resulting number as the
            // ColorTable index.
            int index = (int) ArrayFormatter.lookup(ColorName.class, name, Boolean.TRUE);
            return ColorTable.get(index);
        } catch (LookupException e) {
            // An unknown name becomes transparent black that keeps the name; flags become 2 | 4 =
            // 6, so hasName is true and getName returns the given text.
            result = ofArgb(0, 0, 0, 0).copy();
            result.name = name;
            result.flags = (short) (result.flags | 4);
            return result;
        }
    }

    static ArgbColor ofNamed(int alpha, int red, int green, int blue, int index) {
        ArgbColor result = ofArgb(alpha, red, green, blue);
        // Flags 5 sets the value bit and the name bit, replacing the 2 that ofArgb set.
        result.flags = 5;
        result.name = ColorTable.nameOf(index);
        result.index = (short) index;
        return result;
    }

    private static InvalidColorException invalidComponent(int value, String name) {
        return new InvalidColorException(StringUtil2.format("'{0}' is not a valid value for '{1}'. "
                + "'{1}' should be greater or equal to 0 and less than or equal to 255.", value, name));
    }

    public static ArgbColor ofArgb(int alpha, int red, int green, int blue) {
        // Each component must lie in 0..255; components are checked in the order alpha, red,
        // green, blue, and the first one out of range is reported.
        if (alpha > 255 || alpha < 0)
            throw invalidComponent(alpha, "alpha");
        if (red > 255 || red < 0)
            throw invalidComponent(red, "red");
        if (green > 255 || green < 0)
            throw invalidComponent(green, "green");
        if (blue > 255 || blue < 0)
            throw invalidComponent(blue, "blue");
        ArgbColor result = new ArgbColor();
        result.flags = 2;
        // Example: ofArgb(255, 255, 0, 0) packs to int 0xFFFF0000, which is negative, then widens
        // to a long with the sign carried.
        result.argb = (alpha << 24) + (red << 16) + (green << 8) + blue;
        return result;
    }

    public static ArgbColor white() {
        return ColorTable.get(95);
    }

    public static Color toAwtColorOrNull(ArgbColor color) {
        return color == null ? null : color.toAwtColor();
    }

    static ArgbColor ofCustom(int alpha, int red, int green, int blue, String name, int index) {
        ArgbColor result = ofNamed(alpha, red, green, blue, index).copy();
        result.name = name;
        // ORing 8 into the 5 from ofNamed gives 13, keeping hasName and hasValue true.
        result.flags = (short) (result.flags | 8);
        return result;
    }

    public static ArgbColor namedColor(int index) {
        return ColorTable.get(index);
    }

    public static ArgbColor gray() {
        return ColorTable.get(35);
    }

    public static ArgbColor fromArgb(int argb) {
        // The unsigned shift leaves alpha in 0..255 without a mask; 0x80FF0000 gives alpha 128,
        // red 255, green 0, blue 0.
        return ofArgb(argb >>> 24, argb >>> 16 & 255, argb >>> 8 & 255, argb & 255);
    }

    public static ArgbColor ofRgb(int red, int green, int blue) {
        return ofArgb(255, red, green, blue);
    }

    public static ArgbColor red() {
        return ColorTable.get(164);
    }

    @Override
    public void set(Object o) {
        // Writes this color's fields into the argument rather than reading from it.
        this.copyTo((ArgbColor) o);
    }

    public String getName() {
        if (this.name == null) {
            // A named result is cached in name. An unnamed color gets the hex form of getRgb, uncached.
            if (!this.hasName())
                return StringUtil2.format("{0:x}", this.getRgb());
            this.name = ColorTable.nameFor(this.index);
        }

        return this.name;
    }

    public ArgbColor copy() {
        ArgbColor result = new ArgbColor();
        this.copyTo(result);
        return result;
    }

    public Color toAwtColor() {
        // The getters return signed bytes, so masking with 255 turns, for example, byte -1 back
        // into 255 before java.awt.Color checks the range.
        return new Color(255 & this.getRed(), 255 & this.getGreen(), 255 & this.getBlue(), 255 & this.getAlpha());
    }

    public int getRgb() {
        // Keeps the low 32 bits of the packed value, alpha included.
        return (int) this.getArgb();
    }

    public byte getGreen() {
        return (byte) ((int) (this.getArgb() >> 8 & 255L));
    }

    public byte getBlue() {
        return (byte) ((int) (this.getArgb() & 255L));
    }

    public byte getAlpha() {
        return (byte) ((int) (this.getArgb() >> 24 & 255L));
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!checkNull && obj == null)
            throw new AssertionError();
        ArgbColor x = null;
        // x is still null here, so this returns false for a null argument.
        if (ReferenceUtil.sameRef(x, obj))
            return false;
        x = this;
        if (ReferenceUtil.sameRef(x, obj))
            return true;
        if (!(obj instanceof ArgbColor))
            return false;
        ArgbColor other = (ArgbColor) obj;
        // Compares the stored argb field without lazy resolution, along with flags, index and
        // name. A color from ofArgb (flags 2) therefore never equals one from ofNamed (flags 5)
        // with the same components.
        return other.argb == this.argb
                && other.flags == this.flags
                && other.index == this.index
                && ReferenceUtil.equal(other.name, this.name);
    }

    @Override
    public int hashCode() {
        // Mixes the packed value, its upper half, the flags and the shifted index; named colors
        // also fold in the name's hash, which may trigger the table lookup in getName.
        long result = this.getArgb() ^ this.getArgb() >> 32 ^ (long) this.flags ^ (long) (this.index >> 16);
        return this.hasName() ? (int) (result ^ (long) this.getName().hashCode()) : (int) result;
    }

    public boolean hasName() {
        // True when bit 1 or bit 4 is set, so both table colors and colors from fromName count as
        // named.
        return (this.flags & 5) != 0;
    }

    public boolean hasValue() {
        return (this.flags & 1) != 0;
    }

    // Resolves the value of a table color lazily on first access.
    final long getArgb() {
        // A zero argb with the value bit set means not yet loaded, so the table entry's getRgb is
        // fetched and masked to its unsigned 32-bit form.
        if (this.argb == 0L && this.hasValue()) {
            this.argb = (long) ColorTable.get(this.index).getRgb() & 4294967295L;
        }

        return this.argb;
    }

    public boolean isEmpty() {
        // Only the default constructor leaves flags at 0; every factory in this class sets at
        // least one bit.
        return this.flags == 0;
    }

    public void copyTo(ArgbColor target) {
        // Copies the raw fields, so an unresolved table color stays unresolved in the target.
        target.argb = this.argb;
        target.flags = this.flags;
        target.index = this.index;
        target.name = this.name;
    }

    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "Color [Empty]";
        } else {
            // Named colors print their name; the others print each component as 0..255.
            return this.hasName() ? "Color [" + this.getName() + "]" :
                    StringUtil2.format("Color [A={0}, R={1}, G={2}, B={3}]",
                    255 & this.getAlpha(), 255 & this.getRed(),
                    255 & this.getGreen(), 255 & this.getBlue());
        }
    }

    public byte getRed() {
        return (byte) ((int) (this.getArgb() >> 16 & 255L));
    }

    @Override
    public Object copy2() {
        return this.copy();
    }

    final void setArgb(long value) {
        // Stores the value as given; setting 0 on a color with the value bit makes the next
        // getArgb reload it from the table.
        this.argb = value;
    }

    static {
        // Registers the adapter once, when the class is first initialized.
        TypeUtils.register(ArgbColor.class, new ColorAdapter());
    }
}
