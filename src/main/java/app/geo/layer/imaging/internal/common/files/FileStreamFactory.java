package app.geo.layer.imaging.internal.common.files;

import app.geo.layer.imaging.io.FileBackedStream;

/** Opens file streams. access: 1 read, 2 write, 3 read and write; mode and share are accepted as given. */
public final class FileStreamFactory {
    private FileStreamFactory() {
    }

    public static FileBackedStream create(String path, int mode, int access, int share) {
        return new FileBackedStream(path, (access & 2) != 0);
    }
}
