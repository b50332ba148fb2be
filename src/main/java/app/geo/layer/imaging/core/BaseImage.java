package app.geo.layer.imaging.core;

import app.geo.layer.core.internal.common.drawing.Size;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

/// <summary>
/// Base class for images that can be created, loaded and saved.
/// </summary>
public abstract class BaseImage extends ManagedDocument implements app.geo.layer.imaging.internal.system.interfaces.HasOperation, app.geo.layer.imaging.internal.system.interfaces.HasImageData, Pixelated {
    static ProgressListener _progressListener;
    static app.geo.layer.imaging.internal.system.streams.ProgressReporter _defaultProgressListener;

    public static final app.geo.layer.imaging.factories.Factory<app.geo.layer.imaging.internal.system.streams.ProgressReporter> readerFactory = new ProgressReporterFactory();
    public static final app.geo.layer.imaging.factories.Factory<ProgressListener> sourceFactory = new ProgressListenerFactory();


    private Object tag;

    private BaseImage container;

    private app.geo.layer.imaging.operations.Operation operation;
    private boolean visible;

    private boolean cached = false;

    private AtomicReference<app.geo.layer.imaging.internal.core.memory.MemoryScope> settingsHolder = new AtomicReference<>(null);


    private ImageCallback colorSpace;

    protected BaseImage() {

    }

    protected BaseImage(ImageCallback callback) {
        colorSpace = callback;
    }

    private static BaseImage createFromOptions(BaseImageOptions imageOptions, int width, int height) {
        app.geo.layer.imaging.sources.StreamSource streamSource = app.geo.layer.imaging.internal.common.util.TypeUtils.cast(imageOptions.getSource(), app.geo.layer.imaging.sources.StreamSource.class);
        app.geo.layer.imaging.io.ByteSource lockObject = streamSource != null ? streamSource.getSource() : null;
        app.geo.layer.imaging.operations.Operation cacheOperation = null;
        // Creations reading the same DataStream are serialized on the lock that resolveLock
        // returns for it. When the source is not a StreamSource, a fresh Object is passed, so such
        // calls do not block one another.
        synchronized (app.geo.layer.imaging.internal.common.streams.RefCountedStream.lockOf(lockObject, lockObject != null ? lockObject : new Object())) {

            if (imageOptions.getCacheStrategy() != null) {
                cacheOperation = app.geo.layer.imaging.operations.Operation.create(4);
                cacheOperation.setStrategy(imageOptions.getCacheStrategy());
            }

            // Steps 2 to 5 mark progress through this method. They are recorded only when the
            // options supplied a cache strategy.
            reportStep(cacheOperation, 2);

            OffsetStream dataStream = imageOptions.getSource().openStream();
            boolean success = false;
            try {
                // find the specific reader from registry according to input parameters
                ReaderFactory reader = ReaderRegistry.find(imageOptions);
                if (reader == null) {
                    // In the case if the specific reader is not found, throw an exception;
                    throw new app.geo.layer.imaging.exceptions.ParseMessage("Cannot create a new image. The image file format may be not supported at the moment.");
                }

                reportStep(cacheOperation, 3);


                // load core attributes here
                BaseImage image = reader.readImage(dataStream, imageOptions, width, height);
                // The operation is attached before the source and settings, so later steps are
                // recorded on the image's own operation.
                image.operation = cacheOperation;

                reportStep(cacheOperation, 4);

                // set the stream source
                image.setSource(dataStream);
                image.setSettings(app.geo.layer.imaging.internal.core.memory.ScopeFactory.createScope(imageOptions));

                reportStep(cacheOperation, 5);
                if (!imageOptions.isLoading()) {
                    // A one-element array lets the listener update the progress value in place. It
                    // is copied back into the image afterwards.
                    long[] progressValue = new long[]{image.position};
                    // The work item count is the pixel count, for example 100 x 50 gives 5000.
                    long workItemCount = (long) image.getWidth() * image.getHeight();

                    // The static listener is read once into a local, so the null check and the
                    // call use the same instance.
                    ProgressListener listener = _progressListener;
                    if (listener != null) {
                        listener.notifyProgress(progressValue, workItemCount);
                    }

                    image.position = progressValue[0];
                }

                success = true;
                return image;

            } catch (RuntimeException e) {
                throw new app.geo.layer.imaging.exceptions.ImageRuntimeException("Image creation failed.", e);
            } catch (Error e) {
                throw new app.geo.layer.imaging.exceptions.ImageRuntimeException("Image creation failed.", e);
            } finally {
                // The opened stream belongs to this method until the image takes it through
                // setSource. It is disposed only when creation fails, so a returned image keeps a
                // live stream.
                if(!success) {
                    dataStream.dispose();
                }
            }
        }
    }

