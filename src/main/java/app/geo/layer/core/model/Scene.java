package app.geo.layer.core.model;

import java.util.Iterator;

import app.geo.layer.core.codec.ImageDecoder;
import app.geo.layer.core.collections.IntMap;
import app.geo.layer.core.collections.MapEntry;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

/**
 * Root container holding keyed maps of scene objects plus a script list. All of them are final and
 * created in the constructor. Getters return the live collections, so callers edit them in place.
 */
public final class Scene extends Container {

    private final IntMap<Integer, Mesh> meshes;
    private final IntMap<Integer, Bitmap2> cameras;
    private final IntMap<Integer, Segment> textures;
    private final IntMap<Integer, Label> materials;
    private final IntMap<Integer, WeightedEdge> sounds;
    private final IntMap<Integer, Frame> models;
    private final IntMap<Integer, Record> nodes;
    private final ResizableList<Counter> scripts;

    private final IntMap<Integer, Container2> effects;

    /**
     * time and scale default to 0.0, and their setters store any double. layer and version default
     * to 0.
     */
    private double time;
    private double scale;

    private final IntMap<Integer, DataBlock> fonts;

    private int layer;
    private ImageDecoder config;

    private int version;

    public Scene(ImageDecoder config) {
        super();

        this.meshes = new IntMap<Integer, Mesh>();
        this.cameras = new IntMap<Integer, Bitmap2>();
        this.textures = new IntMap<Integer, Segment>();
        this.materials = new IntMap<Integer, Label>();
        this.sounds = new IntMap<Integer, WeightedEdge>();
        this.models = new IntMap<Integer, Frame>();
        this.nodes = new IntMap<Integer, Record>();
        this.scripts = new ResizableList<Counter>();
        this.effects = new IntMap<Integer, Container2>();
        this.fonts = new IntMap<Integer, DataBlock>();
        // A null config is replaced by a new ImageDecoder, and no setter exists, so getConfig
        // never returns null.
        this.config = (config == null) ? new ImageDecoder() : config;
    }

    /**
     * Returns the nodes.
     *
     * @return The nodes.
     */
    public final IntMap<Integer, Record> getNodes() {
        return nodes;
    }

    /**
     * Returns the cameras.
     *
     * @return The cameras.
     */
    public final IntMap<Integer, Bitmap2> getCameras() {
        return cameras;
    }

    /**
     * Returns the materials.
     *
     * @return The materials.
     */
    public final IntMap<Integer, Label> getMaterials() {
        return materials;
    }

    /**
     * Returns the scale.
     *
     * @return The scale.
     */
    public final double getScale() {
        return scale;
    }

    /**
     * Sets the scale.
     *
     * @param value The value to set.
     */
    public final void setScale(double value) {
        this.scale = value;
    }

    /**
     * Returns the scripts.
     *
     * @return The scripts.
     */
    public final ResizableList<Counter> getScripts() {
        return scripts;
    }

    /**
     * Returns the models.
     *
     * @return The models.
     */
    public final IntMap<Integer, Frame> getModels() {
        return models;
    }

    /**
     * Disposes every entity value of the map and clears it.
     */
    private static <T> void disposeAll(IntMap<Integer, T> items) {
        Iterator iterator = items.entryIterator();
        while (iterator.hasNext()) {
            final Entity2 entity = (Entity2) TypeUtils.safeCast(((MapEntry) iterator.next()).getValue(), Entity2.class);
            if (null != entity) {
                entity.dispose();
            }
        }

        // Clearing only after the loop ends keeps the iterator valid while entries are disposed.
        items.clear();
    }

    /**
     * Returns the fonts.
     *
     * @return The fonts.
     */
    public final IntMap<Integer, DataBlock> getFonts() {
        return fonts;
    }

    /**
     * Returns the sounds.
     *
     * @return The sounds.
     */
    public final IntMap<Integer, WeightedEdge> getSounds() {
        return sounds;
    }

    /**
     * Returns the textures.
     *
     * @return The textures.
     */
    public final IntMap<Integer, Segment> getTextures() {
        return textures;
    }

    /**
     * Returns the layer.
     *
     * @return The layer.
     */
    public final int getLayer() {
        return layer;
    }

    /**
     * Returns the version.
     *
     * @return The version.
     */
    public final int getVersion() {
        return version;
    }

    /**
     * Returns the time.
     *
     * @return The time.
     */
    public final double getTime() {
        return time;
    }

    /**
     * Sets the version.
     *
     * @param version The version.
     */
    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the effects.
     *
     * @return The effects.
     */
    public final IntMap<Integer, Container2> getEffects() {
        return effects;
    }

    @Override
    protected final void release() {
        // Every map is disposed before super.release closes the children. An object that is both a
        // map value and a child is therefore disposed before it is closed.
        disposeAll(meshes);
        disposeAll(cameras);
        disposeAll(textures);
        disposeAll(materials);
        disposeAll(sounds);
        disposeAll(models);
        disposeAll(nodes);
        disposeAll(effects);
        disposeAll(fonts);

        // Scripts are only removed, never disposed.
        this.scripts.clear();
        super.release();
    }

    /**
     * Returns the config.
     *
     * @return The config.
     */
    public final ImageDecoder getConfig() {
        return config;
    }

    /**
     * Sets the layer.
     *
     * @param value The value to set.
     */
    public final void setLayer(int value) {
        this.layer = value;
    }

    /**
     * Sets the time.
     *
     * @param value The value to set.
     */
    public final void setTime(double value) {
        this.time = value;
    }
}
