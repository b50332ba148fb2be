/*
 * Builds a Hue/Saturation adjustment layer from resource blocks; construction fails unless a
 * HueSaturationResource is present. applyEffect first records the offsets and passes the pixel
 * buffer to storePixels, then rewrites every pixel in place. In master mode each pixel gets a
 * global hue, lightness and saturation change. Every active colour range whose span holds the
 * pixel's original hue then shifts it, fully in the range core and scaled by intensity in the
 * falloff. In colorize mode each pixel keeps only its own saturation and lightness, takes the
 * resource hue, and is then adjusted with no further hue offset.
 */
package imaging.sdk.core.psd.layers;

import app.geo.layer.imaging.internal.common.resources.ResourceBlock;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import imaging.sdk.core.psd.internal.shared.color.ColorConverter;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import imaging.sdk.core.psd.internal.shared.records.LayerHeader;
import imaging.sdk.core.psd.internal.shared.tuples.Pair;
import app.geo.layer.imaging.codec.util.Maths;
import imaging.sdk.core.psd.resources.ColorRange;
import imaging.sdk.core.psd.resources.HueSaturationResource;

/**
 * This class represents Hue/Saturation adjustment layer.
 */
public final class HueSaturationAdjustmentLayer extends AdjustmentLayer
{
	/**
	 * Holds the last HueSaturationResource found among the blocks.
	 */
	private HueSaturationResource hueResource;
	
	private HueSaturationAdjustmentLayer(LayerHeader header, ResourceBlock[] blocks)
	{
		super(header, /*mask*/null, blocks);
		setResources(blocks);
		
		for (ResourceBlock block : blocks)
		{
			if (TypeUtils.isInstanceOf(block, HueSaturationResource.class))
			{
				hueResource = (HueSaturationResource)block;
			}
		}
		
		if (hueResource == null)
		{
			// The layer is disposed before throwing, because the caller never receives a reference
			// to it.
			dispose();
			throw new ImageException("Can not create HueSaturation Adjustment Layer without Hue2Resource");
		}
	}

	public static HueSaturationAdjustmentLayer create(LayerHeader header, ResourceBlock[] blocks)
	{
		return new HueSaturationAdjustmentLayer(header, blocks);
	}

	@Override
	public final Pair<int[], ImageContext> applyEffect(ImageContext context, int[] pixels, Point sourceOffset, Point targetOffset)
	{
		setTargetX(targetOffset.getX());
		setSourceX(sourceOffset.getX());
		setSourceY(sourceOffset.getY());
		setTargetY(targetOffset.getY());
		// storePixels is called before any pixel is changed in place below.
		storePixels(new ImageContext(0, 0, context.getWidth(), context.getHeight()), pixels);
		
		int brightness = hueResource.getBrightness();
		short saturation = hueResource.getSaturation();
		short hue = hueResource.getHue();
		
		// Master mode
		if (!hueResource.isColorize())
		{
			for (int i = 0; i < pixels.length; i++)
			{
				int originalColor = pixels[i];
				// The global adjustment comes first; the ranges below then shift this result
				// further.
				int resultingColor = adjustHueSaturation(originalColor, hue, brightness, saturation);
	
				// Applying corrections
		        double[] h = {0.0};
		        double[] s = {0.0};
				double[] l = {0.0};
				// Range matching uses the hue of the original colour, not the adjusted one, so
				// each range selects pixels by their input hue.
				rgbToHsl(originalColor, h, s, l);
				
				double currentHue = h[0];
				
				ColorRange[] ranges = hueResource.getRanges();
				
				for (int j = 0; j < ranges.length; j++)
				{
					final ColorRange range = ranges[j];
					// Ranges with no hue, brightness or saturation offset are skipped entirely.
					if (range.getHue() == 0
							&& range.getBrightness() == 0
							&& range.getSaturation() == 0)
					{
						continue;
					}
					
					if (range.contains(currentHue))
					{
						// Intensity is clamped to [0, 1]. In the falloff every offset is scaled by
						// it, so intensity 0.5 with a hue offset of 20 shifts the hue by 10.
						final double intensity = Maths.max(0.0, Maths.min(1.0, range.getIntensity(currentHue)));
						if (range.isInCore(currentHue))
						{
							resultingColor = shiftColor(resultingColor, range.getHue(), range.getBrightness(), range.getSaturation());
						}
						else
						{
							resultingColor = shiftColor(resultingColor, range.getHue() * intensity, range.getBrightness() * intensity, range.getSaturation() * intensity);
						}
					}
				}
				
				pixels[i] = resultingColor;
			}
		}
		// Colorize mode
		else
		{
			// Remaps the stored value around 50, so 75 becomes 50 and 25 becomes -50.
			brightness -= 50;// centered at 0
			brightness *= 2;
			
			for (int i = 0; i < pixels.length; i++)
			{
				int color = pixels[i];

				double[] h = {0.0};
		        double[] s = {0.0};
				double[] l = {0.0};
				rgbToHsl(color, h, s, l);
				
	            double s2 = s[0];
	            double l2 = l[0];

	            //Correcting
	            byte[] red = {0};
	            byte[] green = {0};
	            byte[] blue = {0};
	            // The pixel's own hue is discarded here; the resource hue plus 360 is passed, with
	            // the pixel's saturation and lightness.
	            ColorConverter.fromHsl(hue + 360, s2, l2, red, green, blue);

	            pixels[i] = adjustHueSaturation(ColorConverter.toRgb(red[0], green[0], blue[0]), 0.0, brightness, saturation);
			}
		}
		
		return new Pair<>(pixels, context);
	}
	
