/*
 * Checks SplicedStream, which presents a base stream with other streams inserted at offsets as one
 * stream. The tests cover a second insert inside the right-hand part, writing past the end,
 * shrinking and then growing the length, and disposal that respects each part's leaveOpen flag.
 */
package app.geo.layer.imaging.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.geo.layer.imaging.io.ParsedSegments;

/** Streams: a SplicedStream with inserted parts reads, writes and resizes as one stream. */
public class SplicedStreamTest {

    private static OffsetStream memory(String text) {
        return new OffsetStream(new ParsedSegments(text.getBytes(StandardCharsets.ISO_8859_1)));
    }

    /** "0123456789" with "abc" inserted at 4, i.e. "0123abc456789". */
    private static SplicedStream spliced() {
        // The base is "0123456789", and "abc" is inserted at 4, giving a 13-byte stream.
        SplicedStream stream = new SplicedStream(memory("0123456789"), false);
        stream.insert(4, memory("abc"), false);
        return stream;
    }

    private static String text(SplicedStream stream) {
        return new String(stream.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void secondInsertSplitsTheRightPartAtItsOwnOffset() {
        SplicedStream stream = spliced();
        // Position 9 in "0123abc456789" falls between "5" and "6", inside the base's right-hand
        // part, so "XY" lands there.
        stream.insert(9, memory("XY"), false);
        assertEquals("0123abc45XY6789", text(stream));
    }

    @Test
    public void writePastTheEndExtendsTheStream() {
        SplicedStream stream = spliced();
        // The stream is 13 bytes long. Writing 4 bytes at 12 overwrites the final "9" and extends
        // the length to 16.
        stream.seekToPosition(12);
        stream.write("WXYZ".getBytes(StandardCharsets.ISO_8859_1), 0, 4);
        assertEquals("0123abc45678WXYZ", text(stream));
    }

    @Test
    public void shrinkIntoAnInsertedPartThenGrowKeepsTheKeptBytes() {
        SplicedStream stream = spliced();
        // Shrinking to 5 cuts inside "abc" and keeps "0123a". Growing to 8 then pads with zero
        // bytes.
        stream.setLength(5);
        stream.setLength(8);
        assertEquals("0123a\0\0\0", text(stream));
    }

    @Test
    public void disposeLeavesAStreamInsertedWithLeaveOpenOpen() {
        OffsetStream kept = memory("XY");
        OffsetStream owned = memory("ZZ");
        SplicedStream stream = spliced();
        // With leaveOpen true, dispose must leave "kept" undisposed, while "owned", inserted with
        // false, is disposed.
        stream.insert(2, kept, true);
        stream.insert(1, owned, false);
        stream.dispose();
        assertFalse(kept.isDisposed());
        assertTrue(owned.isDisposed());
    }
}
