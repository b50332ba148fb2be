/*
 * Preview backed by raw raster bytes with their pixel size, bit depth, compression and handler,
 * plus separate header bytes. When header bytes are present, getEmbeddedBlock hands this block to
 * a PreviewRasterLoader and caches the RasterImage it returns. getPreviews lists the parent block
 * and that image, and getExportTarget picks between them with getBestPreview.
 */
package app.geo.layer.image.eps;

import app.geo.layer.core.collections.ResizableList;

public class RasterBlock extends PreviewBase {
	private int pixelWidth;
	private int pixelHeight;
	private byte[] data;
	private app.geo.layer.image.internal.base.handlers.PreviewHandler handler;
	private int bitDepth;
	private int compression;
	private app.geo.layer.imaging.core.RasterImage embeddedBlock = null;
	/**
	 * Takes the value of data at construction, when data is still null, so headerData starts null;
	 * only setHeaderData changes it, and setData does not.
	 */
	private byte[] headerData = data;

	private RasterBlock(boolean __dummy) {
		super(__dummy);
	}

	public static RasterBlock create(boolean __dummy) {
		return new RasterBlock(__dummy);
	}

	public final void setPixelWidth(int value) {
		this.pixelWidth = value;
	}

	public final void setPixelHeight(int value) {
		this.pixelHeight = value;
	}

	@Override
	protected final app.geo.layer.imaging.core.BaseImage getExportTarget(
			final app.geo.layer.imaging.core.BaseImageOptions options) {
		return getBestPreview();
	}

	public final void setHandler(final app.geo.layer.image.internal.base.handlers.PreviewHandler value) {
		this.handler = value;
	}

	public final int getCompression() {
		return compression;
	}

	@Override
	public final boolean hasData() {
		// Only non-empty header bytes or a parent block count as data; the bytes in data play no
		// part.
		return (headerData != null && headerData.length > 0) || getParentBlock() != null;
	}

	public final byte[] getData() {
		return data;
	}

	@Override
	protected final void updateDimensions(int width, int height) {
		throw new app.geo.layer.image.internal.base.errors.NotImplementedError();
	}

	public final void setCompression(final int value) {
		this.compression = value;
	}

	public final int getPixelHeight() {
		return pixelHeight;
	}

	public final void setBitDepth(int parseDouble) {
		this.bitDepth = parseDouble;
	}

	@Override
	public final ResizableList<app.geo.layer.imaging.core.BaseImage> getPreviews() {
		// The parent block comes before the decoded image, so it wins a width tie in
		// getBestPreview.
		ResizableList<app.geo.layer.imaging.core.BaseImage> previews = new ResizableList<app.geo.layer.imaging.core.BaseImage>();
		if (!hasData()) {
			return previews;
		}
		if (getParentBlock() != null) {
			previews.append(getParentBlock());
		}
		if (getEmbeddedBlock() != null) {
			previews.append(getEmbeddedBlock());
		}

		return previews;
	}

	/**
	 * Loads again only while the cached result is null. With no header bytes it returns whatever
	 * was cached earlier, possibly null, without loading.
	 */
	public final app.geo.layer.imaging.core.RasterImage getEmbeddedBlock() {
		if (headerData != null && headerData.length > 0) {
			if (embeddedBlock == null) {
				app.geo.layer.image.internal.base.epsio.PreviewRasterLoader importer = new app.geo.layer.image.internal.base.epsio.PreviewRasterLoader();
				embeddedBlock = importer.load(this);
			}
			return embeddedBlock;
		}
		return embeddedBlock;
	}

	@Override
	public final int getKind() {
		return 1;
	}

	public final app.geo.layer.image.internal.base.handlers.PreviewHandler getHandler() {
		return handler;
	}

	public final void setData(final byte[] value) {
		this.data = value;
	}

	public final void setHeaderData(byte[] value) {
		this.headerData = value;
	}

	/**
	 * Disposes the decoded image; the base class then disposes the parent block.
	 */
	@Override
	protected final void disposeInternal() {
		if (embeddedBlock != null) {
			embeddedBlock.dispose();
		}

		super.disposeInternal();
	}

	public final int getPixelWidth() {
		return pixelWidth;
	}

	public final byte[] getHeaderData() {
		return headerData;
	}

	public final int getBitDepth() {
		return bitDepth;
	}
}
