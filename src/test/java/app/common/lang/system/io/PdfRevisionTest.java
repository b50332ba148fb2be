package app.common.lang.system.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Streams: reading from a position past the end reports zero bytes. */
public class PdfRevisionTest {

    @Test
    public void readPastTheEndReturnsZero() {
        PdfRevision stream = new PdfRevision(new byte[4]);
        stream.setPosition(10);
        assertEquals(0, stream.read(new byte[4], 0, 4));
    }
}
