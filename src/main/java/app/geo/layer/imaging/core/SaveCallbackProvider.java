package app.geo.layer.imaging.core;

import app.geo.layer.imaging.internal.runtime.streams.SaveCallback;
import app.geo.layer.imaging.meta.ValueProvider;

/** Provider of the callbacks told when documents are saved. */
public class SaveCallbackProvider implements ValueProvider<SaveCallback> {
}
