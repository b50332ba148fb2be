/*
 * Base for EPS preview containers: it stores document metadata strings, raw data and its size, an
 * optional embedded parent image and a selected index, and leaves the list of preview images and
 * the export choice to subclasses. Width, height, bit depth and saving all delegate to the image
 * returned by getExportTarget, which may defer to getBestPreview. getBestPreview prefers images
 * with more than one bit per pixel, or a memory size of exactly 32 KiB, and among those the
 * widest. Passing true to the constructor fills a default producer, creator tool and header text.
 */
package app.geo.layer.image.eps;

import app.geo.layer.core.collections.ResizableList;

public abstract class PreviewBase extends app.geo.layer.imaging.core.TileBase {
	private app.geo.layer.image.embedded.EmbeddedImage parentBlock;
	/**
	 * Chooses which image a subclass exports; BinaryEpsPreview reads the values 0 to 3.
	 */
	private int selectedIndex;
	private app.geo.layer.image.internal.base.util.CipherEngine metadataBuilder = new app.geo.layer.image.internal.base.util.CipherEngine();
	private app.geo.layer.imaging.core.Point attributes = new app.geo.layer.imaging.core.Point();
	private app.geo.layer.imaging.core.Point extraAttributes = new app.geo.layer.imaging.core.Point();
	private byte[] rawData;
	/**
	 * Set by BinaryEpsPreview from the length of rawData when it builds its header.
	 */
	private long dataSize;
	private String headerText;
	private String description;
	private String creatorTool;
	private String producer;
	private String documentTitle;
	private Integer resolution = null;
	private Integer fallbackResolution = null;

	/**
	 * With true, applyDefaults runs before any setter can be called, so producer, creator tool and
	 * header text get their defaults; false leaves them null.
	 */
	protected PreviewBase(boolean __dummy) {
		if (__dummy) {
			final app.geo.layer.image.eps.PreviewBase self = this;
			self.applyDefaults();
		}
	}

	public final void setResolution(final Integer value) {
		resolution = value;
	}

	public final void setCreatorTool(final String value) {
		creatorTool = value;
	}

	public final void setProducer(final String value) {
		producer = value;
	}

	/**
	 * Saves whichever image getExportTarget picks, in that image's own format; when no image is
	 * available it throws ImageException instead of writing nothing.
	 */
	@Override
	public void saveImage(final app.geo.layer.image.io.ByteSource stream,
			final app.geo.layer.imaging.core.BaseImageOptions options,
			app.geo.layer.imaging.core.ImageContext ctx) {
		final app.geo.layer.imaging.core.BaseImage exportTarget = getExportTarget(options);
		if (exportTarget == null) {
			throw new app.geo.layer.image.exceptions.ImageException(
					"Currently only raster preview is supported, which is absent in the current image");
		}
		exportTarget.saveImage(stream, options, ctx);
	}

	public final app.geo.layer.imaging.core.Point getExtraAttributes() {
		return extraAttributes.copy();
	}

	public final byte[] getRawData() {
		return rawData;
	}

	public final void setDataSize(final long value) {
		this.dataSize = value;
	}

	public final void setDocumentTitle(final String value) {
		this.documentTitle = value;
	}

	@Override
	public long getMemorySize() {
		return 256 * 1024;
	}

	public final void setRawData(final byte[] value) {
		this.rawData = value;
	}

	public final long getDataSize() {
		return dataSize;
	}

	public final String getCreatorTool() {
		return creatorTool;
	}

	@Override
	public void setTag(Object sender) {
		// Forwards the tag to every image from getPreviews. In BinaryEpsPreview that list is built
		// by lazy getters, so tagging can trigger decoding of its payloads. The iterator is
		// disposed in finally only when it is a DisposableIterator.
		super.setTag(sender);

		ResizableList.ItemIterator<app.geo.layer.imaging.core.BaseImage> iterator = getPreviews().itemIterator();
		try {
			while (iterator.hasNext()) {
				app.geo.layer.imaging.core.BaseImage preview = iterator.next();
				preview.setTag(sender);
			}
		} finally {
			if (app.geo.layer.image.internal.base.types.TypeUtils.isInstanceOf(iterator, app.geo.layer.image.internal.base.util.DisposableIterator.class)) {
				iterator.dispose();
			}
		}
	}

	public final Integer getResolution() {
		return resolution;
	}

	public abstract boolean hasData();

	@Override
	public int getHeight() {
		// Relies on getExportTarget returning an image whenever hasData is true; null options are
		// enough because the overrides shown do not read options.
		if (hasData()) {
			return getExportTarget(null).getHeight();
		}
		throw new app.geo.layer.image.internal.base.errors.NotImplementedError(
				"Currently only raster preview is supported, which is absent in the current image");
	}

	@Override
	public int getWidth() {
		if (hasData()) {
			return getExportTarget(null).getWidth();
		}
		throw new app.geo.layer.image.internal.base.errors.NotImplementedError(
				"Currently only raster preview is supported, which is absent in the current image");
	}

