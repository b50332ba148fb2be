/*
 * Renders a drawing described by floating-point bounds into a transparent BufferedImage, with the
 * actual drawing left to subclasses through paint. renderScaled and renderWithinLimit each build a
 * scale-then-translate transform that moves the bounds origin to pixel 0,0, then hand it to
 * renderToImage. renderToImage merges the instance hints with any caller hints, clears the canvas
 * and calls paint. Width and height are rounded from bounds, so bounds must be set before any size
 * query or render. The per-pixel operations inherited from BaseImage throw
 * UnsupportedOperationException.
 */
package vendor.imaging.engine.core.vector;

import vendor.imaging.engine.core.exceptions.RenderException;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.io.ByteSource;
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.util.HashMap;

public abstract class AbstractImageRenderer extends BaseImage implements Cloneable {
	Rectangle2D.Float bounds;
	static RenderingHints.Key hintKey = new HintKey(3, "");
	private RenderingHints renderingHints = null;
	ImageItem[] items = null;
	PageInfo pageInfo = null;
	int[] pixelBuffer = null;
	private int state = 0;
	int maxPixels = 10000000;

	AbstractImageRenderer() {
		// Defaults are antialiasing on and horizontal LCD text, and every render starts from these
		// hints.
		renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR);
		// LCD text contrast depends on the platform
		if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
			renderingHints.put(RenderingHints.KEY_TEXT_LCD_CONTRAST, 150);
		} else {
			renderingHints.put(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
		}
	}

	public final RenderingHints getRenderingHints() {
		return renderingHints;
	}

	public abstract void paint(Graphics2D g2, AffineTransform xform) throws RenderException;

	/**
	 * Caller hints are added after the instance hints, so for a key set in both the caller's value
	 * wins because RenderingHints.add replaces existing keys.
	 */
	private RenderedImage renderToImage(int width, int height, RenderingHints rh, AffineTransform xform) {
		RenderingHints existingHints = new RenderingHints(new HashMap());
		if (renderingHints != null)
			existingHints.add(renderingHints);

		if (rh != null)
			existingHints.add(rh);
		BufferedImage bi = new BufferedImage(width, height, 2);
		Graphics2D g2 = bi.createGraphics();
		g2.addRenderingHints(existingHints);
		try {
			Composite oldcomposite = g2.getComposite();
			g2.setComposite(AlphaComposite.Clear);
			// The clear fill reaches one pixel past every edge so no border pixel stays uncleared.
			// The old composite is restored before paint so the subclass draws normally.
			g2.fillRect(-1, -1, width + 2, height + 2);
			g2.setComposite(oldcomposite);
			paint(g2, xform);
		} catch (RenderException exp) {
			// A RenderException from paint yields null rather than a partial image.
			return null;
		}
		return bi;
	}

	public final RenderedImage renderScaled(int width, int height, RenderingHints rh) {
		if (width == 0 && height == 0) {
			throw new IllegalArgumentException("width and height cannot be zero both");
		}

		// A zero side is derived from the other one so the bounds' aspect ratio is kept. For
		// bounds 200x100 with height 50, width becomes round(50*2)=100.
		if (width == 0) {
			width = Math.round((float) height * ((float) getWidth() / (float) getHeight()));
		}

		if (height == 0) {
			height = Math.round((float) width * ((float) getHeight() / (float) getWidth()));
		}

		// Continuing that example, the scale is 0.5 on both axes. The translate is applied first
		// in user space, so bounds.x,bounds.y lands on the image origin.
		AffineTransform xform = AffineTransform.getScaleInstance(width / (double) getWidth(),
				height / (double) getHeight());

		xform.translate(-bounds.x, -bounds.y);
		return renderToImage(width, height, rh, xform);
	}

	@Override
	public Object clone() {
		AbstractImageRenderer clone = null;
		try {
			clone = (AbstractImageRenderer) super.clone();
		} catch (CloneNotSupportedException exp) {
			// Can ignore
		}
		if (this.renderingHints != null) {
			// The hints are cloned so that changing hints on the clone does not alter the
			// original's map.
			clone.renderingHints = (RenderingHints) this.renderingHints.clone();
		}
		return clone;
	}

	@Override
	public int getHeight() {
		return Math.round(bounds.height);
	}

	@Override
	public int getWidth() {
		return Math.round(bounds.width);
	}

	@Override
	public void read(ByteSource stream) {
		checkNotDisposed();
		readInternal(stream);
	}

	@Override
	public void processPixels(int imageNum, int x, int y) {
		throw new UnsupportedOperationException("This method is not applicable for this implementation.");
	}

	@Override
	public void flush() {
		throw new UnsupportedOperationException("This method is not applicable for this implementation.");
	}

	@Override
	public int getBitsPerPixel() {
		throw new UnsupportedOperationException("This method is not applicable for this implementation.");
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	protected void readInternal(ByteSource stream) {
		throw new UnsupportedOperationException("This method is not applicable for this implementation.");
	}

	/**
	 * Renders at natural size unless the pixel count exceeds maxPixels, then shrinks both axes
	 * evenly.
	 */
	public final RenderedImage renderWithinLimit() {
		int width = getWidth();
		int height = getHeight();
		float offsetX = -bounds.x;
		float offsetY = -bounds.y;
		float scale = 1.0F;

		// Scale down so that the rendered pixel count stays within maxPixels
		double totalPixels = (double) width * height;
		if (totalPixels != 0.0D) {
			if (totalPixels > 2.147483647E08) {
				// The cap is lowered to at most this value and written back to the field, so it
				// remains in effect for later calls on the same object.
				maxPixels = Math.min(maxPixels, 214748364);
			}

			if (totalPixels < 0.0D) {
				scale = (float) Math.sqrt(0.0D / totalPixels);
			} else if (totalPixels > maxPixels) {
				// The square root spreads the reduction over both axes. For 5000x4000 (20,000,000
				// pixels) against 10,000,000, the scale is about 0.7071, giving a 3536x2828 image.
				scale = (float) Math.sqrt(maxPixels / totalPixels);
			}
		}

		AffineTransform xform = AffineTransform.getScaleInstance(scale, scale);
		xform.translate(offsetX, offsetY);
		return renderToImage(Math.round(width * scale), Math.round(height * scale), null, xform);
	}

}
