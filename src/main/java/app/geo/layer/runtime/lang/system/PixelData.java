package app.geo.layer.runtime.lang.system;

/**
 * Pixel values of an image: the array that holds them and where in it they start.
 */
public class PixelData {
    private final Source source;

    public PixelData(Object array, int offset) {
        this.source = new Source(array, offset);
    }

    public Source getSource() {
        return source;
    }

    public static final class Source {
        private final Object array;
        private final int offset;

        Source(Object array, int offset) {
            this.array = array;
            this.offset = offset;
        }

        public Object getArray() {
            return array;
        }

        public int getOffset() {
            return offset;
        }
    }
}