	/**
	 * The hue offset is added modulo 360. brightnessOffset goes through adjustLightness onto l.
	 * saturationOffset moves s toward 100 when positive and toward 0 when negative, in proportion
	 * to the remaining distance. With s = 40, an offset of 50 gives 40 + 60 * 0.5 = 70 and an
	 * offset of -50 gives 40 - 20 = 20. Alpha comes from the original top byte.
	 */
	private static int adjustHueSaturation(int color, double hueOffset, double brightnessOffset, double saturationOffset)
	{
		double[] h = {0.0};
		double[] s = {0.0};
		double[] l = {0.0};
		rgbToHsl(color, h, s, l);
		
        double h2 = h[0];
        double s2 = s[0];
        double l2 = l[0];

		h2 += hueOffset;
		h2 %= 360;
		
		l2 = adjustLightness(l2, brightnessOffset);

		// Ensure S is between 0 and 100
		s2 = Maths.min(100.0, Maths.max(0.0, s2 + (saturationOffset > 0 ? (100 - s2) * (saturationOffset / 100D) : s2 * (saturationOffset / 100D))));
		byte lValue = TypeUtils.toByte(l2);
		
		// Java's % keeps the sign of the dividend, so -30 % 360 stays -30, and adding 360 gives
		// 330.
		if (h2 < 0)
		{
			h2 += 360;
		}

		byte[] red = {0};
		byte[] green = {0};
		byte[] blue = {0};
		ColorConverter.fromHsl(h2, s2, lValue & 0xFF, red, green, blue);
		
		return ColorConverter.toArgb(red[0], green[0], blue[0], (byte)(color >>> 24));
	}
	
	/**
	 * Splits the ARGB value and blends each channel against the pixel's min and max channel using
	 * the saturation offset. It converts the blended colour to HSL, applies the hue offset and
	 * adjustLightness, converts back and keeps the original alpha.
	 */
	private static int shiftColor(int color, double hueOffset, double brightnessOffset, double saturationOffset)
	{
        byte[] red = {0};
		byte[] green = {0};
		byte[] blue = {0};
		byte[] alpha = {0};
		ColorConverter.splitArgb(color, red, green, blue, alpha);

		byte r = red[0];
		byte g = green[0];
		byte b = blue[0];
		byte a = alpha[0];
		
		byte min = Maths.minByte(b, Maths.minByte(r, g));
		byte max = Maths.maxByte(b, Maths.maxByte(r, g));
		
		//Corrections depending on saturation
		byte r2 = blendChannel(r, saturationOffset, min, max);
		byte g2 = blendChannel(g, saturationOffset, min, max);
		byte b2 = blendChannel(b, saturationOffset, min, max);
		
        double[] h = {0};
        double[] s = {0};
        double[] l = {0};
		ColorConverter.toHsl(r2, g2, b2, h, s, l);
		double h2 = h[0];
		double s2 = s[0];
		double l2 = l[0];

		//Applying hue offset
		h2 = (h2 + hueOffset) % 360;
		
		//Applying brightness offset
		l2 = adjustLightness(l2, brightnessOffset);

		if (h2 < 0)
		{
			h2 += 360;
		}
		
		// Corrected color
		red[0] = r2;
		green[0] = g2;
		blue[0] = b2;
        ColorConverter.fromHsl(h2, s2, l2, red, green, blue);
		return ColorConverter.toArgb(red[0], green[0], blue[0], a);
	}

	/**
	 * The offset arrives as a percentage and becomes a fraction. For a positive offset the
	 * difference is min minus channel, otherwise channel minus max. It is wrapped to a byte and
	 * read back unsigned: min 50 with channel 100 gives -50, stored as 0xCE and read as 206. That
	 * value times the offset is added to the channel before the clamp on the return line.
	 */
	private static byte blendChannel(byte channel, double offset, byte min, byte max)
	{
		double c = channel & 0xFF;
		byte c2;
		
		offset /= 100.0; // percentage to fraction
		
		if (offset > 0)
		{
			final int x = min & 0xFF;
			final int y = channel & 0xFF;
			c2 = (byte)(x - y);
		}
		else
		{
			final int x = channel & 0xFF;
            final int y = max & 0xFF;
            c2 = (byte)(x - y);
		}
		
		return TypeUtils.toByte(Maths.min(max & 0xFF, Maths.max(min & 0xFF, c + (c2 & 0xFF) * offset)));
	}

	/**
	 * Takes bits 16, 8 and 0 as R, G and B; the alpha byte is ignored.
	 */
	private static void rgbToHsl(int color, double[] h, double[] s, double[] l)
	{
		int x = (byte)(color >> 16);// R
		int y = (byte)(color >> 8);// G
		int z = (byte)(color);// B
		ColorConverter.toHsl((byte)x, (byte)y, (byte)z, h, s, l);
	}
	
	/**
	 * Returns value + value * amount / (101 - |amount|), clamped to [0, 100]. The 101 keeps the
	 * divisor at 1 or more for |amount| up to 100. For value 50, amount 50 gives about 99.0 and
	 * amount -50 about 1.0.
	 */
	private static double adjustLightness(double value, double amount)
	{
		return Maths.min(100.0, Maths.max(0.0, value + value / (101.0 - Maths.abs(amount)) * amount));
	}
}
