/*
 * Holds the display options for one image request on top of ImageReader: target, transformer,
 * listener, callback, source, sample size, cache strategy and loading and fade flags. When the
 * display target is a ByteChunk, its stream is put behind a RefCountedStream so that several
 * option objects can share it. setDisplayType, copy and release keep that sharing balanced: a new
 * target makes the old one be detached, copy adds a reference for the clone, and release detaches
 * and then clears the target. Subclasses supply cloneInstance, and copy fills in the fields the
 * clone shares.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.image.internal.util.error.CastException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.streams.RefCountedStream;
import app.geo.layer.image.internal.util.stream.StreamRecycler;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.options.ImageListener;
import app.geo.layer.imaging.options.ImageTransformer;
import app.geo.layer.core.enums.ArrayFormatter;
import app.geo.layer.imaging.metadata.ImageData;
import app.geo.layer.imaging.chunks.ByteChunk;

public abstract class BaseImageOptions extends ImageReader {
    private DisplayType displayType;
    private ImageTransformer transformer;
    protected ImageData placeholder;
    private ImageListener listener;
    /**
     * Starts at 0, and setSampleSize stores any int without checking it.
     */
    private int sampleSize = 0;
    private boolean fadeEnabled;
    private ImageCallback callback;
    private ImageSource source;
    private boolean loading;
    private CacheStrategy cacheStrategy;

    protected BaseImageOptions() {
    }

    /**
     * Carries only fade, callback, source, loading, sample size and cache strategy, so the new
     * object has no display target and its release detaches nothing; a null argument throws
     * ImageException.
     */
    protected BaseImageOptions(BaseImageOptions imageOptions) {
        if (imageOptions == null)
            throw new ImageException("imageOptions");
        fadeEnabled = imageOptions.fadeEnabled;
        callback = imageOptions.callback;
        // Reads through getSource rather than the field, so a subclass override decides the copied
        // value.
        source = imageOptions.getSource();
        loading = imageOptions.loading;
        sampleSize = imageOptions.sampleSize;
        cacheStrategy = imageOptions.cacheStrategy;
    }

    /**
     * Recycles only when the target is a ByteChunk whose stream is an open RefCountedStream with
     * an inner stream; a null target, any other target type or a CastException is ignored.
     */
    private static void detachTarget(DisplayType displayType) {
        ByteChunk byteChunk = TypeUtils.safeCast(displayType, ByteChunk.class);
        if (byteChunk != null)
            try {
                RefCountedStream refCountedStream = TypeUtils.safeCast(byteChunk.getStream(), RefCountedStream.class);
                if (refCountedStream != null && !refCountedStream.isClosed() && refCountedStream.getInnerStream() != null) {
                    StreamRecycler.getInstance().recycle(refCountedStream);
                }
            } catch (CastException e) {
                // content is not a releasable stream; nothing to do
            }
    }

    public void setSource(ImageSource imageSource) {
        source = imageSource;
    }

    public void setTransformer(ImageTransformer transformer) {
        this.transformer = transformer;
    }


    public final void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    public void setDisplayType(DisplayType displayType) {
        DisplayType oldDisplayType = this.displayType;
        // Setting the same reference again returns here, so the current target is neither wrapped
        // a second time nor detached.
        if (displayType == oldDisplayType) {
            return;
        }
        this.displayType = displayType;
        ByteChunk tempChunk = TypeUtils.safeCast(displayType, ByteChunk.class);
        if (tempChunk != null) {
            // The new target's stream is wrapped before the old target is detached.
            tempChunk.setStream(RefCountedStream.getOrCreate(tempChunk.getStream()));
        }
        detachTarget(oldDisplayType);
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    /**
     * Gets Current Image Source
     */
    public ImageSource getSource() {
        return source;
    }

    public final int getSampleSize() {
        return sampleSize;
    }

    public final CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public BaseImageOptions copy() {
        // cloneInstance must return a BaseImageOptions, or this cast throws ClassCastException.
        BaseImageOptions baseImageOptions = (BaseImageOptions) cloneInstance();
        baseImageOptions.displayType = displayType;
        // The shared chunk's stream is retained once more for the clone, as each instance detaches it.
        ByteChunk sharedChunk = TypeUtils.safeCast(displayType, ByteChunk.class);
        if (sharedChunk != null) {
            RefCountedStream.getOrCreate(sharedChunk.getStream()).addReference();
        }
        // Listener, transformer, placeholder and cache strategy are shared by reference with the
        // clone.
        baseImageOptions.listener = listener;
        baseImageOptions.transformer = transformer;
        baseImageOptions.placeholder = placeholder;
        baseImageOptions.cacheStrategy = cacheStrategy;
        return baseImageOptions;
    }

    public final void setLoading(boolean isLoading) {
        loading = isLoading;
    }


    public ImageCallback getCallback() {
        return callback;
    }

    public final boolean isLoading() {
        return loading;
    }


    @Override
    protected final void release() {
        // Detach first, then clear the field, so a later setDisplayType or release does not detach
        // the same target twice.
        detachTarget(displayType);
        displayType = null;
        // The parent's release runs only after this object's target has been detached.
        super.release();
    }

    public void setListener(ImageListener imageListener) {
        listener = imageListener;
    }

    public ImageTransformer getTransformer() {
        return transformer;
    }

    public boolean isCached(long bytes) {
        // Reads no cache state and returns what StringUtil2.log returns for the class's simple
        // name, the bytes formatted against OptionFlag, and the short 4.
        return StringUtil2.log(getClass().getSimpleName(), ArrayFormatter.format(OptionFlag.class, bytes), (short) 4);
    }

    /**
     * Must return a new instance of the same subclass; copy then sets the target, listener,
     * transformer, placeholder and cache strategy on it.
     */
    protected abstract Object cloneInstance();

    public ImageListener getListener() {
        return listener;
    }

    public final void setCacheStrategy(CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }
}
