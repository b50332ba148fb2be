package app.geo.layer.imaging.core;

/** An object made of pixels: its width, height and bounds. */
public interface Pixelated {
    int getWidth();

    int getHeight();

    ImageContext getBounds();
}
