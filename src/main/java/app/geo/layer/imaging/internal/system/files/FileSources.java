package app.geo.layer.imaging.internal.system.files;

import app.geo.layer.imaging.io.FileSource;

public final class FileSources {
    private FileSources() {
    }

    /** Creates the file, or empties it when it exists, for writing. */
    public static FileSource openFile(String fileName) {
        FileSource file = new FileSource(fileName);
        file.setLength(0L);
        return file;
    }
}
