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

    /** The last part of the path: the file name with its extension. */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The two paths joined; the second alone when it is absolute. */
    public static String combine(String first, String second) {
        if (new File(second).isAbsolute() || first == null || first.isEmpty()) {
            return second;
        }
        return new File(first, second).getPath();
    }

    /** The folder for temporary files. */
    public static String tempDirectory() {
        return System.getProperty("java.io.tmpdir");
    }

    /** The name placed inside the folder. */
    public static String join(String folder, String name) {
        return new File(folder, name).getPath();
    }
}
