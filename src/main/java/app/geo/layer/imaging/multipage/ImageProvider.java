/*
 * Contract for types exposing a Scene, implemented by both image classes here.
 */
package app.geo.layer.imaging.multipage;

import app.geo.layer.core.model.Scene;

public interface ImageProvider {
    Scene getImageData();
}
