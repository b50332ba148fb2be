package app.geo.layer.imaging.io;

/** A file opened for writing a result into. */
public class FileSource extends FileBackedStream {
    public FileSource(String fileName) {
        super(fileName, true);
    }

    /** Called once everything is written: writes out what is pending. */
    public void finish() {
        flush();
    }
}
