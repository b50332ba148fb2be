/*
 * Lists font file names found in the folder PlatformUtils gives, keeping only .ttf, .otf and .ttc
 * entries.
 */
package app.geo.layer.imaging.internal.common.fonts;

import app.geo.layer.imaging.internal.common.platform.PlatformUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The file names of the fonts installed in the system font folder. */
public class FontNameList {

    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        // File.list returns null for a missing or unreadable folder, which leaves the list empty.
        String[] files = new File(PlatformUtils.getWindowsFontDir()).list();
        if (files != null) {
            for (String file : files) {
                // Lower-casing with Locale.ROOT lets .TTF match too, whatever the default locale.
                String lower = file.toLowerCase(java.util.Locale.ROOT);
                if (lower.endsWith(".ttf") || lower.endsWith(".otf") || lower.endsWith(".ttc")) {
                    names.add(file);
                }
            }
        }
        return names;
    }
}
