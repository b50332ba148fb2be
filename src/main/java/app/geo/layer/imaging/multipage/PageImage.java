/*
 * Single page view that shares its owner's reader, scene and dimensions, and loads its own page
 * from the reader when flushed.
 */
package app.geo.layer.imaging.multipage;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.format.binary.core.io.ImageStreamReader;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.core.model.Scene;
import app.geo.layer.imaging.core.BaseImage;

public class PageImage extends BaseImage implements ImageProvider {

    @Override
    public void processPixels(int x, int y, int count) {
        throw new NotImplementedError();
    }

    private int pageIndex;
    private final ImageStreamReader reader;
    private final MultiPageImage owner;
    private final int width;
    private final int height;
    private final Scene imageData;

    /**
     * Width, height and scene are copied from the owner, so the owner must be loaded before any
     * page is created.
     */
    PageImage(MultiPageImage owner, ImageStreamReader reader, int pageIndex) {
        super();
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.height = owner.getHeight();
        this.width = owner.getWidth();
        this.reader = reader;
        this.imageData = this.reader.getScene();
    }

    @Override
    public final Scene getImageData() {
        return this.imageData;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    protected final void writeToStream(ByteSource stream) {
        throw new NotImplementedError();
    }

    @Override
    public synchronized void flush() {
        // Adds one to the index for version 400 and above, mirroring the page count MultiPageImage
        // subtracts; page 0 of a version 400 file loads reader page 1.
        if (this.reader.getVersion() >= 400) {
            this.reader.loadPage(this.pageIndex + 1);
        } else {
            this.reader.loadPage(this.pageIndex);
        }
    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedError();
    }

    /**
     * Always false, so ManagedDocument's not-dirty branches always call flush for a page.
     */
    @Override
    public boolean isDirty() {
        return false;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }
}
