/*
 * Region task that, when executed, asks the ResponseDispatcher to deliver raw data for the given
 * rectangle, using the ParseOptions fixed at construction, to the EventSink source, for example a
 * RawImageBuffer.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.ResponseDispatcher;

public class RegionLoadAction implements RegionTask {

    private final ResponseDispatcher processor;
    private final EventSink source;
    private final ParseOptions settings;

    /**
     * Initializes a new instance of the {@link RegionLoadAction} class.
     *
     * @param processor         The processor.
     * @param source           The source.
     * @param settings 	The settings for raw data handling.
     */
    public RegionLoadAction(ResponseDispatcher processor, EventSink source, ParseOptions settings) {
        this.processor = processor;
        this.source = source;
        this.settings = settings;
    }

    /**
     * Executes the rectangle using the specified processor.
     *
     * @param rectangle The rectangle.
     */
    @Override
    public void execute(ImageContext rectangle) {
        // The same sink and settings are used on every execution, so repeated calls for different
        // rectangles all feed one sink, and each delivery depends on dispatch calling back
        // into it.
        processor.dispatch(rectangle, settings, source);
    }
}
