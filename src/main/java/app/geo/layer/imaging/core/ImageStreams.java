package app.geo.layer.imaging.core;

import app.geo.layer.imaging.io.FileBackedStream;

final class ImageStreams {
    private ImageStreams() {
    }

    /** Opens the file for reading, from its start. */
    static OffsetStream openFile(String fileName, boolean ownsStream) {
        return new OffsetStream(new FileBackedStream(fileName, false), ownsStream);
    }
}
