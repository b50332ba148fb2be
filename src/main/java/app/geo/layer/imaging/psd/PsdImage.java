/*
 * Represents a PSD document built from its parsed sections (header, color mode data, image
 * resources, layer and mask info, image data) and exposes them as a tiled image. The constructor
 * checks the sections and binds every layer group to this image. It then scans the resource blocks
 * to pick the color, mask and extra chunks for the color mode, and takes the color profile. Last,
 * it installs either a direct chunk reader or a deferred one. Accessors guard the shared sections
 * with the inherited stateLock, and writing emits the sections in file order before attaching a
 * reader over the written data.
 */
package app.geo.layer.imaging.psd;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.adjust.AdjustmentLayer;
import app.geo.layer.imaging.chunks.ByteChunk;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ProfileBlob;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.imaging.metadata.ImageData;
import app.geo.layer.imaging.formats.ResourceFormatException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.hooks.LayerHooks;
import app.geo.layer.imaging.internal.common.profiles.ProfileUtils;
import app.geo.layer.imaging.internal.common.readers.ChangeListener;
import app.geo.layer.imaging.internal.common.readers.ChunkReader;
import app.geo.layer.imaging.internal.common.readers.ImageDescriptor;
import app.geo.layer.imaging.internal.core.decoding.ImageReaderFactory;
import app.geo.layer.imaging.internal.common.readers.ReaderHandle;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.common.resources.ColorModeData;
import app.geo.layer.imaging.internal.common.resources.ImageDataSource;
import app.geo.layer.imaging.internal.common.sections.ImageResourceSection;
import app.geo.layer.imaging.internal.common.resources.LayerAndMaskInfo;
import app.geo.layer.imaging.internal.common.resources.PsdHeader;
import app.geo.layer.imaging.internal.common.streams.EmptyChunks;
import app.geo.layer.imaging.internal.common.streams.LayerKinds;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.layers.PsdLayer;
import app.geo.layer.imaging.layers.PsdLayerGroup;
import app.geo.layer.imaging.options.ExtraOptions;
import app.geo.layer.imaging.tags.ChunkTag;
import app.geo.layer.imaging.tags.ProfileHolder;

public final class PsdImage extends TileBase {
    private PsdHeader header;
    private ColorModeData colorData;
    private ImageResourceSection imageResources;
    private LayerAndMaskInfo layerAndMaskInfo;
    private ImageDataSource imageData;

    /**
     * Passed on to resource merging, resource writing and layer writing.
     */
    private int imageIndex;
    /**
     * Set from a CMYK chunk tag, or set to the empty color chunk when an RGB tag is found; it
     * stays null for grayscale-only data.
     */
    private ByteChunk colorLayer;
    /**
     * Holds the RGB chunk data, or the empty mask when a CMYK or grayscale tag was taken.
     */
    private ByteChunk maskLayer;
    /**
     * Set only from a grayscale chunk tag.
     */
    private ByteChunk extraLayer;

    /**
     * Transparency flag of the callback last applied by applyColorMode; writeImage compares it
     * with the current callback to decide whether to re-apply.
     */
    private boolean hasTransparency;
    public boolean dirty;
    /**
     * Returned by getData when there is no state holder, so writeImage always has a non-null
     * object to synchronize on.
     */
    private final Object emptyValue = new Object();

    public final Object copyLock = new Object();

