package app.geo.layer.imaging.internal.common.files;

import app.geo.layer.imaging.io.FileBackedStream;

import java.io.File;

/** Files as streams. */
public final class FileStreams {
    private FileStreams() {
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Opens the file for reading and writing, creating it when missing. */
    public static FileBackedStream open(String path) {
        return new FileBackedStream(path, true);
    }
}