    protected static void notifyProgress(long[] progressValue, app.geo.layer.imaging.io.ByteSource source) {
        // The static reporter is read once into a local, so the null check and the call see the
        // same value.
        app.geo.layer.imaging.internal.system.streams.ProgressReporter listener = _defaultProgressListener;
        if (listener != null) {
            listener.notifyProgress(progressValue, source);
        }
    }


    /// <summary>
    /// Creates a new image from <see cref="BaseImageOptions"/> object.
    /// </summary>
    /// <param name="imageOptions">The options for constructor parameters.</param>
    /// <param name="width">The width of the image.</param>
    /// <param name="height">The height of the image.</param>
    /// <returns>The created image.</returns>
    public static BaseImage createImage(BaseImageOptions imageOptions, int width, int height) {
        // check the arguments first
        if (imageOptions == null) {
            throw new lib.pdf.engine.internal.runtime.system.ArgumentNullException("imageOptions");
        }

        // A source is required because createFromOptions opens its stream unconditionally.
        if (imageOptions.getSource() == null) {
            throw new lib.pdf.engine.internal.runtime.system.ArgumentNullException("imageOptions", "Please specify source for the image creation.");
        }

        // Zero and negative sizes are rejected before any stream is opened.
        if (width <= 0) {
            throw new app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException("width", "Expected positive width value.");
        }
        if (height <= 0) {
            throw new app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException("height", "Expected positive height value.");
        }

        return createFromOptions(imageOptions, width, height);
    }

    /**
     * Reading starts at offset 0 of the given stream.
     */
    public static BaseImage loadWithOptions(app.geo.layer.imaging.io.ByteSource source, StateHolder loadOptions) {
        return openImage(new OffsetStream(source, 0, false), loadOptions);
    }

    /**
     * Does nothing when no operation exists, so callers can report steps without checking for
     * null.
     */
    private static void reportStep(app.geo.layer.imaging.operations.Operation _cacheOperation, int i) {
        if(_cacheOperation != null) {
            _cacheOperation.setStep(i);
        }
    }

    /// <summary>
    /// Loads an image from the specified file.
    /// </summary>
    /// <param name="fileName">Name of the file to load the image from.</param>
    /// <returns>The instance of a loaded image.</returns>
    public static BaseImage loadFile(String fileName) {
        return openImage(ImageStreams.openFile(fileName, true), null);
    }

    private static BaseImage openImage(OffsetStream dataStream, StateHolder loadOptions) {

        // This stays true until the result is fully built. The finally block then closes the
        // source on every failure path, including the format exceptions that are rethrown
        // unchanged.
        boolean streamTaken = true;
        try {
            synchronized (dataStream.duplicate()) {
                app.geo.layer.imaging.operations.Operation cacheOperation = null;


                if (loadOptions != null && loadOptions.getWorker() != null) {
                    cacheOperation = app.geo.layer.imaging.operations.Operation.create(4);
                    cacheOperation.setStrategy(loadOptions.getWorker());
                }

                reportStep(cacheOperation, 2);

                app.geo.layer.imaging.api.ImageLoader match = Messages.findReader(dataStream.getBaseStream(), loadOptions, false);
                if(match == null) {
                    throw new app.geo.layer.imaging.exceptions.ParseMessage("Cannot open an image. The image file format may be not supported at the moment.");
                }

                reportStep(cacheOperation, 3);



                app.geo.layer.imaging.internal.core.memory.MemoryScope scope = app.geo.layer.imaging.internal.core.memory.ScopeFactory.createScopeOf(loadOptions);
                if (app.geo.layer.imaging.internal.common.util.TypeUtils.isInstanceOf(match, app.geo.layer.imaging.internal.core.memory.ImageParser.class)) {
                    ((app.geo.layer.imaging.internal.core.memory.ImageParser) match).setListener(scope);
                }

                reportStep(cacheOperation, 4);

                BaseImage result = match.load(dataStream, loadOptions);
                // If the reader attached a different stream, that stream is disposed unless it is
                // already disposed. Then dataStream replaces it, so the image always ends up
                // owning the stream passed in here.
                if (result.getSource() != dataStream) {
                    OffsetStream oldStream = result.getSource();
                    if (oldStream != null && !oldStream.isDisposed()) {
                        oldStream.dispose();
                    }

                    result.setSource(dataStream);
                }
                result.setSettings(scope);
                result.operation = cacheOperation;
                reportStep(cacheOperation, 5);

                // Progress is reported when there are no load options or when they are not
                // enabled.
                if (loadOptions == null || !loadOptions.isEnabled()) {
                    // A one-element array lets the reporter update the value. It is written back
                    // to the result below.
                    long[] progressValue = new long[]{result.position};
                    notifyProgress(progressValue, dataStream.getBaseStream());
                    result.position = progressValue[0]; // store the value back
                }
                // A freshly loaded image starts with cached cleared. Only rewriteSource sets it.
                result.cached = false;
                streamTaken = false;
                return result;
            }
        } catch (app.geo.layer.imaging.exceptions.FileFormatException unrecognizedFormatException) {
            throw unrecognizedFormatException;
        } catch (app.geo.layer.imaging.decoded.ImageFormatException passwordException) {
            throw passwordException;
        } catch (Error error) {
            throw new app.geo.layer.imaging.exceptions.ParseMessage("Image loading failed.", error);
        } catch (RuntimeException error) {
            error.printStackTrace();
            throw new app.geo.layer.imaging.exceptions.ParseMessage("Image loading failed.", error);
        } finally {
            if(streamTaken) {
                app.geo.layer.imaging.internal.runtime.streams.StreamPool.releaseStream(dataStream);
            }
        }
    }

