/*
 * Composites layer pixel rows into one buffer that holds five bytes per pixel. The first call to
 * blend allocates the buffer and copies the incoming rows into it. Each later call mixes its rows
 * over what is already there, weighted by the group opacity and by the pixel's fifth channel when
 * one is present. setInfo must be called before blend, because both passes read the channel count
 * from info. getOutput returns the live buffer, which is null until blend has run once.
 */
package imaging.library.internal.psd.rendering.composite.pixels;

import imaging.library.internal.psd.model.Plane;
import app.geo.layer.imaging.layers.PsdLayerGroup;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.StateHolder;
import imaging.library.internal.psd.rendering.composite.math.AlphaMath;

public class AlphaBlendFilter implements EventSink {

    private Plane[] layers;
    private PsdLayerGroup info;
    private byte[] outputBytes;
    private ImageContext imageContext = new ImageContext();
    // five bytes per pixel
    private final int stride;

    public AlphaBlendFilter(ImageContext state) {
        // Copies the caller's context into a private one so later changes by the caller do not
        // affect the buffer height used at allocation.
        state.copyTo(imageContext);
        this.stride = state.getWidth() * 5;
    }

    public byte[] getOutput(){
        return this.outputBytes;
    }

    public void setInfo(PsdLayerGroup p){
        this.info = p;
    }

    public void setLayers(Plane[] plains) {
        this.layers = plains;
    }

    @Override
    public void blend(ImageContext context, byte[] channels, Point leftIn, Point rightIn) {
        int l1 = context.getTop();
        int l2 = context.getBottom();
        int l3 = context.getLeft();

        byte[] out = this.outputBytes;
        int pixOffset = 0;
        if (out == null) {
            // first pass copies the source pixels
            out = this.outputBytes = new byte[this.stride * imageContext.getHeight()];
            // The mask keeps the channel count in 0..65535, so it is read as unsigned 16-bit; it
            // is also the number of input bytes consumed per pixel.
            int i = info.getChannelCount() & 65535;
            int l5 = this.stride * l1 + context.getOffset();
            int l6 = context.getRight();
            for (int y=l1; y < l2; y++) {
                int dst = l5;
                for (int x=l3; x < l6; x++) {
                    out[dst] = channels[pixOffset];
                    out[dst + 1] = channels[pixOffset + 1];
                    out[dst + 2] = channels[pixOffset + 2];
                    out[dst + 3] = channels[pixOffset + 3];
                    // When the source has no fifth channel, the fifth byte is set to -1 (0xFF), so
                    // every pixel from a four-channel first pass counts as fully covered.
                    out[dst + 4] = i > 4 ? channels[pixOffset + 4] : -1;
                    // Advancing by the channel count rather than by 5 skips any channels beyond
                    // the fifth.
                    pixOffset += i;
                    dst += 5;
                }
                l5 += this.stride;
            }
        } else {
            int l4 = l3 * 5;
            // Opacity is masked to 0..255; when there is no fifth channel it is the alpha for
            // every pixel.
            int i1 = info.getOpacity() & 255;
            int i2 = info.getChannelCount() & 65535;
            int i4 = context.getWidth();
            for (int y=l1; y < l2; y++) {
                int dst = this.stride * y + l4;
                for (int x=0; x < i4; x++) {
                    byte b1 = channels[pixOffset++];
                    byte b2 = channels[pixOffset++];
                    byte b3 = channels[pixOffset++];
                    byte b4 = channels[pixOffset++];
                    byte a = (byte) i1;
                    if (i2 > 4) {
                        // With a fifth channel, the per-pixel value is merged with the opacity
                        // through AlphaMath.combine, and the extra byte is consumed.
                        a = (byte) AlphaMath.combine(channels[pixOffset] & 255, i1);
                        pixOffset++;
                    }

                    byte p1 = out[dst];
                    byte p2 = out[dst + 1];
                    byte p3 = out[dst + 2];
                    byte p4 = out[dst + 3];
                    // The alpha is a signed byte, so 255 appears as -1; that value copies the new
                    // pixel and 0 keeps the old one, and both skip the arithmetic.
                    switch (a){
                        case -1:
                            out[dst] = b1;
                            out[dst + 1] = b2;
                            out[dst + 2] = b3;
                            out[dst + 3] = b4;
                            break;
                        case 0:
                            out[dst] = p1;
                            out[dst + 1] = p2;
                            out[dst + 2] = p3;
                            out[dst + 3] = p4;
                            break;
                        default:
                            // Worked example: effAlpha 128, new 200 over old 100 gives 200*128/255
                            // = 100 plus 100*127/255 = 49, so 149; the integer division truncates
                            // each term.
                            int effAlpha = a & 255;
                            int red = ((b1 & 255) * effAlpha)/255;
                            int green = ((b2 & 255) * effAlpha)/255;
                            int blue = ((b3 & 255) * effAlpha)/255;
                            int alpha = ((b4 & 255) * effAlpha)/255;
                            int inverse = 255 - effAlpha;
                            out[dst] = (byte) (red+((p1 & 255) * inverse)/255);
                            out[dst + 1] = (byte) (green+((p2 & 255) * inverse)/255);
                            out[dst + 2] = (byte) (blue+((p3 & 255) * inverse)/255);
                            // Only the first four bytes are rewritten here; the fifth byte keeps
                            // the value from the first pass.
                            out[dst + 3] = (byte) (alpha+((p4 & 255) * inverse)/255);
                    }
                    dst += 5;
                }
            }
        }
    }

    @Override
    public void blendAll(ImageContext context, byte[] channels, Point leftIn, Point rightIn, StateHolder stateHolder) {
        // stateHolder is ignored, so blendAll behaves exactly like blend.
        this.blend(context,channels,leftIn,rightIn);
    }
}
