package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.task;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.internal.common.drawing.DrawingFont;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The fonts known by name and the font files searched for the others. */
final class FontRepository {
    /** The folder font files are copied into before they are registered. */
    static String cacheFolder = System.getProperty("java.io.tmpdir");

    final Map<String, FontFactory> fonts = new HashMap<String, FontFactory>();
    final Sources sources = new Sources();

    /** Adds the full name of every font file in the folder and its subfolders to the list. */
    static void scanFolder(String path, ResizableList found) {
        new FontFileScanTask(path, found).run();
    }

    /**
     * The face at the given index of the first registered font file whose face there has the
     * given font or family name (case ignored); null when no file has one.
     */
    DrawingFont findFont(String name, int index) {
        for (String file : sources.files) {
            Font[] faces;
            try {
                faces = Font.createFonts(new File(file));
            } catch (FontFormatException | IOException e) {
                continue;
            }
            if (index >= 0 && index < faces.length
                    && (name.equalsIgnoreCase(faces[index].getFontName()) || name.equalsIgnoreCase(faces[index].getFamily()))) {
                return new DrawingFont(faces[index]);
            }
        }
        return null;
    }

    /** The font files searched by findFont, in the order they were added. */
    static final class Sources {
        private final List<String> files = new ArrayList<String>();

        void addFile(String path) {
            if (!files.contains(path)) {
                files.add(path);
            }
        }
    }
}
