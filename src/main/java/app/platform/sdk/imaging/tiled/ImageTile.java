package app.platform.sdk.imaging.tiled;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.platform.sdk.imaging.common.system.loaders.TileLoader;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.imaging.core.StateHolder;

/**
 Represents single image tile
 */

public final class ImageTile extends TileBase {

    /**
     Initializes a new instance of the <see cref="ImageTile"/> class.

     @param tiledImage The tiled image.
     @param page The tile index.
     @param tag Holds references to shared states.
     */

    public ImageTile(TiledImage tiledImage, int page, StateHolder tag) {

        setContainer(tiledImage);
        tileIndex = page;
        height = tiledImage.getHeight();
        width = tiledImage.getWidth();
        tileSize = tiledImage.getImageInfo().getTileWidth() * tiledImage.getImageInfo().getTileHeight();
        setDispatcher(new TileLoader(tiledImage, tileIndex, tag));
    }

    /**
     Gets the size of the memory.

     @return The memory size.
     */
    @Override
    public final long getMemorySize() {

        return 8192;
    }

    /**
     Sets the size of original Image data.
     */
    @Override
    protected final void setSize(int width, int height) {

        this.width = width;
        this.height = height;
    }

    private int height;

    /**
     Gets original height

     @return The original height. *
     */
    @Override
    public final int getHeight() {


        return height;
    }

    private int width;

    /**
     Gets original width.

     @return The original width. *
     */
    @Override
    public final int getWidth() {


        return width;
    }


    /**
     Loads data to Image from specified by {@code source}; does nothing for a tile.

     @param source Source stream.
     */
    @Override
    public final void loadData(ByteSource source) {


    }

    private int tileIndex;

    private int tileSize;

    /**
     Gets the bits per pixel.

     @return The bits per pixel.
     */
    @Override
    public final int getBitsPerPixel() {


        return tileSize;
    }


    /**
     Save the specified source.

     @param source Source
     */
    @Override
    protected final void writeToStream(ByteSource source) {

        throw new NotImplementedError("Protected method SaveData not implemented.");
    }
}
