package app.geo.layer.core.internal.common.drawing;

/**
 * The named colours by their index: 27 (Transparent) to 167 (YellowGreen), as the PDF layer's
 * predefined colour table holds them. ColorName holds the same indices by name.
 */
final class ColorTable {
    private ColorTable() {
    }

    static ArgbColor get(int index) {
        int argb = thirdparty.pdf.core.internal.platform.system.drawing.ColorTable.argbOf(index);
        return ArgbColor.ofNamed(argb >>> 24, argb >>> 16 & 255, argb >>> 8 & 255, argb & 255, index);
    }

    static String nameOf(int index) {
        return thirdparty.pdf.core.internal.platform.system.drawing.ColorTable.nameOf(index);
    }

    static String nameFor(int index) {
        return nameOf(index);
    }
}
