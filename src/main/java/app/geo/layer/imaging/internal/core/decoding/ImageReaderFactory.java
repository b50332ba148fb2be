/*
 * Keeps a table from format key to decoder factory, built once when the class loads, and creates
 * image readers through it. The static block pairs every pixel codec with each of ten factory
 * types and registers each factory under the key it reports. createReader resolves the key through
 * lookup, then lets the chosen factory build the reader over the stream, data offset, header and
 * callback. Nothing changes the table after the static block runs.
 */
package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.core.collections.IntMap;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.exceptions.ResourceFormatException;
import app.geo.layer.imaging.internal.core.header.ImageHeader;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory1;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory10;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory2;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory3;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory4;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory5;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory6;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory7;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory8;
import app.geo.layer.imaging.internal.core.readers.DecoderFactory9;
import app.geo.layer.imaging.internal.core.readers.PackedPixelCodec;
import app.geo.layer.imaging.internal.core.readers.RawPixelCodec;

public final class ImageReaderFactory {

    /**
     * Filled only by the static initializer and afterwards only read, through lookup.
     */
    private static final IntMap<FormatKey, DecoderFactory> decoders = new IntMap<>();

    static {
        PixelCodec[] codecs = new PixelCodec[]{
            new RawPixelCodec(),
            new PackedPixelCodec()};

        // Ten decoder factories per codec.
        DecoderFactory[] formats = new DecoderFactory[10 * codecs.length];

        // Slots fill in codec order, so each codec's ten factories sit side by side and index ends
        // at exactly 10 * codecs.length, which is 20 here.
        int index = 0;
        for (PixelCodec codec : codecs) {
            formats[index++] = new DecoderFactory1(codec);
            formats[index++] = new DecoderFactory2(codec);
            formats[index++] = new DecoderFactory3(codec);
            formats[index++] = new DecoderFactory4(codec);
            formats[index++] = new DecoderFactory5(codec);
            formats[index++] = new DecoderFactory6(codec);
            formats[index++] = new DecoderFactory7(codec);
            formats[index++] = new DecoderFactory8(codec);
            formats[index++] = new DecoderFactory9(codec);
            formats[index++] = new DecoderFactory10(codec);
        }

        for (DecoderFactory f : formats) {
            // The key comes from the factory itself, so what is registered depends on the factory
            // classes and not on array position.
            decoders.put(f.key(), f);
        }
    }

    public static ImageReader createReader(FormatKey formatKey, OffsetStream input, long dataOffset, ImageHeader header, ImageCallback callback) {

        DecoderFactory factory = lookup(formatKey);
        return factory.create(input, dataOffset, header, callback);
    }

    /**
     * containsKey is checked before get, so an unsupported key always fails with
     * ResourceFormatException and callers never get back a missing entry.
     */
    public static DecoderFactory lookup(FormatKey formatKey) {

        if (!decoders.containsKey(formatKey)) {
            throw new ResourceFormatException("The specified combination of color mode, compression method and bits count are not supported.");
        }
        return decoders.get(formatKey);
    }
}