    /// <summary>
    /// Loads an image from the specified <see cref="DataStream"/>.
    /// </summary>
    /// <param name="sourceStream">A stream to load the image from.</param>
    /// <returns>The instance of a loaded image.</returns>
    public static BaseImage loadFromSource(app.geo.layer.imaging.io.ByteSource sourceStream) {
        return loadWithOptions(sourceStream, null);
    }

    public static ImageContext intersectRect(ImageContext rectangle, int width, int height) {
        // The image bounds start at the origin. For example, a rectangle at (90, 90) of size 20 x
        // 20 on a 100 x 100 image clips to 10 x 10.
        ImageContext rect = new ImageContext(new Point(), new Size(
                app.geo.layer.imaging.internal.system.helpers.Units.toPixels(width),
                app.geo.layer.imaging.internal.system.helpers.Units.toPixels(height)
                ));

        ImageContext clippedRectangle = ImageContext.intersect(rectangle, rect);
        // A clipped area with no width or height is rejected instead of returned.
        if(clippedRectangle.getWidth() <= 0 || clippedRectangle.getHeight() <= 0) {
            throw new app.geo.layer.core.internal.common.exceptions.ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }
        return clippedRectangle;
    }


    /// <summary>
    /// Loads an image from a specified stream at a specified offset.
    /// </summary>
    /// <param name="streamSource">An stream source to load the image from.</param>
    /// <param name="offset">Offset from beginning of the stream</param>
    /// <param name="loadOptions">The settings for the image to load.</param>
    /// <returns>The instance of a loaded image.</returns>
    public static BaseImage loadWithOffset(app.geo.layer.imaging.io.ByteSource streamSource, long offset, StateHolder loadOptions) {
        return openImage(new OffsetStream(streamSource, offset, false), loadOptions);
    }

    public static ImageContext checkPixelArray(ImageContext rectangle, int[] pixelsArray, int width, int height) {
        if (pixelsArray == null) {
            throw new lib.pdf.engine.internal.runtime.system.ArgumentNullException("pixels");
        }
        rectangle = intersectRect(rectangle, width, height);

        // The array must hold at least the clipped width times height. A clipped 10 x 10 area
        // needs 100 or more entries, and larger arrays are accepted.
        if(pixelsArray.length < rectangle.getWidth() * rectangle.getHeight()) {
            String message = app.geo.layer.core.runtime.base.arrays.StringUtil2.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", rectangle.getWidth() * rectangle.getHeight(), pixelsArray.length);
            throw new app.geo.layer.imaging.decoded.ImageFormatException(message);
        }
        return rectangle;
    }

    /// <summary>
    /// Loads an image from a specified stream.
    /// </summary>
    /// <param name="streamSource">An stream source to load the image from.</param>
    /// <returns>The instance of a loaded image.</returns>
    public static BaseImage loadSimple(app.geo.layer.imaging.io.ByteSource source) {
        return loadWithOffset(source, 0, null);
    }

