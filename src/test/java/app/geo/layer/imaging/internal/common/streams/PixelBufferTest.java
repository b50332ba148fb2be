package app.geo.layer.imaging.internal.common.streams;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import app.geo.layer.imaging.core.ImageContext;

/** Streams: a block narrower than the bounds is copied row by row at the bounds' stride. */
public class PixelBufferTest {

    @Test
    public void narrowerBlockAtTheOriginIsCopiedRowByRow() {
        PixelBuffer buffer = new PixelBuffer(new ImageContext(0, 0, 4, 2));
        buffer.split(new ImageContext(0, 0, 2, 2), new int[] {1, 2, 3, 4}, null, null);
        assertArrayEquals(new int[] {1, 2, 0, 0, 3, 4, 0, 0}, buffer.getPixels());
    }
}
