package app.geo.layer.imaging.internal.core.memory;

public interface ImageParser {
}
