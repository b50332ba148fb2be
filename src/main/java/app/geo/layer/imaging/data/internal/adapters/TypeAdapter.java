package app.geo.layer.imaging.data.internal.adapters;

import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;

/** Writes values of one type to a writer and reads them back in the same order. */
public interface TypeAdapter {
    void write(Object value, JsonWriter writer);

    Object read(JsonReader reader);
}
