/*
 * A tile whose setSize and handleEvent always throw AbstractMethodError, so any resize or event
 * sent to it fails.
 */
package app.imaging.internal.document.page;

import app.imaging.internal.document.input.TileEvent;
import app.geo.layer.imaging.core.TileBase;

public final class PageViewStub extends TileBase {
    protected void setSize(int width, int height) {
        throw new AbstractMethodError();
    }
        
    protected void handleEvent(TileEvent evt) {
        throw new AbstractMethodError();
    }
}
