package app.geo.layer.imaging.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Streams: reading from a position past the end reports zero bytes. */
public class ParsedSegmentsTest {

    @Test
    public void readPastTheEndReturnsZero() {
        ParsedSegments stream = new ParsedSegments(new byte[4]);
        stream.setPosition(10);
        assertEquals(0, stream.read(new byte[4], 0, 4));
    }
}
