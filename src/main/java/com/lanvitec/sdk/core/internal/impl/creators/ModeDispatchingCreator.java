/*
 * Picks between two EPS image types from RenderState options, ignoring the stream, width and
 * height. Level 0 yields a BinaryEpsPreview and any other level a RasterBlock, both created with
 * the same true flag.
 */
package com.lanvitec.sdk.core.internal.impl.creators;

import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.image.eps.BinaryEpsPreview;
import app.geo.layer.image.eps.RasterBlock;
import app.geo.layer.image.eps.RenderState;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.BaseImageOptions;
import com.lanvitec.sdk.core.api.ImageCreator;
import app.geo.layer.imaging.core.OffsetStream;

/// <summary>
/// Creates either a <see cref="BinaryEpsPreview"/> or a <see cref="RasterBlock"/>,
/// depending on the level of the <see cref="RenderState"/>.
/// </summary>
public class ModeDispatchingCreator implements ImageCreator
{
	@Override
	public BaseImage create(OffsetStream streamContainer, BaseImageOptions imageOptions, int width, int height)
	{
		RenderState options = TypeUtils.tryCast(imageOptions, RenderState.class);
		// Any level other than 0, negative ones included, falls through to RasterBlock.
		if (options.getLevel() == 0)
		{
			return BinaryEpsPreview.create(true);
		}

		return RasterBlock.create(true);
	}
}