    /// <summary>
    /// Gets operation related to the object.
    /// </summary>
    /// <value>
    /// Operation related to the object.
    /// </value>
    @Override
    public final app.geo.layer.imaging.operations.Operation getOperation() {
        return operation;
    }

    /**
     * Subclasses may override this to give a format-specific message. It is used when no exporter
     * is found.
     */
    protected String getUnsupportedSaveMessage(BaseImageOptions optionsBase) {
        return "Cannot save to the specified format as it is not supported at the moment";
    }

    /// <summary>
    /// Saves the current image instance to the <see cref="DataStream"/> using
    /// the specified <see cref="BaseImageOptions "/> and <see cref="ImageContext"/> that
    /// corresponds to the area of the image to export.
    /// </summary>
    /// <param name="stream">A stream to save the image to.</param>
    /// <param name="optionsBase">The options class that specifies export attributes.</param>
    /// <param name="boundsRectangle">The corresponding area of a source image to export.</param>
    public void saveImage(app.geo.layer.imaging.io.ByteSource stream, BaseImageOptions optionsBase, ImageContext boundsRectangle) {
        ensureOpen();
        if (optionsBase == null) {
            throw new lib.pdf.engine.internal.runtime.system.ArgumentNullException("optionsBase");
        }

        // An empty rectangle skips this check. A non-empty one must have a positive width and
        // height.
        if (!boundsRectangle.isEmpty() && (boundsRectangle.getWidth() <= 0 || boundsRectangle.getHeight() <= 0)) {
            throw new app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException("boundsRectangle", "Rectangle should have positive width and height");
        }

        boolean imageBusy = false;
        try {
            try {
                synchronized (mutex) {
                    // This records whether the target stream is this image's own source. The
                    // finally block resets nonExclusiveRunning only in that case.
                    imageBusy = nonExclusiveRunning = isSourceOf(stream);
                    mutuallyExclusiveEvent.reset();

                    // Options that carry a cache strategy start a new operation. Otherwise an
                    // existing operation is extended by 4, and its strategy is handed to the
                    // options as the target.
                    if (optionsBase.getCacheStrategy() != null) {
                        operation = app.geo.layer.imaging.operations.Operation.create(4);
                        operation.setStrategy(optionsBase.getCacheStrategy());
                    } else if (operation != null) {
                        operation.setSize(operation.getSize() + 4);
                        optionsBase.setCacheStrategy(operation.getStrategy());
                    }

                    // Each save counts itself in activeOperations, and notRunningEvent stays reset
                    // while the count is above zero. The finally block below decrements the count
                    // and sets the event when it reaches zero.
                    synchronized (operationLock) {
                        if (activeOperations.incrementAndGet() > 0) {
                            notRunningEvent.reset();
                        }
                    }
                }

                reportStep(operation, 2);

                Exporter exporter = ExportRegistry.findExporter(this, optionsBase);
                if(exporter == null) {
                    String messageBase = getUnsupportedSaveMessage(optionsBase);
                   throw new app.geo.layer.core.internal.common.exceptions.ArgumentException(messageBase, "optionsBase");
                }

                app.geo.layer.imaging.internal.common.streams.RefCountedStream dataStream = null;
                BaseImage imageForExport = getExportTarget(optionsBase);

                try {

                    reportStep(operation, 3);

                    dataStream = app.geo.layer.imaging.internal.common.streams.RefCountedStream.getOrCreate(stream);
                    synchronized (dataStream.getSyncRoot()) {
                        // The export writes from the start of the acquired stream, whatever
                        // position the caller left it at.
                        dataStream.setPosition(0);
                        imageForExport.syncPosition(dataStream);

                        reportStep(operation, 4);

                        // start export
                        exporter.export(imageForExport, dataStream.getInnerStream(), optionsBase, boundsRectangle);

                        reportStep(operation, 5);

                        notifyListeners(dataStream);
                    }

                } finally {
                    app.geo.layer.imaging.internal.runtime.streams.StreamPool.getInstance().release(dataStream);
                }
            } catch (app.geo.layer.imaging.exceptions.FileFormatException fileFormatException) {

                throw fileFormatException;
            } catch (RuntimeException error) {
                throw new app.geo.layer.imaging.exceptions.ImageSaveException("Image export failed.", error);
            }
        } finally {

            // This must run on every exit, including failed exports. Otherwise activeOperations
            // never returns to zero and notRunningEvent is never set.
            synchronized (operationLock) {
                if(imageBusy) {
                    nonExclusiveRunning = false;
                }
                if (activeOperations.decrementAndGet() <= 0) {
                    notRunningEvent.set();
                }
            }
        }
    }

