package app.geo.layer.imaging.data.internal.serialization;

public class JsonWriter {
}
