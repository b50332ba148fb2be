package app.geo.layer.imaging.internal.common.files;

import java.io.File;

/** A file or folder of the file system, named by its path. */
public abstract class FileSystemInfo {
    protected final File file;

    protected FileSystemInfo(String path) {
        this.file = new File(path);
    }

    /** The absolute path. */
    public String getFullName() {
        return file.getAbsolutePath();
    }

    /** The extension with its leading dot ("" when the name has none). */
    public String getExtension() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
