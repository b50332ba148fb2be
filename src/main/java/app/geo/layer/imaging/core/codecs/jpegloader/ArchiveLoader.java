/*
 * Reads a block-structured image. The wrapper first reads the leading header and any color table,
 * and then the loop takes blocks until the stream ends, an unrecognized non-extension block
 * appears, or the final byte is reached. Blocks known to BlockRegistry are decoded by their own
 * reader, unknown extension blocks are kept raw, and the first image block is also remembered on
 * its own. Everything is then passed to GifImage.build together with the trailer flag.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.blocks.ExtensionBlock;
import app.geo.layer.imaging.blocks.GifImageBlock;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.codecs.gif.BlockWriter;
import app.geo.layer.imaging.core.codecs.gif.InputStreamWrapper;
import app.geo.layer.imaging.core.codecs.gif.SubBlockReader;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.gif.Block;
import app.geo.layer.imaging.gifmodel.BlockReader;
import app.geo.layer.imaging.gifmodel.BlockRegistry;
import app.geo.layer.imaging.gif.GifImage;

public class ArchiveLoader implements ImageLoader {
    @Override
    public BaseImage load(OffsetStream stream, StateHolder options) {
        InputStreamWrapper wrapper = InputStreamWrapper.wrap(stream, false);
        // Block readers receive a null callback when there is no color table.
        ImageCallback callback = wrapper.hasColorTable() ? BlockWriter.createCallback(stream, wrapper.getColorTable()) : null;
        boolean hasTrailer = false;
        ResizableList<Block> blocks = new ResizableList<>();

        GifImageBlock firstImage = null;
        while (stream.getPosition() < stream.getLength()) {
            if (stream.getPosition() == stream.getLength() - 1L) {
                // The last byte must be the trailer ';'
                if (stream.readByte() == 59) {
                    hasTrailer = true;
                    // Reading the last byte moves the position up to the length, so this continue
                    // ends the loop.
                    continue;
                }

                // Any other final byte ends parsing with hasTrailer still false.
                break;
            }

            BlockReader reader = BlockRegistry.find(stream.getBaseStream());
            if (reader != null) {
                Block block = reader.read(stream, callback);
                // Later image blocks are still appended but never replace firstImage.
                if (TypeUtils.isInstanceOf(block, GifImageBlock.class) && firstImage == null) {
                    firstImage = (GifImageBlock)TypeUtils.castTo(block, GifImageBlock.class);
                }

                blocks.append(block);
                continue;
            }

            // Unknown blocks are kept only if they start with the extension introducer '!'
            byte[] blockHeader = new byte[2];
            if (stream.read(blockHeader) != 2 || (blockHeader[0] & 255) != 33) {
                break;
            }

            byte[] blockData = SubBlockReader.forSize(0).read(stream);
            // The second header byte is kept as the extension's label, stored together with its
            // sub-block data.
            blocks.append(new ExtensionBlock(blockHeader[1], blockData));
        }

        GifImage image = GifImage.build(wrapper, (Block[])blocks.toArray(new Block[0]), callback, hasTrailer, firstImage);
        if (options != null && options.getPayload() != null) {
            image.setTag(options.getPayload());
        }

        return image;
    }
}
