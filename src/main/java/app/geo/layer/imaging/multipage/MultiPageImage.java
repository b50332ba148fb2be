/*
 * Multi-page image that decodes its whole source once through an ImageStreamReader and builds one
 * PageImage per page, all sharing that reader. Dimensions and scene come from the loaded scene,
 * flush and isDirty delegate to the first page, and disposing the image disposes the shared
 * reader.
 */
package app.geo.layer.imaging.multipage;

import app.geo.layer.core.runtime.base.exceptions.EmptyDocumentException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.format.binary.core.io.ImageStreamReader;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.codec.ImageDecoder;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.core.model.Scene;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.StateHolder;

public class MultiPageImage extends BaseImage implements ImageProvider {

    @Override
    public void processPixels(int x, int y, int count) {
        throw new NotImplementedError();
    }

    private final ImageStreamReader reader;
    private final int width;
    private final int height;
    private final Scene imageData;
    private final PageImage firstPage;
    private int pageCount;
    private final PageImage[] pages;

    public MultiPageImage(ByteSource source, StateHolder settings) {
        super();
        // The settings are used as the decoder only when they are an ImageDecoder.
        ImageDecoder decoder = TypeUtils.tryCast(settings, ImageDecoder.class);
        this.reader = new ImageStreamReader(source, decoder);
        this.reader.load();
        this.imageData = this.reader.getScene();
        // Height comes from the scene's scale and width from its time value, each converted to
        // int.
        this.height = TypeUtils.toInt(this.imageData.getScale());
        this.width = TypeUtils.toInt(this.imageData.getTime());
        int version = this.imageData.getVersion();
        int pageCount = this.imageData.getLayer();
        // For version 400 and above, one layer is not counted as a page: version 400 with 5 layers
        // gives 4 pages, version 300 with 5 layers gives 5.
        int number = version >= 400 ? (pageCount - 1) : pageCount;
        this.pageCount = number;
        if (number <= 0) {
            // The reader is disposed before throwing, since a failed constructor leaves no object
            // that could dispose it.
            this.reader.dispose();
            throw new EmptyDocumentException("This document not be contained pages");
        } else {
            this.pages = new PageImage[number];

            for (int i = 0; i < number; ++i) {
                // Every page gets the same reader and its zero-based index.
                this.pages[i] = new PageImage(this, this.reader, i);
            }

            this.firstPage = this.pages[0];
        }
    }

    @Override
    public long getMemorySize() {
        // A fixed estimate, not based on dimensions or page count.
        return 524288L;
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
    protected final void disposeInternal() {
        // Disposes the reader that every page shares, so pages must not be used after the owner is
        // disposed.
        this.reader.dispose();
        super.disposeInternal();
    }

    @Override
    protected final void writeToStream(ByteSource stream) {
        throw new NotImplementedError();
    }

    @Override
    public void flush() {
        PageImage firstPage = this.firstPage;
        if (firstPage != null) {
            firstPage.flush();
        }

    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedError();
    }

    @Override
    public boolean isDirty() {
        PageImage firstPage = this.firstPage;
        return firstPage != null && firstPage.isDirty();
    }
}
