package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;

/** Where an image reads its pixels from: ARGB ints or raw bytes, through a dispatcher. */
public class PixelSource {
    private final ResponseDispatcher dispatcher;

    public PixelSource(ResponseDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public ResponseDispatcher getDispatcher() {
        return dispatcher;
    }

    public boolean isAvailable() {
        return dispatcher.isReady();
    }

    /** The layout the raw data comes in. */
    public ParseOptions getRawOptions() {
        return dispatcher.getHandler();
    }

    public void readArgb(ImageContext rect, ResourceTable sink) {
        dispatcher.dispatchResponse(rect, sink);
    }

    public void readRaw(ImageContext rect, ParseOptions options, EventSink sink) {
        dispatcher.dispatch(rect, options, sink);
    }
}