    public void saveToStream(OutputStream outputStream, BaseImageOptions optionsBase) {
        // An output stream that wraps a source stream is written to that source directly
       if (outputStream instanceof app.geo.layer.imaging.internal.runtime.io.ByteSourceOutputStream) {
           // Just get the source stream
           app.geo.layer.imaging.io.ByteSource source = ((app.geo.layer.imaging.internal.runtime.io.ByteSourceOutputStream)outputStream).getSource();
           saveImage(source, optionsBase, ImageContext.empty());
       } else {
           app.geo.layer.imaging.internal.runtime.tasks.TaskRunner.run(new RecordingStream(this, outputStream, optionsBase));
       }
    }


    public abstract void processPixels(int width, int height, int i);



    /// <summary>
    /// Gets a value indicating if the image is visible.
    /// </summary>
    /// <value> The value is <b>true</b> if the image is visible; otherwise, <b>false</b>.</value>
    public boolean isVisible() {
        // An image counts as visible if its own flag is set or any container above it is visible.
        return visible || (container != null && container.isVisible());
    }


    /// <summary>
    /// Gets the image memory size.
    /// </summary>
    /// <value>The image memory size.</value>
    public long getMemorySize() {
        return 0;
    }

    /**
     * Subclasses may export a different image. The default exports this instance.
     */
    protected BaseImage getExportTarget(BaseImageOptions optionsBase) {
        return this;
    }


    /// <summary>
    /// Saves the instance to a file with a specified name.
    /// </summary>
    /// <param name="fileName">A name of the file to save the current instance to.</param>
    /// <param name="optionsBase">The options for image saving.</param>
    public void saveToFile(String fileName, BaseImageOptions optionsBase) {
        saveToFileWithBounds(fileName, optionsBase, ImageContext.empty());
    }


    public BaseImageOptions createExportOptions(Object[] parameters) {
        return null;
    }