	/**
	 * Example: take a one-bit image of width 200 whose memory size is not 32 KiB, followed by two
	 * images of widths 100 and 150 with more than one bit per pixel. This gives two candidates and
	 * a maxWidth of 150, so the 150-wide image is returned. With only such one-bit images of
	 * widths 200 and 300, there are no candidates and the 300-wide one is returned. An empty list
	 * gives null.
	 */
	public final app.geo.layer.imaging.core.BaseImage getBestPreview() {
		ResizableList<app.geo.layer.imaging.core.BaseImage> previews = getPreviews();
		if (previews.size() == 0) {
			return null;
		}
		ResizableList<app.geo.layer.imaging.core.BaseImage> nonMonoPreview = new ResizableList<app.geo.layer.imaging.core.BaseImage>();
		int maxWidth = 0;
		ResizableList.ItemIterator<app.geo.layer.imaging.core.BaseImage> iterator = previews.itemIterator();
		try {
			while (iterator.hasNext()) {
				app.geo.layer.imaging.core.BaseImage preview = iterator.next();
				if (preview.getMemorySize() == 32 * 1024 || preview.getBitsPerPixel() > 1) {
					// take the biggest preview with bpp more than 1
					if (nonMonoPreview.size() == 0) {
						// maxWidth is reset on the first qualifying image so that widths of
						// one-bit images seen earlier stop counting; after that, one-bit images
						// are ignored.
						maxWidth = 0;
					}
					nonMonoPreview.append(preview);
					maxWidth = maxWidth < preview.getWidth() ? preview.getWidth() : maxWidth;
				} else if (nonMonoPreview.size() == 0) {
					maxWidth = maxWidth < preview.getWidth() ? preview.getWidth() : maxWidth;
				}
			}
		} finally {
			if (app.geo.layer.image.internal.base.types.TypeUtils.isInstanceOf(iterator, app.geo.layer.image.internal.base.util.DisposableIterator.class)) {
				iterator.dispose();
			}
		}
		// A single qualifying image is returned whatever its width.
		if (nonMonoPreview.size() == 1) {
			return nonMonoPreview.itemAt(0);
		}
		// select maximum preview size available
		ResizableList<app.geo.layer.imaging.core.BaseImage> pvCollection = nonMonoPreview.size() > 1
				? nonMonoPreview : previews;
		ResizableList.ItemIterator<app.geo.layer.imaging.core.BaseImage> pvIterator = pvCollection.itemIterator();
		try {
			while (pvIterator.hasNext()) {
				app.geo.layer.imaging.core.BaseImage pv = pvIterator.next();
				if (pv.getWidth() == maxWidth) {
					return pv;
				}
			}
		} finally {
			if (app.geo.layer.image.internal.base.types.TypeUtils.isInstanceOf(pvIterator, app.geo.layer.image.internal.base.util.DisposableIterator.class)) {
				pvIterator.dispose();
			}
		}
		return null;
	}

	/**
	 * Only null or empty fields are filled, so values set before a later call are kept. The
	 * creator tool text is the toString of a copy of a freshly created CipherEngine, which also
	 * replaces metadataBuilder.
	 */
	public final void applyDefaults() {
		if (app.geo.layer.image.internal.base.util.StringUtil2.isNullOrEmpty(producer)) {
			producer = "ExampleSoft Graphics (c) ExampleSoft Inc.";
		}
		if (app.geo.layer.image.internal.base.util.StringUtil2.isNullOrEmpty(creatorTool)) {
			this.setMetadataBuilder(app.geo.layer.image.internal.base.util.CipherEngine.create());
			creatorTool = metadataBuilder.copy().toString();
		}
		if (app.geo.layer.image.internal.base.util.StringUtil2.isNullOrEmpty(headerText)) {
			headerText = "PS-Adobe-3.0 EPSF-3.0";
		}
	}

	public final void setHeaderText(final String value) {
		headerText = value;
	}

	public final String getProducer() {
		return producer;
	}

	public abstract ResizableList<app.geo.layer.imaging.core.BaseImage> getPreviews();

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public abstract int getKind();

	public final void setSelectedIndex(final int value) {
		this.selectedIndex = value;
	}

	public final String getDocumentTitle() {
		return documentTitle;
	}

	@Override
	protected void disposeInternal() {
		// The parent block is disposed and the field cleared, so getParentBlock returns null
		// afterwards and hasData may become false.
		if (parentBlock != null) {
			parentBlock.dispose();
			parentBlock = null;
		}
		super.disposeInternal();
	}

	public final void setExtraAttributes(final app.geo.layer.imaging.core.Point value) {
		this.extraAttributes = value.copy();
	}

	@Override
	public int getBitsPerPixel() {
		if (hasData()) {
			return getExportTarget(null).getBitsPerPixel();
		}
		throw new app.geo.layer.image.internal.base.errors.NotImplementedError(
				"Currently only raster preview is supported, which is absent in the current image");
	}

	public final void setParentBlock(final app.geo.layer.image.embedded.EmbeddedImage value) {
		this.parentBlock = value;
	}

	public final app.geo.layer.imaging.core.Point getAttributes() {
		return attributes.copy();
	}

	public final void setDescription(final String value) {
		this.description = value;
	}

	public final void setAttributes(final app.geo.layer.imaging.core.Point value) {
		this.attributes = value.copy();
	}

	public final String getHeaderText() {
		return headerText;
	}

	@Override
	public final void writeToStream(app.geo.layer.image.io.ByteSource stream) {
		// EPS output is not supported here; saveImage writes the chosen preview in its own format
		// instead.
		throw new app.geo.layer.image.internal.base.errors.NotImplementedError("ExampleSoft Graphics doesn't support export to EPS for now");
	}

	public final app.geo.layer.image.embedded.EmbeddedImage getParentBlock() {
		return parentBlock;
	}

	public final void setMetadataBuilder(final app.geo.layer.image.internal.base.util.CipherEngine value) {
		this.metadataBuilder = value.copy();
	}

	public final String getDescription() {
		return description;
	}
}
