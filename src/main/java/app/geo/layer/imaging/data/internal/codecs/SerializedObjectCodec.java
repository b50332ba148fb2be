/*
 * Stores a BaseImage inline as a length-prefixed block. A placeholder long is written first, then
 * the image streams itself out, then the placeholder is overwritten with the end offset so a
 * reader can jump past the block.
 */
package app.geo.layer.imaging.data.internal.codecs;

import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;
import app.geo.layer.imaging.data.internal.streams.OffsetSource;
import app.geo.layer.imaging.data.internal.adapters.TypeAdapter;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ManagedDocument;

public class SerializedObjectCodec implements TypeAdapter {
  @Override
  public final void write(Object o, JsonWriter writer) {
    writer.writeNotNull(o != null);

    if (o == null)
      return;

    ManagedDocument value = (BaseImage) o;
    ByteSource output = writer.getOutput();
    long startPos = output.position();

    // Write dummy value to reserve space for length.
    writer.writeLong(0);

    value.writeTo(new OffsetSource(output, 0));

    // endPos is the output's total length, an absolute offset rather than a byte count, and read
    // seeks to it directly.
    long endPos = output.length();

    // Write the actual stream length into the reserved space.
    output.seek(startPos); writer.writeLong(endPos);

    // Skip object data.
    output.seek(endPos);
  }

  @Override
  public final Object read(JsonReader reader) {
    if (!reader.readNotNull())
      return null;

    long length = reader.readLong(); ByteSource source = reader.getSource();
    // The finally seek moves the source past the block even when loading throws, so later fields
    // are read from the right place.
    try {
      return BaseImage.loadSimple(new OffsetSource(source, 0));
    }
    finally { source.seek(length); }
  }
}
