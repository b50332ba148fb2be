/*
 * Wraps a delegate ResponseDispatcher built by a PlatformFactory and forwards readiness, dispatch,
 * handler and response calls to it, while also treating that same delegate as a RasterImage for
 * size queries and painting. Both constructors store the options first and then run init, which
 * builds the factory and the delegate. The byte-source constructor first reads the data through an
 * ImageReader, and it closes the reader even when reading fails. The loader state produced when
 * the delegate is created is kept and handed back to the factory on every paint, and the paint
 * buffer is carried from one paint call to the next.
 */
package app.geo.layer.imaging.internal.common.loader;

import app.geo.layer.imaging.internal.common.codec.ByteCodec;
import app.geo.layer.imaging.internal.common.factory.LoaderFactory;
import app.geo.layer.imaging.internal.common.loading.PlatformFactory;
import app.geo.layer.imaging.internal.common.loading.PlatformFactoryBase;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.core.internal.common.scene.LoaderState;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.core.SizeHint;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.exceptions.RasterException;
import app.geo.layer.imaging.options.ImageListener;
import app.geo.layer.imaging.options.OffsetState;
import app.geo.layer.imaging.params.LoaderParams;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.source.FileListReader;
import app.geo.layer.imaging.io.ParsedSegments;

public class RasterImageLoader implements ResponseDispatcher {
    private StateHolder stateHolder;
    private PlatformFactoryBase factory;
    private ResponseDispatcher delegate;
    private ParsedSegments buffer;
    private LoaderState loaderState;

    /**
     * The options must be stored before init runs, because init reads them back as LoaderParams.
     */
    public RasterImageLoader(ByteSource binaryData, StateHolder options) {
        this.stateHolder = options;
        FileListReader reader = new FileListReader(binaryData, ByteCodec.getDefault());
        try {
            init(ImageReader.read(reader.getStream()));
        } finally {
            reader.close();
        }
    }

    public RasterImageLoader(LoaderFactory dataLoaderFactory, StateHolder loadOptions) {
        this.stateHolder = loadOptions;
        init(dataLoaderFactory);
    }

    private void init(LoaderFactory loaderFactory) {
        LoaderParams loadOptions = TypeUtils.cast(this.stateHolder, LoaderParams.class);

        PlatformFactory factory = new PlatformFactory();
        // A zero-by-zero size hint is set only when the cast yields LoaderParams; any other
        // options leave the factory's own setting in place.
        if (loadOptions != null) {
            factory.setSizeHint(new SizeHint(0, 0));
        }
        this.factory = factory;
        if (this.factory == null) {
            throw new RasterException("Failed to create an appropriate loader.");
        }

        // The one-element array works as an out parameter: createDelegate may put a new state in
        // the slot, and that value is read back into loaderState.
        LoaderState[] result = {this.loaderState};
        this.delegate = factory.createDelegate(loaderFactory, result);
        this.loaderState = result[0];
    }

    /**
     * Both size getters throw RasterException when the delegate is not a RasterImage.
     */
    public int getWidth() {
        return getRasterImage().getWidth();
    }

    public int getHeight() {
        return getRasterImage().getHeight();
    }

    public void paint(ImageListener options) {
        OffsetState offsetOptions = TypeUtils.cast(options, OffsetState.class);
        // Same out-parameter pattern: the buffer from the previous paint goes in, and whatever the
        // factory leaves in the slot is kept for the next paint.
        ParsedSegments[] result = {this.buffer};
        this.factory.paint(this.loaderState, getRasterImage(), offsetOptions, result);
        this.buffer = result[0];
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    public LoaderState getLoaderState() {
        return this.loaderState;
    }

    @Override
    public void dispatch(ImageContext imageContext, ParseOptions options, EventSink sink) {
        // Only the request taken from the context is passed on, not the whole context.
        this.delegate.dispatch(imageContext.getRequest(), options, sink);
    }

    @Override
    public ParseOptions getHandler() {
        return this.delegate.getHandler();
    }

    public RasterImage getRasterImage() {
        RasterImage rasterImage = TypeUtils.cast(this.delegate, RasterImage.class);
        // Throws rather than returning null, so callers such as getWidth and paint never receive a
        // null image.
        if (rasterImage == null) {
            throw new RasterException("Failed to cast data loader to rasterImage");
        }
        return rasterImage;
    }

    @Override
    public void dispatchResponse(ImageContext context, ResourceTable updates) {
        this.delegate.dispatchResponse(context.getRequest(), updates);
    }
}
