package app.geo.layer.core.types;

/**
 * The position of a node, in meters.
 */
public class Pose {
    private double x;
    private double y;

    public Pose() {
    }

    public Pose(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Pose copy() {
        return new Pose(x, y);
    }
}
