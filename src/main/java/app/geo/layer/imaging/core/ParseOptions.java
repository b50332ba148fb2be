package app.geo.layer.imaging.core;

import app.geo.layer.imaging.settings.ColorProfile;

/** How raw data is laid out: the pixel format and the bytes per row. */
public class ParseOptions {
    private ColorSpace pixelFormat;
    private int lineSize;
    private ColorProfile colorModel;
    private int bitDepth;
    private ColorProfile bitmapData;

    public ColorSpace getPixelFormat() {
        return pixelFormat;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setPixelFormat(ColorSpace pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    /** The bytes per row: the line size. */
    public int getRowSizeInBytes() {
        return lineSize;
    }

    public void setRowSizeInBytes(int rowSize) {
        this.lineSize = rowSize;
    }

    public void setColorModel(ColorProfile colorModel) {
        this.colorModel = colorModel;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setBitmapData(ColorProfile bitmapData) {
        this.bitmapData = bitmapData;
    }
}
