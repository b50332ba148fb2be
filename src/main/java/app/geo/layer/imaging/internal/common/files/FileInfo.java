package app.geo.layer.imaging.internal.common.files;

/** A file of the file system. */
public class FileInfo extends FileSystemInfo {

    public FileInfo(String path) {
        super(path);
    }
}
