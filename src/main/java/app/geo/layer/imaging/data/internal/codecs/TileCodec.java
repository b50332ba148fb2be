/*
 * Serializes a CipherCore as a null flag, seven ints, a float scale and a float array, and
 * rebuilds it from the same sequence. write and read must keep the same field order, because the
 * reader consumes values by position with no field names. The float array goes through whichever
 * adapter the factory returns for float[].
 */
package app.geo.layer.imaging.data.internal.codecs;

import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;
import app.geo.layer.imaging.data.internal.adapters.TypeAdapter;
import app.geo.layer.imaging.data.internal.adapters.TypeAdapterFactory;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.CipherCore;

public class TileCodec implements TypeAdapter {
  @Override
  public final void write(Object value, JsonWriter writer) {
    // The leading flag lets read return null without consuming any further fields.
    writer.writeNotNull(value != null);

    if (value == null)
      return;

    CipherCore graph = (CipherCore) value;
    writer.writeInt(graph.getMode());
    writer.writeInt(graph.getLevel());
    writer.writeInt(graph.getWidth());
    writer.writeInt(graph.getHeight());
    writer.writeInt(graph.getTileSize());
    writer.writeInt(graph.getColumn());
    writer.writeInt(graph.getRow());
    writer.writeFloat(graph.getScale());

    TypeAdapter adapter = TypeAdapterFactory.getAdapter(TypeUtils.toToken(float[].class));
    adapter.write(graph.getValues(), writer);
  }

  @Override
  public final Object read(JsonReader reader) {
    if (!reader.readNotNull())
      return null;

    int mode = reader.readInt();
    int level = reader.readInt();
    int width = reader.readInt();
    int height = reader.readInt();
    int tileSize = reader.readInt();
    int column = reader.readInt();
    int row = reader.readInt();
    float scale = reader.readFloat();

    TypeAdapter adapter = TypeAdapterFactory.getAdapter(TypeUtils.toToken(float[].class));
    float[] values = (float[]) TypeUtils.cast(adapter.read(reader), float[].class);
    CipherCore graph = new CipherCore(mode);
    graph.setLevel(level);
    graph.setWidth(width);
    graph.setHeight(height);
    graph.setTileSize(tileSize);
    graph.setColumn(column);
    graph.setRow(row);
    // A negative scale or an absent array leaves the values unset, so the rebuilt graph keeps only
    // its mode, dimensions and position.
    if (scale >= 0 && values != null)
      graph.setScaledValues(scale, values);
    return graph;
  }
}
