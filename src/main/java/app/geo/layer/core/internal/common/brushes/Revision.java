package app.geo.layer.core.internal.common.brushes;

/** How a gradient or texture fills the area outside its own bounds (the wrap mode). */
public final class Revision {
    public static final int TILE = 0;
    public static final int TILE_FLIP_X = 1;
    public static final int TILE_FLIP_Y = 2;
    public static final int TILE_FLIP_XY = 3;
    public static final int CLAMP = 4;

    private Revision() {
    }
}
