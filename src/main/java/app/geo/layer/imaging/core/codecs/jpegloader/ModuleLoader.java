/*
 * Decodes a layered raster document by reading its sections in a fixed order: header, color mode
 * data and image resources, then layer data, then the merged image data. Each reader depends on
 * the stream position left by the one before it. An ImageBlock is built when the format calls for
 * it and is passed to both the layer parser and the image data reader. Static LayerSupport state
 * is reset or fed the options before parsing, and if parsing fails, layers already read are
 * disposed and the error is rethrown.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.psd.ColorModeData;
import app.geo.layer.imaging.core.codecs.psd.ImageDataReader;
import app.geo.layer.imaging.internal.common.sections.ImageResourceSection;
import app.geo.layer.imaging.core.codecs.psd.LayerData;
import app.geo.layer.imaging.core.codecs.psd.LayerParser;
import app.geo.layer.imaging.core.codecs.psd.PsdHeader;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.layers.LayerSupport;
import app.geo.layer.imaging.layers.PsdLayerGroup;
import app.geo.layer.imaging.options.LayerOptions;
import app.geo.layer.imaging.photoshop.ImageBlock;
import app.geo.layer.imaging.psd.PsdImage;
import app.geo.layer.imaging.internal.common.resources.ResourceBlock;
import app.geo.layer.imaging.resources.ResourceTag;

public class ModuleLoader implements ImageLoader {
    @Override
    public BaseImage load(OffsetStream stream, StateHolder options) {
        // The section readers expect the stream to start at the header, so the position is rewound
        // even if a matcher left it somewhere else.
        stream.resetPosition();
        PsdHeader header = PsdHeader.readHeader(stream);
        ColorModeData colorModeData = ColorModeData.read(stream);
        ImageResourceSection resources = ImageResourceSection.read(stream);
        ImageBlock imageBlock = null;
        LayerData layerData = null;
        // Example: a version 1 header with empty color mode data skips this block, so imageBlock
        // stays null for both LayerParser and ImageDataReader; a version 2 or 8 header always
        // builds one.
        if (header.getVersion() == 2 || header.getVersion() == 8 || colorModeData.getData().length > 0) {
            ResourceBlock[] blocks = resources.getBlocks();
            int blockCount = blocks.length;

            for(int index = 0; index < blockCount; ++index) {
                ResourceBlock block = blocks[index];
                // Only the first ResourceTag is used, because the break stops the scan; if there
                // is none, the fallback below builds the block from color mode data alone.
                if (TypeUtils.isInstanceOf(block, ResourceTag.class)) {
                    imageBlock = new ImageBlock(colorModeData.getData(), ((ResourceTag)TypeUtils.castTo(block, ResourceTag.class)).getData());
                    break;
                }
            }

            if (imageBlock == null) {
                imageBlock = new ImageBlock(colorModeData.getData());
            }
        }

        // Null options reset the shared layer state, while options of any other non-LayerOptions
        // type leave it unchanged.
        if (options == null) {
            LayerSupport.reset();
        } else if (TypeUtils.isInstanceOf(options, LayerOptions.class)) {
            LayerSupport.track((LayerOptions)options);
        }

        try {
            layerData = LayerParser.parse(stream, header, imageBlock);
            resources.getBlocks();
            // The last argument is true only when the parsed document has no layers.
            RasterImage image = PsdImage.create(header, colorModeData, resources, layerData, ImageDataReader.read(stream, header, imageBlock, layerData.getMaskInfo()), imageBlock, 6, options, layerData.getLayers().length == 0);
            if (options != null && options.getPayload() != null) {
                image.setTag(options.getPayload());
            }

            BaseImage result = image;
            return result;
        } catch (Throwable error) {
            // Release the layers read so far before rethrowing
            if (layerData != null) {
                // layerData is still null if LayerParser.parse itself throws, so in that case
                // nothing is disposed.
                PsdLayerGroup[] layers = layerData.getLayers();
                if (layers != null) {
                    int layerCount = layers.length;

                    for(int index = 0; index < layerCount; ++index) {
                        ImageReader layer = layers[index];
                        // Null or already closed layers are skipped, so each remaining layer is
                        // disposed only once here.
                        if (layer != null && !layer.isClosed()) {
                            layer.dispose();
                        }
                    }
                }
            }

            throw error;
        }
    }
}
