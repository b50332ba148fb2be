package app.geo.layer.imaging.core;

import app.geo.layer.imaging.internal.runtime.streams.StreamTracker;
import app.geo.layer.imaging.meta.ValueProvider;

/** Provider of the stream trackers documents report to. */
public class StreamTrackerProvider implements ValueProvider<StreamTracker> {
}
