package app.geo.layer.imaging.internal.common.files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A folder of the file system and what it holds. */
public class DirectoryInfo extends FileSystemInfo {

    public DirectoryInfo(String path) {
        super(path);
    }

    /** The files directly in the folder; none when it cannot be read. */
    public FileInfo[] getFiles() {
        List<FileInfo> result = new ArrayList<FileInfo>();
        File[] entries = file.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile()) {
                    result.add(new FileInfo(entry.getPath()));
                }
            }
        }
        return result.toArray(new FileInfo[0]);
    }

    /** The folders directly in the folder; none when it cannot be read. */
    public DirectoryInfo[] getDirectories() {
        List<DirectoryInfo> result = new ArrayList<DirectoryInfo>();
        File[] entries = file.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isDirectory()) {
                    result.add(new DirectoryInfo(entry.getPath()));
                }
            }
        }
        return result.toArray(new DirectoryInfo[0]);
    }
}
