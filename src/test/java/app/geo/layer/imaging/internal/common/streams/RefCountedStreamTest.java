/*
 * Tests RefCountedStream in two ways. In the first, it wraps a file stream whose first read throws
 * ClosedStreamException and checks that a read after setPosition still returns the bytes at the
 * set offset. In the second, it obtains one FileBackedStream twice through
 * ImageReader.getInstance().obtain and recycles it once through
 * StreamRecycler.getInstance().recycle, then checks that the next obtain returns the same open
 * RefCountedStream. Each test disposes the inner stream in its finally block, so the temporary
 * file is released even when an assertion fails.
 */
package app.geo.layer.imaging.internal.common.streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.geo.layer.image.internal.util.stream.StreamRecycler;
import app.geo.layer.imaging.internal.common.exceptions.ClosedStreamException;
import app.geo.layer.imaging.io.FileBackedStream;

/**
 * Streams: a read retried after reopening the file continues at the same offset, and a shared
 * stream stays the registered one while holders remain.
 */
public class RefCountedStreamTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A file stream whose first read fails as if the file had been closed. */
    private static final class ClosedOnFirstRead extends FileBackedStream {
        /**
         * Set by the first read, so only that read throws and every later call goes on to the real
         * file read.
         */
        private boolean failed;

        ClosedOnFirstRead(String fileName) {
            super(fileName, false);
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            if (!failed) {
                failed = true;
                throw new ClosedStreamException("closed");
            }
            return super.read(buffer, offset, count);
        }
    }

    @Test
    public void readRetriedAfterReopenKeepsThePosition() throws Exception {
        File file = folder.newFile("data.bin");
        Files.write(file.toPath(), "0123456789".getBytes(StandardCharsets.ISO_8859_1));
        ClosedOnFirstRead inner = new ClosedOnFirstRead(file.getPath());
        RefCountedStream stream = new RefCountedStream(inner, false);
        try {
            // Offset 4 in "0123456789" with three bytes gives "456", so the assertion holds only
            // if the failed first read neither lost nor reset this position.
            stream.setPosition(4);
            byte[] bytes = new byte[3];
            stream.read(bytes, 0, 3);
            assertEquals("456", new String(bytes, StandardCharsets.ISO_8859_1));
        } finally {
            stream.release();
            stream.dispose();
            inner.dispose();
        }
    }

    @Test
    public void recyclingOneHolderKeepsTheSharedStreamForTheOthers() throws Exception {
        FileBackedStream inner = new FileBackedStream(folder.newFile("shared.bin").getPath(), false);
        try {
            RefCountedStream first = ImageReader.getInstance().obtain(inner);
            // This second holder is never recycled before the next obtain, so recycling the first
            // leaves one holder and the shared stream must stay registered and open.
            ImageReader.getInstance().obtain(inner);
            StreamRecycler.getInstance().recycle(first);
            RefCountedStream again = ImageReader.getInstance().obtain(inner);
            assertSame(first, again);
            assertEquals(false, again.isClosed());
            // Two recycles balance the two holders still counted: the second obtain and the one
            // returned as again.
            StreamRecycler.getInstance().recycle(again);
            StreamRecycler.getInstance().recycle(again);
        } finally {
            inner.dispose();
        }
    }
}
