/*
 * Background task that, while the owner's stream is not fully loaded, preloads the owner's
 * previous and next pages. Any error is logged and swallowed, so it never propagates into the
 * thread that runs the task.
 */
package app.imaging.internal.document.page;

import app.geo.layer.imaging.internal.common.logging.ChunkNames;
import app.geo.layer.imaging.threading.TaskBase;

final class BackgroundUpdater extends TaskBase {
    /** The owning image. */
    private ParseContext owner;

    /**
     * Initializes a new instance of the BackgroundUpdater class.
     *
     * @param image Unused.
     * @param owner The owning image.
     */
    BackgroundUpdater(ParseContext image, ParseContext owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void updateBackground() {
        try { // catch
            if (!this.owner.isStreamLoaded()) {
                if (this.owner.getPreviousPage() != null)
                    this.owner.getPreviousPage().preload();
                if (this.owner.getNextPage() != null)
                    this.owner.getNextPage().preload();
            }
        } catch (Throwable e) {
            // Logs a fixed message and the throwable, then returns normally.
            ChunkNames.log("Error updating the background image!");
            ChunkNames.logThrowable(e);
        }
    }

}
