/*
 * Region task that, when executed, passes the given rectangle and the ResourceTable fixed at
 * construction to the ResponseDispatcher's dispatchResponse.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;

public class RegionAction implements RegionTask {

    private final ResponseDispatcher processor;
    private final ResourceTable context;

    /**
     * Initializes a new instance of the {@link RegionAction} class.
     *
     * @param processor The processor.
     * @param context   The context.
     */
    public RegionAction(ResponseDispatcher processor, ResourceTable context) {
        this.processor = processor;
        this.context = context;
    }

    /**
     * Executes the rectangle using the specified processor.
     *
     * @param rectangle The rectangle.
     */
    @Override
    public void execute(ImageContext rectangle) {
        // The dispatcher receives the same context object on every execution, so one action can be
        // reused for many rectangles.
        processor.dispatchResponse(rectangle, context);
    }
}
