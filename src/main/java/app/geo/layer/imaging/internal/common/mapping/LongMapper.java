package app.geo.layer.imaging.internal.common.mapping;

/** Maps a 64-bit value (such as a 16-bit-per-channel ARGB colour) to another. */
public interface LongMapper {
    long mapLong(long value);
}
