/*
 * Builds a new, empty PSD image from BlockSettings options, returning null when the options are
 * another type or the stream container is null. Sections are assembled in order (header, color
 * mode data, image resources, image information, layer and mask) and handed with the palette and
 * version to PsdImage.create. Block sizes 2 and 8 require a palette. For them the palette is
 * converted and its raw data goes into the color mode section, and that converted palette replaces
 * the original for the resources and the image.
 */
package com.lanvitec.sdk.core.internal.impl.creators;

import app.geo.layer.imaging.internal.common.util.TypeUtils;
import com.lanvitec.sdk.core.internal.impl.sections.ColorModeDataSection;
import com.lanvitec.sdk.core.internal.impl.sections.HeaderSection;
import app.geo.layer.imaging.internal.common.sections.ImageResourceSection;
import com.lanvitec.sdk.core.internal.impl.sections.ImageInfoSection;
import com.lanvitec.sdk.core.internal.impl.sections.LayerMaskSection;
import app.geo.layer.imaging.psd.PsdImage;
import app.geo.layer.imaging.internal.common.resources.ResourceBlock;
import com.lanvitec.sdk.core.exceptions.ResourceFormatException;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.BaseImageOptions;
import com.lanvitec.sdk.core.api.ColorPalette;
import app.geo.layer.imaging.core.ImageCallback;
import com.lanvitec.sdk.core.api.ImageCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.options.BlockSettings;

public class PsdImageCreator implements ImageCreator
{
	@Override
	public BaseImage create(OffsetStream streamContainer, BaseImageOptions imageOptions, int width, int height)
	{
		PsdImage image = null;
		BlockSettings settings = TypeUtils.tryCast(imageOptions, BlockSettings.class);
		if ((settings != null) && (streamContainer != null))
		{
			ImageCallback colorTable = settings.getPalette();
			// The palette check runs before any section is built, so a missing palette fails with
			// ResourceFormatException and no partial image is made.
			if (((settings.getBlockSize() == 2) || (settings.getBlockSize() == 8)) && (colorTable == null))
			{
				throw new ResourceFormatException("Cannot create a new indexed or duotone psd image while palette is not specified.");
			}

			// create header
			HeaderSection header = new HeaderSection();
			header.setDepth(settings.getDepth());
			header.setStride(settings.getStride());
			header.setBlockSize(settings.getBlockSize());
			header.setHeight(height);
			header.setWidth(width);
			// All five header fields are set before validate is called, so it sees the complete
			// header.
			header.validate();

			// create color mode data
			ColorModeDataSection blockSettings = new ColorModeDataSection();
			if ((settings.getBlockSize() == 2) || (settings.getBlockSize() == 8))
			{
				ColorPalette convertedPalette = PsdResourceHelper.convertPalette(settings.getPalette());
				// Reassigning colorTable means the resource builder and PsdImage.create receive
				// the converted palette; for other block sizes colorTable stays as given, possibly
				// null.
				colorTable = convertedPalette;
				blockSettings.setData(convertedPalette.getRawData());
			}

			// create image resources
			ImageResourceSection resources = new ImageResourceSection();
			// buildResources starts from the new section's own blocks, and its result list is
			// copied into an array that replaces them.
			resources.setBlocks(PsdResourceHelper.buildResources(resources.getBlocks(), colorTable, settings.getVersion()).toArray(new ResourceBlock[0]));

			// create image information
			ImageInfoSection info = new ImageInfoSection();

			// create layers information
			LayerMaskSection mask = new LayerMaskSection();
			mask.setMaskOption(settings.getMaskOption());
						
			// create image
			image = PsdImage.create(header, blockSettings, resources, info, mask, colorTable, settings.getVersion(), null, true);
		}   
		return image;
	}
}