    private PsdImage(PsdHeader psdHeader, ColorModeData colorModeData, ImageResourceSection imageResources,
                    LayerAndMaskInfo layerAndMaskInfo, ImageDataSource imageData, ImageCallback callback,
                    int imageIndex, StateHolder stateHolder, boolean eager) {
        super(callback);
        // All five sections are required; a null one throws ImageException carrying the argument's
        // label.
        if (psdHeader == null) {
            throw new ImageException("psdHeader");
        }
        if (colorModeData == null) {
            throw new ImageException("colorData");
        }
        if (imageResources == null) {
            throw new ImageException("imageResources");
        }
        if (layerAndMaskInfo == null) {
            throw new ImageException("layerAndMaskInfo");
        }
        if (imageData == null) {
            throw new ImageException("imageData");
        }
        this.header = psdHeader;
        this.colorData = colorModeData;
        this.imageResources = imageResources;
        this.layerAndMaskInfo = layerAndMaskInfo;
        // The state holder is attached before the layers are read below.
        this.layerAndMaskInfo.attachHolder(stateHolder);
        this.imageData = imageData;
        this.imageIndex = imageIndex;
        this.addListener(new ChangeListener(this));
        this.setSuspended(false);
        // Every group must get this image as container before the active-layer check, which throws
        // ResourceFormatException when layer 0 belongs to another image.
        PsdLayerGroup[] layers = this.layerAndMaskInfo.getLayers();
        if (layers.length > 0) {
            for (int i = 0; i < layers.length; i++) {
                layers[i].setContainer(this);
            }
            // Layer 0 is the layer that getActiveLayer returns.
            BaseImage activeLayer = layers[0];
            synchronized (stateLock) {
                validateState();
                if (activeLayer != null && activeLayer.getContainer() != this) {
                    throw new ResourceFormatException(
                            "The active layer cannot be set as it belongs to another image.");
                }
            }
        }
        if (this.imageResources != null && this.imageResources.getBlocks() != null) {
            // Only ChunkTag and ProfileHolder blocks are used and all other blocks are ignored;
            // when several blocks match, a later one overwrites an earlier one.
            for (ResourceBlock block : this.imageResources.getBlocks()) {
                ChunkTag layerData = TypeUtils.cast(block, ChunkTag.class);
                if (layerData != null) {
                    ParsedSegments data = layerData.getValue();
                    // PSD color modes: 1 grayscale, 3 RGB, 4 CMYK.
                    short colorMode = this.header.getColorMode();
                    // CMYK case: the data becomes the color chunk, then control falls through to
                    // set the mask to the empty mask.
                    if (colorMode == 4 && LayerKinds.isCmykKind(data)) {
                        colorLayer = new ByteChunk(data);
                    } else if (colorMode == 3 && LayerKinds.isRgbKind(data)) {
                        maskLayer = new ByteChunk(data);
                        colorLayer = EmptyChunks.emptyColor();
                        continue;
                    } else if (colorMode == 1 && LayerKinds.isGrayKind(data)) {
                        extraLayer = new ByteChunk(data);
                    } else {
                        // A tag whose kind does not match the header's color mode is skipped and
                        // changes no chunk.
                        continue;
                    }
                    maskLayer = EmptyChunks.emptyMask();
                } else {
                    ProfileHolder profileData = TypeUtils.cast(block, ProfileHolder.class);
                    if (profileData != null) {
                        // Writes the inherited colorProfile field, which later reads and writes
                        // take under stateLock.
                        colorProfile = profileData.getProfile();
                    }
                }
            }
        }
        // The reader is built from whichever chunks the scan above chose, and any of them may
        // still be null.
        ChunkReader reader = this.imageData.createReader(colorLayer, maskLayer, stateHolder);
        dirty = false;
        if (stateHolder != null && TypeUtils.isInstance(stateHolder, ExtraOptions.class)) {
            ExtraOptions extra = (ExtraOptions) stateHolder;
            dirty = false;
        }
        // Eager loading installs the chunk reader now; otherwise a DeferredReader over this image
        // is installed in its place. If createReader returned null, neither branch sets a reader.
        if (eager || dirty) {
            if (reader != null) {
                this.setReader(reader);
            }
        } else {
            if (reader != null) {
                this.setReader(new LayerHooks.DeferredReader(this));
            }
        }
    }

    /**
     * Locked read of the current blocks, used by writeImage to merge the profile resource.
     */
    private ResourceBlock[] getResources() {
        synchronized (this.stateLock) {
            return this.imageResources.getBlocks();
        }
    }

