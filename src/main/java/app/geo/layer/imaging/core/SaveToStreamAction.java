/*
 * Serialises a document while holding a caller-supplied lock. run writes the document into an
 * in-memory segment buffer, copies the whole buffer out as one byte array, and sends that array to
 * the output stream in a single write.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.imaging.io.ParsedSegments;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** Writes a document to an OutputStream, holding the given lock while it does. */
public class SaveToStreamAction implements Runnable {
    private final ManagedDocument document;
    private final OutputStream output;
    private final Object lock;

    public SaveToStreamAction(ManagedDocument document, OutputStream output, Object lock) {
        this.document = document;
        this.output = output;
        this.lock = lock;
    }

    @Override
    public void run() {
        synchronized (lock) {
            ParsedSegments buffer = new ParsedSegments();
            try {
                document.writeTo(buffer);
                byte[] bytes = new byte[(int) buffer.getLength()];
                // Reads from the start of the buffer, wherever writing left the position.
                buffer.setPosition(0);
                buffer.read(bytes, 0, bytes.length);
                output.write(bytes);
            } catch (IOException e) {
                // Runnable.run cannot throw checked exceptions, so I/O failures are rethrown
                // wrapped as unchecked.
                throw new UncheckedIOException(e);
            } finally {
                // The buffer is disposed whether or not writing to the output succeeded.
                buffer.dispose();
            }
        }
    }
}
