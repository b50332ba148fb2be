/*
 * Maps fixed colour ids to web colour names and ARGB values through one table indexed by id minus
 * a base offset. The lookups share a single range check, so every out-of-range id fails the same
 * way. getPredefined turns a table entry into a PdfColor by splitting the packed ARGB int into its
 * four channels.
 */
package thirdparty.pdf.core.internal.platform.system.drawing;

import app.geo.layer.runtime.lang.system.PdfException;

/**
 * The predefined colours, by their table id: ids 27 (Transparent) to 167 (YellowGreen) are the
 * named web colours in alphabetical order, each with its ARGB value.
 */
public final class ColorTable {
    /**
     * Id of the first table row. A table id maps to row id - FIRST_ID, so id 27 reads row 0
     * ("Transparent"), and the last valid id is FIRST_ID + COLORS.length - 1.
     */
    private static final int FIRST_ID = 27;

    /**
     * Each row is {name, boxed ARGB int}, and row order is the id order, so inserting or
     * reordering rows shifts every later id. Hex literals above 0x7FFFFFFF are negative ints. Two
     * pairs share a value, Aqua/Cyan and Fuchsia/Magenta, so a value does not give back a single
     * name.
     */
    private static final Object[][] COLORS = {
            {"Transparent", 0x00FFFFFF},
            {"AliceBlue", 0xFFF0F8FF},
            {"AntiqueWhite", 0xFFFAEBD7},
            {"Aqua", 0xFF00FFFF},
            {"Aquamarine", 0xFF7FFFD4},
            {"Azure", 0xFFF0FFFF},
            {"Beige", 0xFFF5F5DC},
            {"Bisque", 0xFFFFE4C4},
            {"Black", 0xFF000000},
            {"BlanchedAlmond", 0xFFFFEBCD},
            {"Blue", 0xFF0000FF},
            {"BlueViolet", 0xFF8A2BE2},
            {"Brown", 0xFFA52A2A},
            {"BurlyWood", 0xFFDEB887},
            {"CadetBlue", 0xFF5F9EA0},
            {"Chartreuse", 0xFF7FFF00},
            {"Chocolate", 0xFFD2691E},
            {"Coral", 0xFFFF7F50},
            {"CornflowerBlue", 0xFF6495ED},
            {"Cornsilk", 0xFFFFF8DC},
            {"Crimson", 0xFFDC143C},
            {"Cyan", 0xFF00FFFF},
            {"DarkBlue", 0xFF00008B},
            {"DarkCyan", 0xFF008B8B},
            {"DarkGoldenrod", 0xFFB8860B},
            {"DarkGray", 0xFFA9A9A9},
            {"DarkGreen", 0xFF006400},
            {"DarkKhaki", 0xFFBDB76B},
            {"DarkMagenta", 0xFF8B008B},
            {"DarkOliveGreen", 0xFF556B2F},
            {"DarkOrange", 0xFFFF8C00},
            {"DarkOrchid", 0xFF9932CC},
            {"DarkRed", 0xFF8B0000},
            {"DarkSalmon", 0xFFE9967A},
            {"DarkSeaGreen", 0xFF8FBC8B},
            {"DarkSlateBlue", 0xFF483D8B},
            {"DarkSlateGray", 0xFF2F4F4F},
            {"DarkTurquoise", 0xFF00CED1},
            {"DarkViolet", 0xFF9400D3},
            {"DeepPink", 0xFFFF1493},
            {"DeepSkyBlue", 0xFF00BFFF},
            {"DimGray", 0xFF696969},
            {"DodgerBlue", 0xFF1E90FF},
            {"Firebrick", 0xFFB22222},
            {"FloralWhite", 0xFFFFFAF0},
            {"ForestGreen", 0xFF228B22},
            {"Fuchsia", 0xFFFF00FF},
            {"Gainsboro", 0xFFDCDCDC},
            {"GhostWhite", 0xFFF8F8FF},
            {"Gold", 0xFFFFD700},
            {"Goldenrod", 0xFFDAA520},
            {"Gray", 0xFF808080},
            {"Green", 0xFF008000},
            {"GreenYellow", 0xFFADFF2F},
            {"Honeydew", 0xFFF0FFF0},
            {"HotPink", 0xFFFF69B4},
            {"IndianRed", 0xFFCD5C5C},
            {"Indigo", 0xFF4B0082},
            {"Ivory", 0xFFFFFFF0},
            {"Khaki", 0xFFF0E68C},
            {"Lavender", 0xFFE6E6FA},
            {"LavenderBlush", 0xFFFFF0F5},
            {"LawnGreen", 0xFF7CFC00},
            {"LemonChiffon", 0xFFFFFACD},
            {"LightBlue", 0xFFADD8E6},
            {"LightCoral", 0xFFF08080},
            {"LightCyan", 0xFFE0FFFF},
            {"LightGoldenrodYellow", 0xFFFAFAD2},
            {"LightGray", 0xFFD3D3D3},
            {"LightGreen", 0xFF90EE90},
            {"LightPink", 0xFFFFB6C1},
            {"LightSalmon", 0xFFFFA07A},
            {"LightSeaGreen", 0xFF20B2AA},
            {"LightSkyBlue", 0xFF87CEFA},
            {"LightSlateGray", 0xFF778899},
            {"LightSteelBlue", 0xFFB0C4DE},
            {"LightYellow", 0xFFFFFFE0},
            {"Lime", 0xFF00FF00},
            {"LimeGreen", 0xFF32CD32},
            {"Linen", 0xFFFAF0E6},
            {"Magenta", 0xFFFF00FF},
            {"Maroon", 0xFF800000},
            {"MediumAquamarine", 0xFF66CDAA},
            {"MediumBlue", 0xFF0000CD},
            {"MediumOrchid", 0xFFBA55D3},
            {"MediumPurple", 0xFF9370DB},
            {"MediumSeaGreen", 0xFF3CB371},
            {"MediumSlateBlue", 0xFF7B68EE},
            {"MediumSpringGreen", 0xFF00FA9A},
            {"MediumTurquoise", 0xFF48D1CC},
            {"MediumVioletRed", 0xFFC71585},
            {"MidnightBlue", 0xFF191970},
            {"MintCream", 0xFFF5FFFA},
            {"MistyRose", 0xFFFFE4E1},
            {"Moccasin", 0xFFFFE4B5},
            {"NavajoWhite", 0xFFFFDEAD},
            {"Navy", 0xFF000080},
            {"OldLace", 0xFFFDF5E6},
            {"Olive", 0xFF808000},
            {"OliveDrab", 0xFF6B8E23},
            {"Orange", 0xFFFFA500},
            {"OrangeRed", 0xFFFF4500},
            {"Orchid", 0xFFDA70D6},
            {"PaleGoldenrod", 0xFFEEE8AA},
            {"PaleGreen", 0xFF98FB98},
            {"PaleTurquoise", 0xFFAFEEEE},
            {"PaleVioletRed", 0xFFDB7093},
            {"PapayaWhip", 0xFFFFEFD5},
            {"PeachPuff", 0xFFFFDAB9},
            {"Peru", 0xFFCD853F},
            {"Pink", 0xFFFFC0CB},
            {"Plum", 0xFFDDA0DD},
            {"PowderBlue", 0xFFB0E0E6},
            {"Purple", 0xFF800080},
            {"Red", 0xFFFF0000},
            {"RosyBrown", 0xFFBC8F8F},
            {"RoyalBlue", 0xFF4169E1},
            {"SaddleBrown", 0xFF8B4513},
            {"Salmon", 0xFFFA8072},
            {"SandyBrown", 0xFFF4A460},
            {"SeaGreen", 0xFF2E8B57},
            {"SeaShell", 0xFFFFF5EE},
            {"Sienna", 0xFFA0522D},
            {"Silver", 0xFFC0C0C0},
            {"SkyBlue", 0xFF87CEEB},
            {"SlateBlue", 0xFF6A5ACD},
            {"SlateGray", 0xFF708090},
            {"Snow", 0xFFFFFAFA},
            {"SpringGreen", 0xFF00FF7F},
            {"SteelBlue", 0xFF4682B4},
            {"Tan", 0xFFD2B48C},
            {"Teal", 0xFF008080},
            {"Thistle", 0xFFD8BFD8},
            {"Tomato", 0xFFFF6347},
            {"Turquoise", 0xFF40E0D0},
            {"Violet", 0xFFEE82EE},
            {"Wheat", 0xFFF5DEB3},
            {"White", 0xFFFFFFFF},
            {"WhiteSmoke", 0xFFF5F5F5},
            {"Yellow", 0xFFFFFF00},
            {"YellowGreen", 0xFF9ACD32}
    };