    /**
     * Merges a resource into an array of resources, replacing any resource that has
     * the same ID. The new resource is appended at the end.
     *
     * @param resources    The resources to merge the new resource into.
     * @param newResource  The new resource to add to the array.
     * @param resourceType Unused.
     * @return An updated list of resources.
     */
    public static ResourceBlock[] mergeResource(ResourceBlock[] resources, ResourceBlock newResource,
            boolean resourceType) {
        // Only resources is checked; newResource is dereferenced only when resources is non-empty.
        if (resources == null) {
            throw new ImageException("resources");
        }
        ResizableList<ResourceBlock> updateList = new ResizableList<ResourceBlock>();
        // Every block whose id equals the new id is dropped and the others keep their order. For
        // example, ids [1, 2, 3] merged with a new block of id 2 give [1, 3, new 2].
        for (ResourceBlock resource : resources) {
            if (newResource.getId() != resource.getId()) {
                updateList.append(resource);
            }
        }
        updateList.append(newResource);
        return updateList.toArray(new ResourceBlock[0]);
    }

    /**
     * Public factory; it forwards every argument unchanged to the private constructor.
     */
    public static PsdImage create(PsdHeader psdHeader, ColorModeData colorModeData,
            ImageResourceSection imageResources,

            LayerAndMaskInfo layerAgMaskInfo, ImageDataSource imageData, ImageCallback callback, int imageIndex,
            StateHolder stateHolder, boolean eager) {
        return new PsdImage(psdHeader, colorModeData, imageResources, layerAgMaskInfo, imageData, callback, imageIndex,
                stateHolder, eager);
    }

    /**
     * With a null callback, the profile stays null, hasTransparency keeps its old value and the
     * color mode data becomes an empty array.
     */
    private void applyColorMode(final ImageCallback callback) {
        ProfileBlob profileData = null;
        if (callback != null) {
            profileData = ProfileUtils.profileOf(callback);
            this.hasTransparency = callback.hasTransparency();
        }
        // Update resources.
        ResizableList<ResourceBlock> newResources = ProfileUtils.mergeBlocks(this.imageResources.getBlocks(),
                profileData, this.imageIndex);
        // Update color data.
        byte[] colourData = profileData == null ? new byte[0] : profileData.getBytes();
        // Resources are replaced before the color data, and both are derived from the same
        // profile.
        this.imageResources.setBlocks(newResources.toArray(new ResourceBlock[0]));
        this.colorData.setData(colourData);
    }

    /**
     * Used as the monitor in writeImage, so writes that share the same state value are serialized.
     */
    public final Object getData() {
        if (this.getStateHolder() != null) {
            return this.getStateHolder().getValue();
        } else {
            return this.emptyValue;
        }
    }

    public final short getColorMode() {
        synchronized (this.stateLock) {
            return this.header.getColorMode();
        }
    }

    @Override
    public final boolean hasAlphaLayers() {
        PsdLayerGroup[] layers = this.fetchLayers();
        if (layers != null && layers.length > 0) {
            for (PsdLayerGroup layer : layers) {
                if (layer.hasAlphaLayers()) {
                    return true;
                }
            }
            return false;
        }
        short colorMode = this.header.getColorMode();
        short channelsCount = this.header.getChannelCount();
        if (colorMode == 3 && channelsCount > 3) {
            return true;
        } else if (colorMode == 4 && channelsCount > 4) {
            return true;
        } else {
            return (colorMode == 1 && channelsCount > 1);
        }
    }

    public final ByteChunk getColorLayer() {
        synchronized (this.stateLock) {
            return this.colorLayer;
        }
    }

    public final ByteChunk getMaskLayer() {
        synchronized (this.stateLock) {
            return this.maskLayer;
        }
    }

