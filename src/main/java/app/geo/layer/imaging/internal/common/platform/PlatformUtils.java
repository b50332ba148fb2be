/*
 * Static platform helpers: collecting font file paths from the Fonts folder under WINDIR, reducing
 * the platform type to one of three codes, and loading a classpath resource into a ByteSource.
 * Font lookup falls back to a fixed directory when reading the environment is denied.
 */
package app.geo.layer.imaging.internal.common.platform;

import app.geo.layer.imaging.collections.MutableMap;
import app.geo.layer.imaging.threading.BundleProvider;
import app.geo.layer.imaging.internal.common.ResourceAccess;
import app.geo.layer.common.internal.core.exceptions.ResourceException;
import app.geo.layer.imaging.internal.common.fonts.FontNameList;
import app.geo.layer.imaging.internal.common.io.PathChecks;
import app.geo.layer.imaging.internal.common.locale.LocaleInfo;
import app.geo.layer.imaging.internal.common.files.PathUtils;
import app.geo.layer.core.runtime.base.arrays.EnvironmentVariables;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;

import java.io.IOException;
import java.io.InputStream;

public final class PlatformUtils {
    private static final LocaleInfo bundle = BundleProvider.getInstance().getDefaultLocale();
    private static final LocaleInfo enBundle = new LocaleInfo("en-nz");

    /**
     * Each font name is stored as both key and value, and relative names are resolved against the
     * font directory. A missing directory leaves the map unchanged, and a SecurityException ends
     * the loop while keeping the entries already added.
     */
    public static void populateFontNames(MutableMap<String, String> fontDictionary) {
        String fontDir = getWindowsFontDir();
        if (!PathChecks.exists(fontDir)) {
            return;
        }
        try {
            FontNameList fontNameList = new FontNameList();
            for (String fontFileName : fontNameList.getNames()) {
                if (!PathUtils.isAbsolute(fontFileName)) {
                    fontFileName = PathUtils.resolve(fontDir, fontFileName);
                }
                fontDictionary.put(fontFileName, fontFileName);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Example: types 0 to 3 return 0, type 6 returns 2, and any other value such as 4 or 5 returns
     * 1.
     */
    public static int getPlatformType() {
        int platformType = EnvironmentVariables.getPlatform().getPlatformType();
        if (platformType == 0 || platformType == 1 || platformType == 2 || platformType == 3) {
            return 0;
        }
        if (platformType != 6) {
            return 1;
        }
        return 2;
    }

    public static ByteSource loadResource(String resourceName) {
        ParsedSegments resourceStream = null;
        // The name is resolved relative to the ResourceAccess class, so a name without a leading
        // slash is looked up in that class's package.
        InputStream stream = ResourceAccess.class.getResourceAsStream(resourceName);
        if (stream == null) {
            throw new ResourceException(StringUtil2.format("Cannot find resource '{0}'.", resourceName));
        }
        try {
            // An IOException leaves resourceStream null, so a failed read gives the same "Cannot
            // find resource" error as a missing resource.
            resourceStream = ParsedSegments.read(stream);
        } catch (IOException e) {
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
        if (resourceStream == null) {
            throw new ResourceException(StringUtil2.format("Cannot find resource '{0}'.", resourceName));
        }
        return resourceStream;
    }

    public static String getWindowsFontDir() {
        try {
            // A SecurityException while reading WINDIR or resolving the path returns
            // StringUtil2.DEFAULT_FONT_DIR instead.
            return PathUtils.resolve(EnvironmentVariables.getVariable("WINDIR"), "Fonts");
        } catch (SecurityException e) {
            return StringUtil2.DEFAULT_FONT_DIR;
        }
    }
}
