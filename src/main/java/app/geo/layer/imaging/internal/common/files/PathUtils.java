package app.geo.layer.imaging.internal.common.files;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static boolean isAbsolute(String path) {
        return new File(path).isAbsolute();
    }

    /** The name resolved against the folder (the name alone when the folder is null). */
    public static String resolve(String folder, String name) {
        return new File(folder, name).getPath();
    }
}
