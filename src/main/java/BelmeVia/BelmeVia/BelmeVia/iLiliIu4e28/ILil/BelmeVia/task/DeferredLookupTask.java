/*
 * Checks that a font can be found in one repository before registering a factory in another. If
 * findFont returns a font for the key and index, the factory goes into the target's fonts map
 * under its own name. The found font is then disposed, since it served only as a check.
 */
package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.task;

import app.geo.layer.imaging.internal.common.drawing.DrawingFont;
import app.geo.layer.imaging.internal.common.streams.Tasks;

final class DeferredLookupTask extends Tasks.VoidTask {
    private FontRepository cache;
    private String key;
    private int index;
    private FontRepository target;
    private FontFactory factory;

    DeferredLookupTask(FontRepository lookupCache, String lookupKey, int lookupIndex, FontRepository lookupTarget, FontFactory lookupFactory) {
        super();
        this.cache = lookupCache;
        this.key = lookupKey;
        this.index = lookupIndex;
        this.target = lookupTarget;
        this.factory = lookupFactory;
    }

    @Override
    public final void run() {
        // A null result leaves the target unchanged, so the factory stays unregistered.
        DrawingFont found = this.cache.findFont(this.key, this.index);
        if (found != null) {
            this.target.fonts.put(this.factory.getName(), this.factory);
            found.dispose();
        }

    }
}
