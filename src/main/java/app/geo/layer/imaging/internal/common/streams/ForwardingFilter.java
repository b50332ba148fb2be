/*
 * An ImageReader that forwards readiness, dispatch, handler lookup and response dispatch to a
 * wrapped RasterImage and adds no behavior of its own. The only logic is in disposal, which
 * depends on whether the wrapper owns the delegate.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;

/**
 * <p> Forwards calls to a wrapped image. </p>
 */
public class ForwardingFilter extends ImageReader implements ResponseDispatcher
{
    private boolean ownsDelegate;
    private RasterImage delegate;

    @Override
    public boolean isReady()
    {
        return delegate.isReady();
    }

    @Override
    public void dispatch(
        final ImageContext stream,
        final ParseOptions handler,
        final EventSink state)
    {
        delegate.dispatch(stream, handler, state);
    }

    /**
     * <p> Gets the Delegate. </p>
     */
    public RasterImage getDelegate()
    {
        return this.delegate;
    }

    /**
     * <p> Gets the handler. </p>
     */
    @Override
    public ParseOptions getHandler()
    {
        return delegate.getHandler();
    }

    /**
     * <p> Disposes the delegate if it is owned. </p>
     */
    @Override
    protected final void disposeInternal()
    {
        // Only an owned delegate is disposed, so an image that is shared elsewhere outlives this
        // wrapper; the base disposal runs in either case.
        if (ownsDelegate)
        {
            delegate.dispose();
        }

        super.disposeInternal();
    }

    @Override
    public void dispatchResponse(ImageContext image, ResourceTable table)
    {
        delegate.dispatchResponse(image, table);
    }
}
