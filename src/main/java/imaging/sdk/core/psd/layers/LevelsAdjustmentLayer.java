/*
 * Builds a Levels adjustment layer from a layer header and resource blocks, and applies it to a
 * pixel buffer in place. The constructor takes the last LevelsResource block and rejects
 * construction when there is none. It then sets mode from the owner image's colour mode, and mode
 * fixes how many channels applyEffect adjusts. applyEffect unpacks each pixel into channel bytes
 * and runs each channel through its own curve, which is resource channel i + 1. For RGB and CMYK
 * it then also runs the composite curve from resource channel 0, and it repacks the pixel with its
 * alpha unchanged.
 */
package imaging.sdk.core.psd.layers;

import app.geo.layer.imaging.internal.common.resources.ResourceBlock;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.core.internal.common.exceptions.ArgumentException;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import imaging.sdk.core.psd.internal.shared.records.LayerHeader;
import imaging.sdk.core.psd.internal.shared.tuples.Pair;
import app.geo.layer.imaging.codec.util.Maths;
import imaging.sdk.core.psd.resources.LevelsChannel;
import imaging.sdk.core.psd.resources.LevelsResource;

/**
 * This class represents Levels Adjustment layer.
 */
public final class LevelsAdjustmentLayer extends AdjustmentLayer
{
	/**
	 * The loop below does not break, so when several LevelsResource blocks are present the last
	 * one wins.
	 */
	private LevelsResource levelsResource;
	private int mode; // index of the last adjusted channel, -1 when the color mode is not supported

	private LevelsAdjustmentLayer(LayerHeader header, ResourceBlock[] blocks)
	{
		super(header, /*mask*/null, blocks);
		setResources(blocks);
		
		for (ResourceBlock block : blocks)
		{
			if (TypeUtils.isInstanceOf(block, LevelsResource.class))
			{
				levelsResource = (LevelsResource)block;
			}
		}
		
		if (levelsResource == null)
		{
			// The layer is disposed before throwing, because the caller never receives a reference
			// to it.
			dispose();
			throw new ImageException("Can not create Levels Adjustment Layer without LevlResource");
		}
		
		// Colour modes not listed here leave mode at its default of 0, so a single channel is
		// adjusted.
		switch (getOwnerImage().getColorMode())
		{
			case 1: // Grayscale
			{
				mode = 0;
				break;
			}
			case 8: // Duotone
			{
				mode = 0;
				break;
			}
			case 3: // RGB
			{
				mode = 2;
				break;
			}
			case 4: // CMYK
			{
				mode = 3;
				break;
			}
			case 9: // LAB
			{
				mode = 2;
				break;
			}
			case 0: // Bitmap
			case 2: // Indexed
			case 7: // Multichannel
			{
				mode = -1;
				break;
			}
		}
	}

	public static LevelsAdjustmentLayer create(LayerHeader header, ResourceBlock[] blocks)
	{
		return new LevelsAdjustmentLayer(header, blocks);
	}
	
	/**
	 * Only RGB and CMYK get the composite curve on top of the per-channel curves; Grayscale,
	 * Duotone and LAB use their channel curves alone.
	 */
	private boolean hasGlobalCurve()
	{
		return getOwnerImage().getColorMode() == 4/*CMYK*/
			|| getOwnerImage().getColorMode() == 3/*RGB*/;
	}
	
	@Override
	public final Pair<int[], ImageContext> applyEffect(ImageContext context, int[] pixels, Point sourceOffset, Point targetOffset)
	{
		// Both arrays hold mode + 1 slots: RGB gives three, filled from resource channels 1 to 3.
		// In unsupported modes mode is -1, so the arrays are empty and the per-pixel loops over j
		// do nothing.
		byte[] channels = new byte[mode + 1];
		LevelsChannel[] curves = new LevelsChannel[mode + 1];
		
		for (int i = 0; i < curves.length; i++)
		{
			if (i > mode)
			{
				switch (getOwnerImage().getColorMode())
				{
				case 0: // Bitmap
				case 2: // Indexed
				case 7: // Multichannel
					throw new ImageException("Levels Adjustment layer is not supported in the Bitmap, Indexed and Multichannel Color Modes");
				case 1: // Grayscale
					throw new ArgumentException("For Grayscale Color mode available only 1 channel: Gray");
				case 8: // Duotone
					throw new ArgumentException("For Duotone Color mode available only 1 channel: Monotone");
				case 3: // RGB
					throw new ArgumentException("For RGB Color mode available only 4 channels: RGB, R, G and B");
				case 4: // CMYK
					throw new ArgumentException("For CMYK Color mode available only 5 channels: CMYK, C, M, Y and K");
				case 9: // LAB
					throw new ArgumentException("For LAB Color mode available only 3 channels: Lightness, A and B");
				}
			}
			
			curves[i] = levelsResource.getChannel(i + 1);
		}

		LevelsChannel globalCurve = hasGlobalCurve() ? levelsResource.getChannel(0) : null;
		boolean hasGlobalCurve = hasGlobalCurve();
		
		for (int i = 0; i < pixels.length; i++)
		{
			// toChannels writes through a one-element holder so that it may supply a different
			// array; reading the holder back keeps channels pointing at the current one.
			byte[][] channelsHolder = {channels};
			toChannels(pixels[i], channelsHolder);
			channels = channelsHolder[0];
			for (int j = 0; j <= mode; j++)
			{
				channels[j] = applyLevels(channels[j], curves[j]);
			}
			if (hasGlobalCurve)
			{
				for (int j = 0; j <= mode; j++)
				{
					channels[j] = applyLevels(channels[j], globalCurve);
				}
			}
			// Alpha is taken from the top byte of the original pixel and passed through unchanged.
			pixels[i] = fromChannels(channels, (byte)(pixels[i] >>> 24));
		}
		
		// The same array, now modified in place, is returned together with a copy of the context.
		return new Pair<>(pixels, context.copy());
	}
	
	/**
	 * Reads the byte as unsigned, subtracts input black and divides by the input range, then
	 * clamps to [0, 255]. It raises that to 1 / (gamma / 100), scales it into the
	 * output range and clamps to [outputBlack, outputWhite]. For example, 128 with inputs 0..255,
	 * gamma 100 and outputs 0..255 gives 128 / 255 ≈ 0.502, times 255 = 128 before the byte
	 * conversion.
	 */
	private static byte applyLevels(byte originalValue, LevelsChannel levels)
	{
		double v = Maths.pow(Maths.min(255.0, Maths.max(0.0, ((double)(originalValue & 0xFF) - levels.getInputBlack()) / (levels.getInputWhite() - levels.getInputBlack()))), 1.0f/(levels.getGamma() / 100.0f));

		v = v * (levels.getOutputWhite() - levels.getOutputBlack()) + levels.getOutputBlack();
		
		return TypeUtils.toByte(Maths.min(levels.getOutputWhite(), Maths.max(levels.getOutputBlack(), v)));
	}
}
