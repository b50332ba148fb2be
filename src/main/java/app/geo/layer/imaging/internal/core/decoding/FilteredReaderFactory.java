/*
 * Keeps a table from format key to filtered decoder factory and builds filtered image readers from
 * it. The static block creates each of ten factory types once per filter codec, twenty in all, and
 * registers each under the key it reports. createFilteredReader resolves the key through lookup,
 * then passes the stream, data offset, header, callback, color map, background color and state
 * holder on to the chosen factory. The table is public, so other code can read it without going
 * through lookup.
 */
package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.imaging.chunks.ByteChunk;
import app.geo.layer.core.collections.IntMap;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.exceptions.ResourceFormatException;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory1;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory10;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory2;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory3;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory4;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory5;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory6;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory7;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory8;
import app.geo.layer.imaging.internal.core.filtered.FilteredDecoderFactory9;
import app.geo.layer.imaging.internal.core.filtered.PackedFilterCodec;
import app.geo.layer.imaging.internal.core.filtered.RawFilterCodec;
import app.geo.layer.imaging.internal.core.header.ImageHeader;

public final class FilteredReaderFactory {

    /**
     * Assigned once in the static initializer; code that reads this map directly bypasses the
     * unsupported-key check that lookup performs.
     */
    public static final IntMap<FormatKey, FilteredDecoderFactory> factories;

    static {
        factories = new IntMap<FormatKey, FilteredDecoderFactory>();

        FilterCodec[] codecs = new FilterCodec[]{
            new RawFilterCodec(),
            new PackedFilterCodec()};

        // Ten decoder factories per codec.
        FilteredDecoderFactory[] formats = new FilteredDecoderFactory[10 * codecs.length];

        // index walks the array in codec order, raw codec first, and ends at 20, the array's
        // length.
        int index = 0;
        for (FilterCodec codec : codecs) {
            formats[index++] = new FilteredDecoderFactory1(codec);
            formats[index++] = new FilteredDecoderFactory2(codec);
            formats[index++] = new FilteredDecoderFactory3(codec);
            formats[index++] = new FilteredDecoderFactory4(codec);
            formats[index++] = new FilteredDecoderFactory5(codec);
            formats[index++] = new FilteredDecoderFactory6(codec);
            formats[index++] = new FilteredDecoderFactory7(codec);
            formats[index++] = new FilteredDecoderFactory8(codec);
            formats[index++] = new FilteredDecoderFactory9(codec);
            formats[index++] = new FilteredDecoderFactory10(codec);
        }

        for (FilteredDecoderFactory f : formats) {
            // Each factory is registered under its own key(), so the set of supported keys follows
            // from the factory classes.
            factories.put(f.key(), f);
        }
    }

    public static FilteredImageReader createFilteredReader(FormatKey formatKey, OffsetStream input, long dataOffset, ImageHeader header, ImageCallback callbackHandler, ByteChunk colorMap, ByteChunk backgroundColor, StateHolder state) {

        FilteredDecoderFactory codec = lookup(formatKey);
        // Every argument is passed through as given; this class adds nothing but the key
        // resolution.
        return codec.createFilteredReader(input, dataOffset, header, callbackHandler, colorMap, backgroundColor, state);
    }

    public static FilteredDecoderFactory lookup(FormatKey formatKey) {
        // An absent key turns into null here, and the null check below converts it into a
        // ResourceFormatException.
        FilteredDecoderFactory codec = factories.containsKey(formatKey) ? factories.get(formatKey) : null;

        if (codec == null) {
            // The message names only color mode and compression, not bit count.
            throw new ResourceFormatException("The specified combination of color mode and compression method are not supported.");
        }

        return codec;
    }
}
