/*
 * Extends ImageListener with a mode value. The default constructor installs an ImageSource built
 * from 96.0 and 96.0 and sets mode to 1. cloneInstance copies mode along with the base state.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.ImageSource;

public class PageLayout extends ImageListener {

    private int mode;

    public PageLayout() {
        this.setSource(new ImageSource(96.0, 96.0));
        this.mode = 1;
    }

    private PageLayout(PageLayout other) {
        super(other);
        this.mode = other.mode;
    }

    public final int getMode() {
        return mode;
    }

    public final void resetMode(int value) {
        this.mode = 2;
    }

    @Override
    protected final Object cloneInstance() {
        return new PageLayout(this);
    }

}
