/*
 * Reads a preview document and copies the option payload as a tag onto the preview and onto every
 * sub-block it holds. Kind 0 is treated as a BinaryEpsPreview with raster and EPS parts; any other
 * kind is treated as a RasterBlock with an embedded block.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.eps.PreviewReader;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.image.eps.BinaryEpsPreview;
import app.geo.layer.image.eps.PreviewBase;
import app.geo.layer.image.eps.RasterBlock;
import app.geo.layer.imaging.preview.SelectionHint;

public class ResourceLoader implements ImageLoader {
    /**
     * Static, so every ResourceLoader reads through this same PreviewReader instance.
     */
    public static final PreviewReader helper = new PreviewReader();

    @Override
    public BaseImage load(OffsetStream stream, StateHolder options) {
        PreviewBase preview = helper.read(stream.getBaseStream());
        // Null sub-blocks are skipped, so only the blocks that are present receive the tag.
        if (options != null && options.getPayload() != null) {
            preview.setTag(options.getPayload());
            if (preview.getParentBlock() != null) {
                preview.getParentBlock().setTag(options.getPayload());
            }

            if (preview.getKind() == 0) {
                BinaryEpsPreview binaryPreview = (BinaryEpsPreview)TypeUtils.castTo(preview, BinaryEpsPreview.class);
                if (binaryPreview.getRasterBlock() != null) {
                    binaryPreview.getRasterBlock().setTag(options.getPayload());
                }

                if (binaryPreview.getEpsPreview() != null) {
                    binaryPreview.getEpsPreview().setTag(options.getPayload());
                }
            } else {
                RasterBlock rasterBlock = (RasterBlock)TypeUtils.castTo(preview, RasterBlock.class);
                if (rasterBlock.getEmbeddedBlock() != null) {
                    rasterBlock.getEmbeddedBlock().setTag(options.getPayload());
                }
            }
        }

        // When castTo yields a SelectionHint for the options, the first entry is selected; this
        // runs whether or not a payload was given.
        if (TypeUtils.castTo(options, SelectionHint.class) != null) {
            preview.setSelectedIndex(0);
        }

        return preview;
    }
}
