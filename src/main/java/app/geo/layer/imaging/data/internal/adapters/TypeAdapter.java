package app.geo.layer.imaging.data.internal.adapters;

public interface TypeAdapter {
}