    public final void setLayerObjects(final PsdLayer[] value) {
        synchronized (this.stateLock) {
            this.layerAndMaskInfo.setObjects(value);
        }
    }

    @Override
    public final long getRawLength() {
        return 64L;
    }

    @Override
    protected final void onColorSpaceChanged(ImageCallback oldValue, ImageCallback value) {
        // Profile, resources and color data are updated before the base class is notified of the
        // change.
        this.applyColorMode(value);
        super.onColorSpaceChanged(oldValue, value);
    }

    @Override
    protected final void setDimensions(int width, int height) {
        // Only the header stores the dimensions, and getWidth and getHeight read them back from
        // it.
        this.header.setWidth(width);
        this.header.setHeight(height);
    }

    @Override
    public final int getHeight() {
        return this.header.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.header.getWidth();
    }

    /**
     * Same result as fetchLayers, but read under stateLock.
     */
    public final PsdLayerGroup[] getLayers() {
        synchronized (this.stateLock) {
            return this.fetchLayers();
        }
    }

    public final PsdLayerGroup[] fetchLayers() {
        // Returns null once layerAndMaskInfo has been cleared by onDispose.
        LayerAndMaskInfo layerAndMask = this.layerAndMaskInfo;
        PsdLayerGroup[] layers = null;
        if (layerAndMask != null) {
            layers = layerAndMask.getLayers();
        }
        return layers;
    }

    @Override
    public final ColorSpace getColorSpace() {
        return this.header.getColorSpace();
    }

    public final ByteChunk getExtraLayer() {
        synchronized (this.stateLock) {
            return this.extraLayer;
        }
    }

    @Override
    public final ImageData getColorProfile() {
        synchronized (this.stateLock) {
            return this.colorProfile;
        }
    }

    public final PsdLayer[] getLayerObjects() {
        synchronized (this.stateLock) {
            return this.layerAndMaskInfo.getObjects();
        }
    }

    @Override
    public final void setColorProfile(ImageData value) {
        synchronized (this.stateLock) {
            this.colorProfile = value;
        }
    }

    @Override
    protected final void onDispose() {
        // Layers are disposed first, while layerAndMaskInfo still exists to supply them.
        PsdLayerGroup[] layers = this.fetchLayers();
        if (layers != null) {
            for (PsdLayerGroup layer : layers) {
                layer.dispose();
            }
        }
        if (this.colorLayer != null) {
            // The color chunk's data is disposed and detached before the chunk reference is
            // dropped.
            if (this.colorLayer.hasData()) {
                this.colorLayer.getData().dispose();
            }
            this.colorLayer.setData(null);
            this.colorLayer = null;
        }
        // imageData is cleared before updateLayers(null), so that call only clears the layers and
        // builds no new reader.
        this.imageData = null;
        this.updateLayers(null);
        this.colorData = null;
        this.header = null;
        this.imageResources = null;
        this.layerAndMaskInfo = null;
        this.releaseResources();
        super.onDispose();
    }

    /**
     * Passing null also rebuilds the reader from the image data with the current color and mask
     * chunks and no state holder, as long as image data is still present.
     */
    public final void updateLayers(PsdLayerGroup[] value) {
        LayerAndMaskInfo layerInfo = this.layerAndMaskInfo;
        if (layerInfo != null) {
            layerInfo.setLayers(value);
        }
        if (value == null && this.imageData != null) {
            this.setReader(this.imageData.createReader(this.colorLayer, this.maskLayer, null));
        }
    }

    @Override
    public final int getScanlineStride() {
        synchronized (this.stateLock) {
            PsdHeader psd = this.header;
            // Bits per pixel are channels times depth, for example 3 × 8 = 24; that value goes to
            // Maths.alignUp with 32.
            int bitsPerPixel = psd.getChannelCount() * psd.getDepth();
            return Maths.alignUp(bitsPerPixel, 32);
        }
    }