    protected void onColorSpaceChanged(ImageCallback oldSpace, ImageCallback newSpace) {

    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /// <summary>
    /// Gets the bounds as a rectangle.
    /// </summary>
    /// <value>The bounds as a rectangle.</value>
    @Override
    public ImageContext getBounds() {
        ensureOpen();
        return new ImageContext(Point.getOrigin(), getSize());
    }
    public void processPixelsSafe(int sourceX, int sourceY) {
        // The whole pixel pass runs under mutex. releaseOperation runs even when processPixels
        // throws.
        synchronized (mutex) {
            try {
                enterOperation(true);
                processPixels(sourceX, sourceY, 7);
            } finally {
                releaseOperation(true);
            }
        }
    }

    public Options getPixelType() {
        return Options.defaults();
    }


    /// <summary>
    /// Saves this instance.
    /// </summary>
    /// <exception cref="ParseException">The image has a container; it must be saved through the container instead.</exception>
    @Override
    public final void save() {
        // we should not save the instance if it is contained in another image
        if (container != null) {
            throw new app.geo.layer.imaging.errors.ParseException("The result of this method is unpredictable since the current image has Container defined. Use the parent Container's Save() method instead.");
        }
        super.save();
    }

    /// <summary>
    /// Gets the container of the current image.
    /// </summary>
    /// <value>
    /// Container of the current image.
    /// </value>
    public BaseImage getContainer() {
        return container;
    }

    /// <summary>
    /// Gets the user data assigned to the instance.
    /// </summary>
    /// <value>
    /// The user data assigned to the instance.
    /// </value>
    public Object getTag() {
        return tag;
    }

    public void setContainer(BaseImage baseImage) {
        this.container = baseImage;
    }

    /// <summary>
    /// Gets image height.
    /// </summary>
    /// <value>Image height.</value>
    @Override
    public abstract int getHeight();

    /// <summary>
    /// Gets image width.
    /// </summary>
    /// <value>Image width.</value>
    @Override
    public abstract int getWidth();

    @Override
    public boolean isFileBacked() {
        return getActiveSettings().hasBuffers();
    }

    protected void onColorSpaceChanging(ImageCallback oldSpace, ImageCallback newSpace) {

    }

    /// <summary>
    /// Gets the cache strategy of the current operation.
    /// </summary>
    /// <returns>The strategy, or <c>null</c> when there is no operation.</returns>
    @Override
    public final CacheStrategy getColorProfile() {
        // Returns null until an operation exists, which requires a cache strategy at load,
        // creation or save.
        return operation == null ? null : operation.getStrategy();
    }

    /// <summary>
    /// Gets a value indicating whether the image is animated.
    /// </summary>
    /// <value>Always <c>false</c> here; subclasses may override.</value>
    public boolean isAnimated() {
        return false;
    }
    /// <summary>
    /// Gets the size.
    /// </summary>
    /// <value>The size of the image.</value>
    public Size getSize() {
        ensureOpen();
        return new Size(getWidth(), getHeight());
    }

    public final app.geo.layer.imaging.internal.core.memory.MemoryScope getActiveSettings() {
        app.geo.layer.imaging.internal.core.memory.MemoryScope scope = settingsHolder.get();
        // Callers always get a scope. MemoryScope.ROOT is used when none has been set or after
        // disposal.
        return scope != null ? scope : app.geo.layer.imaging.internal.core.memory.MemoryScope.ROOT;
    }



    public ImageCallback getColorSpace() {
        return this.colorSpace;
    }

    /// <summary>
    /// Saves the image to a file with the specified name, format, and export options.
    /// </summary>
    /// <param name="fileName">The file name that the image is saved to.</param>
    /// <param name="optionsBase">The image format options.</param>
    /// <param name="boundsRectangle">The bounds as a rectangle.</param>
    /// <exception cref="ArgumentNullException">options;Value cannot be null.</exception>
    public void saveToFileWithBounds(String fileName, BaseImageOptions optionsBase, ImageContext boundsRectangle) {
        ensureOpen();
        if (optionsBase == null) {
            throw new lib.pdf.engine.internal.runtime.system.ArgumentNullException("options");
        }

        try {
            app.geo.layer.imaging.io.FileSource stream = app.geo.layer.imaging.internal.system.files.FileSources.openFile(fileName);
            try {
                saveImage(stream, optionsBase, boundsRectangle.getArea());
                // finish is reached only when saveImage returns normally. dispose runs on every
                // path.
                stream.finish();
            } finally {
                stream.dispose();
            }
        } catch (app.geo.layer.imaging.exceptions.FileFormatException exception) {

            throw exception;
        } catch (Error exception) {

            throw new app.geo.layer.imaging.exceptions.ParseMessage("Image saving failed.", exception);
        } catch (app.geo.layer.imaging.exceptions.ImageSaveException exception) {
            // catching and rethrowing exception
            throw exception;
        } catch(RuntimeException error) {

            // wrapping any intermediate exceptions to image saving ones
            throw new app.geo.layer.imaging.exceptions.ImageSaveException("Image saving failed.", error);
        }
    }

    /**
     * The swap happens atomically, so exactly one caller receives the previous scope. The previous
     * scope is disposed only when it is not equal to the new one, so setting the same scope again
     * leaves it usable.
     */
    public final void setSettings(app.geo.layer.imaging.internal.core.memory.MemoryScope scope) {
        ImageReader oldScope = settingsHolder.getAndSet(scope);
        if (oldScope != null && !app.geo.layer.imaging.internal.system.helpers.ObjectUtils.areEqual(oldScope, scope)) {
            oldScope.dispose();
        }
    }

    public void setColorSpace(ImageCallback colorSpace) {
        ImageCallback oldSpace = this.colorSpace;
        // The hooks run only when the reference actually changes. onColorSpaceChanging still sees
        // the old value in the field.
        if (oldSpace != colorSpace) {
            onColorSpaceChanging(oldSpace, colorSpace);



            this.colorSpace = colorSpace;

            onColorSpaceChanged(oldSpace, colorSpace);
        }
    }

    public void rewriteSource(boolean rewrite) {
        this.cached = rewrite;
    }

    @Override
    protected void disposeInternal() {

        container = null;
        colorSpace = null;
        // Clearing the holder before disposing means the scope is released once by this path.
        // Afterwards getActiveSettings falls back to MemoryScope.ROOT.
        ImageReader scope = settingsHolder.getAndSet(null);
        if (scope != null) {
            scope.dispose();
        }
        super.disposeInternal();
    }

    public final int getMemoryLimit() {
        return getActiveSettings().getLimit();
    }


    public abstract int getBitsPerPixel();


    public BaseImage getDelegate() {
        return this;
    }

    /// <summary>
    /// Determines whether the image supports operation or not.
    /// </summary>
    /// <param name="operation">The operation.</param>
    protected boolean supportsOperation(int operation) {
        return false;

    }
}