    private ColorTable() {
    }

    /**
     * The range check in entry() runs first, so an unknown id throws before any colour is built.
     * The id is passed on with the channels so the resulting colour still carries its table id.
     */
    static PdfColor getPredefined(int id) {
        int argb = argbOf(id);
        // The unsigned shift >>> 24 gives the alpha as 0 to 255 without sign extension, where >>
        // would give -1 for opaque colours. For Red, 0xFFFF0000 gives alpha 255, red 255, green 0
        // and blue 0. For Transparent, 0x00FFFFFF gives alpha 0 with white channels.
        return PdfColor.fromPredefined(argb >>> 24, argb >>> 16 & 255, argb >>> 8 & 255, argb & 255, id);
    }

    /** The ARGB value of the colour with this id. */
    public static int argbOf(int id) {
        // The stored Integer is unboxed, so the full packed value, alpha included, comes back as a
        // possibly negative int.
        return (Integer) entry(id)[1];
    }

    /**
     * Returns the name exactly as spelled in the table, with its capitals, for example
     * "YellowGreen" for id 167.
     */
    public static String nameOf(int id) {
        return (String) entry(id)[0];
    }

    /**
     * The index is treated as a table id, not a row number, so index 0 throws while index 27 gives
     * "Transparent".
     */
    static String nameForIndex(int index) {
        return nameOf(index);
    }

    /**
     * Every public lookup goes through here, so the id range is enforced in one place.
     */
    private static Object[] entry(int id) {
        // Ids below 27 or at or past 27 + COLORS.length are rejected with a PdfException instead
        // of reaching the array.
        if (id < FIRST_ID || id >= FIRST_ID + COLORS.length) {
            throw new PdfException("There is no predefined colour with id " + id + ".", "id");
        }
        // Subtracting the base turns the id into a row number. For example, id 30 reads row 3,
        // "Aqua".
        return COLORS[id - FIRST_ID];
    }
}
