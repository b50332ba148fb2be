package app.geo.layer.imaging.core;

import app.geo.layer.imaging.factories.Factory;

/** Factory of the listeners told the progress of image creation. */
public class ProgressListenerFactory implements Factory<ProgressListener> {
}
