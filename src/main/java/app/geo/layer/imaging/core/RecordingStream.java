/*
 * An output encoder that passes each encoded block to the target image's write method, together
 * with the stored options and the default image context.
 */
package app.geo.layer.imaging.core;

import java.io.OutputStream;

import com.lanvitec.sdk.core.internal.base.encoding.OutputEncoder;
import app.geo.layer.imaging.io.ByteSource;

final class RecordingStream extends OutputEncoder {
	private BaseImage target;
	private BaseImageOptions encoder;

	RecordingStream(BaseImage target, OutputStream stream,
			BaseImageOptions encoder) {
		super(stream);
		this.target = target;
		this.encoder = encoder;
	}

	@Override
	public final void onCommand(ByteSource block) {
		this.target.saveImage(block, this.encoder, ImageContext.empty());
	}
}
