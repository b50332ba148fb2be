package app.geo.layer.imaging.internal.common.files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True when the path names an existing file (not a folder). */
    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    /** Copies the file; an existing target is replaced only when overwrite is true. */
    public static void copy(String source, String target, boolean overwrite) {
        try {
            if (overwrite) {
                Files.copy(new File(source).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(new File(source).toPath(), new File(target).toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
