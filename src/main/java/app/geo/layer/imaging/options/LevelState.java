/*
 * Listener state built on BaseImageState, adding an integer level that starts at 0, has no setter
 * here and is copied on clone.
 */
package app.geo.layer.imaging.options;

public class LevelState
        extends BaseImageState {
    private int level;

    public LevelState() {
        this.level = 0;
    }

    private LevelState(LevelState other) {
        super(other);
        this.level = other.level;
    }

    public final int getLevel()
    {
        return this.level;
    }

    @Override
    protected final Object cloneInstance()
    {
        return new LevelState(this);
    }
}
