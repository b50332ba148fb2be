/*
 * Validates ResolutionState options and the height, then builds an IndexedImage from bit depth,
 * palette, ticks and horizontal and vertical resolution. Checks run in order: options type,
 * height, palette. Each throws its own exception before any image is made. If construction throws,
 * the stream container is closed before the same throwable is rethrown, so a failed create leaves
 * no open stream.
 */
package com.lanvitec.sdk.core.internal.impl.creators;

import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.bmp.IndexedImage;
import com.lanvitec.sdk.core.exceptions.OutOfRangeException;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.BaseImageOptions;
import com.lanvitec.sdk.core.api.ImageCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.options.ResolutionState;

/// <summary>
/// Supplier of new BMP image instances.
/// </summary>
public class BmpImageCreator implements ImageCreator
{
	/// <summary>
	/// Creates a new BMP image instance.
	/// </summary>
	/// <param name="streamContainer">The image data stream container.</param>
	/// <param name="imageOptions">The BMP options.</param>
	/// <param name="width">The image width.</param>
	/// <param name="height">The image height.</param>
	/// <returns>The image.</returns>
	@Override
	public BaseImage create(OffsetStream streamContainer, BaseImageOptions imageOptions, int width, int height)
	{
		ResolutionState options = TypeUtils.tryCast(imageOptions, ResolutionState.class);
		if (options == null)
		{
			throw new UnsupportedColorException("imageOptions", "Expected BmpOptions.");
		}

		// Only negative heights are rejected; zero passes, and width is not checked here.
		if (height < 0)
		{
			throw new OutOfRangeException("The height should be positive.");
		}

		// Depths of 8 or less need a palette; higher depths may pass a null palette through.
		if ((options.getBitDepth() <= 8) && (options.getPalette() == null))
		{
			throw new ArgumentFailure("Palette should be specified for images with 8 bits per pixel or less.", "imageOptions");
		}

		try
		{
			// Masking with 0xFFFF keeps the low 16 bits of the bit depth as a non-negative int;
			// for example, -1 becomes 65535.
			return new IndexedImage(width, height, options.getBitDepth() & 0xFFFF, options.getPalette(), options.getTicks(), options.getResolution().getHorizontal(), options.getResolution().getVertical());
		}
		catch (Throwable t)
		{
			// Catching Throwable covers errors as well as exceptions, and rethrowing t keeps the
			// original failure for the caller.
			streamContainer.close();
			throw t;
		}
	}
}
