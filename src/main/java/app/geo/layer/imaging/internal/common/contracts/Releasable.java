package app.geo.layer.imaging.internal.common.contracts;

import app.geo.layer.imaging.io.ByteSource;

/** A wrapper that can hand out the stream it wraps. */
public interface Releasable {
    ByteSource getInnerStream();
}
