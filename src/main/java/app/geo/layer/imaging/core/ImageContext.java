package app.geo.layer.imaging.core;

/** An integer rectangle: left / top corner plus width and height. */
public class ImageContext {
    private int x;
    private int y;
    private int width;
    private int height;
    private Object buffer;
    private int bufferOffset;
    private int chunkSize;
    private int count;
    private ImageContext attached;

    public ImageContext() {
    }

    /** A buffer context: count chunks of chunkSize elements of the buffer, from bufferOffset on. */
    public ImageContext(Object buffer, int bufferOffset, int chunkSize, int count) {
        this.buffer = buffer;
        this.bufferOffset = bufferOffset;
        this.chunkSize = chunkSize;
        this.count = count;
    }

    public ImageContext(Point location, app.geo.layer.core.internal.common.drawing.Size size) {
        this(location.getXCoord(), location.getYCoord(), (int) size.getWidth(), (int) size.getHeight());
    }

    public ImageContext(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The overlap of two rectangles; an empty rectangle when they do not overlap. */
    public static ImageContext intersect(ImageContext a, ImageContext b) {
        int left = Math.max(a.x, b.x);
        int right = Math.min(a.getRight(), b.getRight());
        int top = Math.max(a.y, b.y);
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right >= left && bottom >= top) {
            return new ImageContext(left, top, right - left, bottom - top);
        }
        return new ImageContext();
    }

    /** A rectangle at the origin with no size. */
    public static ImageContext empty() {
        return new ImageContext();
    }

    /** The rectangle between the given edges. */
    public static ImageContext ofBounds(int left, int top, int right, int bottom) {
        return new ImageContext(left, top, right - left, bottom - top);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    /** The first row the rectangle covers. */
    public int getRow() {
        return y;
    }

    /** The number of rows the rectangle covers. */
    public int getRowCount() {
        return height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public ImageContext getBaseContext() {
        return this;
    }

    /** The rectangle this context covers, as a new rectangle. */
    public ImageContext getArea() {
        return new ImageContext(x, y, width, height);
    }

    /** Takes the bounds of the given rectangle. */
    public void assign(ImageContext source) {
        source.copyTo(this);
    }

    public void copyTo(ImageContext target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    /** Fills the given rectangle with this one's bounds. */
    public void register(ImageContext target) {
        copyTo(target);
    }

    /** Makes this context the current one of the target. */
    public void attach(ImageContext target) {
        target.attached = this;
    }

    /** The context attached to this one, or this one when none is. */
    public ImageContext current() {
        return attached != null ? attached : this;
    }

    /** True when the context holds no buffer. */
    public boolean isEmpty() {
        return buffer == null;
    }

    public Object getBuffer() {
        return buffer;
    }

    public int getBufferOffset() {
        return bufferOffset;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageContext)) {
            return false;
        }
        ImageContext other = (ImageContext) obj;
        return other.x == x && other.y == y && other.width == width && other.height == height;
    }

    @Override
    public int hashCode() {
        return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
