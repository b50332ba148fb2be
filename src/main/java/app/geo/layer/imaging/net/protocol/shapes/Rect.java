package app.geo.layer.imaging.net.protocol.shapes;

/** An integer rectangle: left / top corner plus width and height. */
public class Rect {
    private int x;
    private int y;
    private int width;
    private int height;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
