package app.geo.layer.core.media.parser.bitmap;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** Formats: the palette is written between the header fields and the data it is counted in. */
public class BoxWriterTest {

    @Test
    public void paletteIsWrittenAndDataStartsAtTheHeaderOffset() {
        byte[] box = BoxWriter.buildBox(12, (short) 1, (short) 1, (short) 0, 8,
                new byte[] {1, 2, 3, 4}, new byte[] {9});
        assertEquals(31, box.length);
        assertEquals(30, ByteBuffer.wrap(box).order(ByteOrder.LITTLE_ENDIAN).getInt(10));
        assertEquals(9, box[30]);
    }
}
