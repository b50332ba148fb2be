package app.geo.layer.imaging.net.protocol.records;

import app.geo.layer.imaging.net.protocol.shapes.Rect;

/**
 * A record that sets the clip to a list of rectangles. Its flags hold the number of rectangles in
 * the low 15 bits and, in bit 15, whether the rectangles are stored compressed.
 */
public class ClipRectsRecord extends MetafileRecord {
    private Rect[] rects;

    public ClipRectsRecord(MetafileRecord source) {
        super(source);
    }

    public int getRectCount() {
        return getFlags() & 0x7FFF;
    }

    public boolean isCompressed() {
        return (getFlags() & 0x8000) != 0;
    }

    public void setRects(Rect[] rects) {
        this.rects = rects;
    }
}
