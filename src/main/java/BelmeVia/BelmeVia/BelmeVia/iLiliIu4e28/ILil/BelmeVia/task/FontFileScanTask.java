/*
 * Walks one folder for font files. It adds the full name of every file whose extension is .ttf,
 * .otf or .ttc to a shared list, then hands each subfolder to FontRepository.scanFolder with that
 * same list, so all matches end up in one registry.
 */
package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.task;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.internal.common.files.DirectoryInfo;
import app.geo.layer.imaging.internal.common.files.FileInfo;
import app.geo.layer.imaging.internal.common.files.FileSystemInfo;
import app.geo.layer.imaging.internal.common.streams.Tasks;

final class FontFileScanTask extends Tasks.VoidTask {
    private String path;
    /**
     * Shared with the subfolder scans started in run; every match is appended here.
     */
    private ResizableList registry;

    FontFileScanTask(String dirPath, ResizableList found) {
        super();
        this.path = dirPath;
        this.registry = found;
    }

    @Override
    public final void run() {
        // Collect the font files of this folder, then scan its subfolders.
        DirectoryInfo scanner = new DirectoryInfo(this.path);
        FileInfo[] entries = scanner.getFiles();
        int length = entries.length;

        for(int i = 0; i < length; ++i) {
            FileSystemInfo entry = entries[i];
            // Lowercasing makes the check case-insensitive, so FONT.TTF matches too.
            String ext = entry.getExtension().toLowerCase();
            if (ext.equals(".ttf") || ext.equals(".otf") || ext.equals(".ttc")) {
                this.registry.add(entry.getFullName());
            }
        }

        DirectoryInfo[] dirs = scanner.getDirectories();
        DirectoryInfo[] pathHelper = dirs;
        int dirCount = dirs.length;

        for(int i = 0; i < dirCount; ++i) {
            DirectoryInfo dir = pathHelper[i];
            // Each subfolder is passed on with the same registry rather than a new list.
            FontRepository.scanFolder(dir.getFullName(), this.registry);
        }

    }
}
