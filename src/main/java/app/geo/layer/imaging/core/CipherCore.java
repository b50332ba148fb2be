package app.geo.layer.imaging.core;

/** One tile of a tiled graph: its mode, level, size, grid position and scaled values. */
public class CipherCore {
    private final int mode;
    private int level;
    private int width;
    private int height;
    private int tileSize;
    private int column;
    private int row;
    /** Negative while no values are set. */
    private float scale = -1;
    private float[] values;

    public CipherCore(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTileSize() {
        return tileSize;
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public float getScale() {
        return scale;
    }

    public float[] getValues() {
        return values;
    }

    /** Sets the values and the scale they are given in. */
    public void setScaledValues(float scale, float[] values) {
        this.scale = scale;
        this.values = values;
    }
}
