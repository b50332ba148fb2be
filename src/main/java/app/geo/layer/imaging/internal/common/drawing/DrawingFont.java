package app.geo.layer.imaging.internal.common.drawing;

import java.awt.Font;

/** A font face loaded from a font file; dispose lets go of it. */
public class DrawingFont {
    private Font font;

    public DrawingFont(Font font) {
        this.font = font;
    }

    public void dispose() {
        font = null;
    }
}