    public final LayerAndMaskInfo getLayerAndMaskInfo() {
        synchronized (this.stateLock) {
            return this.layerAndMaskInfo;
        }
    }

    // Returns the first layer, or the image itself when it has no layers.
    @Override
    public final BaseImage getActiveLayer() {
        PsdLayerGroup[] layers = this.getLayers();
        if (layers != null && layers.length > 0) {
            return layers[0];
        }
        return this;
    }

    /**
     * Removes the last adjustment layer object in an image.
     */
    public final void removeAdjustmentLayers() {
        // The scan records the last AdjustmentLayer, so one call removes at most one object. For
        // example, [A0, X, A1] becomes [A0, X]; without any adjustment layer nothing changes.
        PsdLayer[] objects = this.getLayerObjects();
        if (objects != null) {
            int adjustment = -1;
            for (int i = 0; i < objects.length; i++) {
                if (TypeUtils.isInstance(objects[i], AdjustmentLayer.class)) {
                    adjustment = i;
                }
            }
            if (adjustment == -1) {
                return;
            }
            // Remove the adjustment info data.
            PsdLayer[] newObjects = new PsdLayer[objects.length - 1];
            int count = 0;
            for (int i = 0; i < objects.length; i++) {
                if (i != adjustment) {
                    newObjects[count++] = objects[i];
                }
            }
            this.setLayerObjects(newObjects);
        }
    }

    @Override
    protected final void writeImage(ByteSource destination) {
        // Locks on the state holder's value, or on emptyValue when there is none.
        synchronized (this.getData()) {
            this.prepareWrite();
            OffsetStream stream = new OffsetStream(destination);
            try {
                synchronized (stream.duplicate()) {
                    ImageCallback colorState = this.getCallback();
                    // The profile and resources are re-applied only when transparency changed
                    // since the last applyColorMode.
                    if (colorState != null && this.hasTransparency != colorState.hasTransparency()) {
                        // Ensure that color profile is configured according to the transparency
                        // settings.
                        this.applyColorMode(colorState);
                    }
                    // The profile resource replaces any block with the same id and is appended
                    // last; the blocks are swapped under stateLock.
                    if (this.colorProfile != null) {
                        // Update the profile resource.
                        ProfileHolder profile = new ProfileHolder();
                        profile.setProfile(this.colorProfile);
                        ResourceBlock[] resources = PsdImage.mergeResource(this.getResources(), profile, true);
                        synchronized (this.stateLock) {
                            this.imageResources.setBlocks(resources);
                        }
                    }
                    // Sections go out in PSD order: header, color mode data, image resources,
                    // layer and mask info, then image data.
                    PsdHeader header = this.header;
                    header.writeTo(stream);
                    this.colorData.writeTo(stream);
                    this.imageResources.write(stream, this.imageIndex);
                    this.layerAndMaskInfo.readLayers(stream, this.imageIndex, header.getDepth(), colorState, header, -1);
                    this.imageData.writeTo(stream);
                    // The reader describes the image just written by color mode, compression and
                    // depth, starting at the stream position after the image data.
                    ReaderHandle reader = ImageReaderFactory.createReader(
                            new ImageDescriptor(header.getColorMode(), this.imageData.getCompression(),
                                    header.getDepth()),
                            stream, stream.getPosition(), header, this.getCallback());
                    try {
                        LayerHooks.LayerReader rr = new LayerHooks.LayerReader(this, reader);
                        this.attachReader(this.getBounds(), rr);
                        // The stream length is taken from the reader. The reader is disposed in
                        // the finally block even if attaching fails, and the outer finally always
                        // closes the stream.
                        stream.setLength(reader.getLength());
                    } finally {
                        if (reader != null) {
                            reader.dispose();
                        }
                    }
                }
            } finally {
                stream.close();
            }
        }
    }

    /**
     * Unlocked read that returns null after disposal.
     */
    public final PsdHeader getHeader() {
        return this.header;
    }
}
