/*
 * Creates a single-frame GIF image from ColorAdjust options, returning null for other option
 * types. A missing palette falls back to the default one, and a supplied one may be flagged sorted
 * through isLocked. Palette size, brightness, hue and saturation feed a descriptor block whose
 * color table size must match the palette. One image block covering the whole width and height is
 * then wrapped with the descriptor and palette into the GifImage.
 */
package com.lanvitec.sdk.core.internal.impl.creators;

import com.lanvitec.sdk.core.internal.impl.gifformat.GifDescriptorBlock;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.gif.Block;
import app.geo.layer.imaging.gif.GifImage;
import com.lanvitec.sdk.core.exceptions.GifException;
import app.geo.layer.imaging.blocks.GifImageBlock;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.BaseImageOptions;
import com.lanvitec.sdk.core.api.PaletteHelper;
import app.geo.layer.imaging.core.ImageCallback;
import com.lanvitec.sdk.core.api.ImageCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.options.ColorAdjust;

/// <summary>
/// Supplier of new indexed GIF image instances.
/// </summary>
public class IndexedImageCreator implements ImageCreator
{
	@Override
	public BaseImage create(OffsetStream streamContainer, BaseImageOptions imageOptions, int width, int height)
	{
		GifImage image = null;
		ColorAdjust options = TypeUtils.tryCast(imageOptions, ColorAdjust.class);
		if (options != null)
		{
			// Sorting is only flagged for a caller palette; the default palette is never marked
			// sorted.
			boolean sortPalette = false;
			ImageCallback colorPalette = options.getPalette();
			if (colorPalette == null)
			{
				colorPalette = PaletteHelper.getDefaultPalette();
			}
			else
			{
				sortPalette = options.isLocked();
			}

			int colorPaletteSize = colorPalette.getEntriesCount();
			byte flags = GifDescriptorBlock.createFlags(colorPaletteSize, true, sortPalette, options.getBrightness());
			GifDescriptorBlock info = new GifDescriptorBlock((short)width, (short)height, flags, options.getHue(), options.getSaturation());
			// A palette of 0 entries skips this check; any other size must equal the table size
			// the descriptor derived.
			if ((info.getColorTableSize() != colorPaletteSize) && (colorPaletteSize > 0))
			{
				throw new GifException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
			}

			byte bitsPerPixel = 1;
			// Counts the doublings from 2 needed to reach the entry count: 2 entries give 1 bit,
			// 16 give 4 and 256 give 8; counts of 2 or fewer stay at 1.
			for (int i = 2; i < colorPalette.getEntriesCount(); i <<= 1)
			{
				bitsPerPixel++;
			}

			// Caps the result at 8 bits for palettes larger than 256 entries.
			if (bitsPerPixel > 8)
			{
				bitsPerPixel = 8;
			}

			// The single block sits at (0, 0) with the same width and height as the descriptor and
			// is also passed to GifImage.create as its own argument.
			GifImageBlock imageBlock = new GifImageBlock(0, 0, (short)width, (short)height, null, false, false, bitsPerPixel);
			image = GifImage.create(info, new Block[]{imageBlock}, colorPalette, options.isEnabled(), imageBlock);
		}
		return image;
	}
}
