/*
 * Holds a named preview made of two optional byte payloads and decodes them on demand: the first
 * into a WMF image, the second into a TIFF image. initialize records the name and its encoded
 * length. buildHeader then stores the payloads, works out their lengths and offsets, and drops any
 * images decoded from earlier payloads. getExportTarget and getPreviews read the decoded images
 * through the lazy getters, alongside the parent block kept by PreviewBase, and fall back to
 * getBestPreview when the selected image is absent.
 */
package app.geo.layer.image.eps;

import app.geo.layer.core.collections.ResizableList;

public class BinaryEpsPreview extends PreviewBase {

  private String name;
  private long headerLength;
  private long nameLength;
  private long checksum;
  private long previewLength;
  private long imageOffset;
  private long secondaryLength;
  private byte[] nameBytes;
  private byte[] previewData;
  private byte[] secondaryData;
  private app.geo.layer.image.tiff.TiffImage rasterBlock = null;
  private app.geo.layer.image.wmf.WmfImage epsPreview = null;

  /**
   * Borrows a header writer from the pool to produce the name and releases it in finally, so the
   * writer goes back to the pool even when createHeader throws. Both payloads start as null, so
   * both payload lengths start at zero.
   */
  private BinaryEpsPreview(boolean __dummy) {
    super(__dummy);
    app.geo.layer.image.internal.base.epsio.EpsHeaderWriter rb = app.geo.layer.image.internal.base.epsio.EpsHeaderWriterPool.acquire();
    try {
      initialize(rb.createHeader(this), null, null);
    } finally {
      app.geo.layer.image.internal.base.epsio.EpsHeaderWriterPool.release(rb);
    }
  }

  private void buildHeader(byte[] preview, byte[] image) {
    previewData = preview;
    // dataSize is reset first so that a missing raw data array gives zero rather than a size left
    // over from an earlier call.
    setDataSize(0);
    if (getRawData() != null)
      setDataSize(getRawData().length & 0xFFFFFFFFL);

    if (preview != null && preview.length > 0) {
      previewLength = preview.length & 0xFFFFFFFFL;
      // The checksum field is headerLength + nameLength + dataSize, each sum masked to 32 bits so
      // it wraps rather than leaving the unsigned 32-bit range. With the fixed headerLength 32, a
      // 5-byte name and 100 bytes of raw data, it is 137.
      checksum = ((headerLength & 0xFFFFFFFFL) + (nameLength & 0xFFFFFFFFL) & 0xFFFFFFFFL)
          + (getDataSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    } else {
      checksum = 0;
      previewLength = 0;
    }

    secondaryData = image;
    if (secondaryData != null && secondaryData.length > 0) {
      secondaryLength = secondaryData.length & 0xFFFFFFFFL;
      // The secondary payload is placed right after the preview. With the numbers above and a
      // 200-byte preview, imageOffset is 137 + 200 = 337; an empty preview leaves it at 137.
      imageOffset = ((((headerLength & 0xFFFFFFFFL) + (nameLength & 0xFFFFFFFFL) & 0xFFFFFFFFL)
          + (getDataSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
          + (previewLength & 0xFFFFFFFFL) & 0xFFFFFFFFL);
    } else {
      secondaryLength = 0;
      imageOffset = 0;
    }

    // Cached decoded images belong to the previous payloads, so they are disposed and cleared
    // here; the getters decode the new payloads on their next call.
    if (rasterBlock != null) {
      rasterBlock.dispose();
      rasterBlock = null;
    }
    if (epsPreview != null) {
      epsPreview.dispose();
      epsPreview = null;
    }

    // 28-byte binary header: signature followed by section offsets and lengths
    byte[] headerBytes = new byte[28];
    // The signature fills bytes 0 to 3, and the six 32-bit fields follow at offsets 4 through 24,
    // filling exactly 28 bytes.
    System.arraycopy(app.geo.layer.image.internal.base.epsio.EpsHeaderWriter.SIGNATURE, 0,
        headerBytes, 0, 4);
    app.geo.layer.image.internal.base.bits.ByteConverter.Writer converter = app.geo.layer.image.internal.base.bits.ByteConverter.INSTANCE;
    converter.writeUInt32(headerLength, headerBytes, 4);
    converter.writeUInt32(nameLength, headerBytes, 8);
    converter.writeUInt32(checksum, headerBytes, 12);
    converter.writeUInt32(previewLength, headerBytes, 16);
    converter.writeUInt32(imageOffset, headerBytes, 20);
    converter.writeUInt32(secondaryLength, headerBytes, 24);
    for (int i = 0; i < 14; i += 2) {
      app.geo.layer.image.internal.base.util.ByteOrderCodec.swapBytes(headerBytes, i);
    }
  }

  public static BinaryEpsPreview create(boolean __dummy) {
    return new BinaryEpsPreview(__dummy);
  }

  /**
   * Decodes the secondary payload only when its length is positive. castOrNull yields null when
   * the decoded image is not a TIFF; the field then stays null and the decode is tried again on
   * the next call.
   */
  public final app.geo.layer.image.tiff.TiffImage getRasterBlock() {
    if (rasterBlock == null && (secondaryLength & 0xFFFFFFFFL) > 0) {
      rasterBlock = app.geo.layer.image.internal.base.types.TypeUtils
          .castOrNull(
              app.geo.layer.imaging.core.BaseImage
                  .loadSimple(new app.geo.layer.image.io.ParsedSegments(secondaryData)),
              app.geo.layer.image.tiff.TiffImage.class);
    }
    return rasterBlock;
  }

  public final app.geo.layer.image.wmf.WmfImage getEpsPreview() {
    if (epsPreview == null && (previewLength & 0xFFFFFFFFL) > 0) {
      epsPreview = app.geo.layer.image.internal.base.types.TypeUtils
          .castOrNull(
              app.geo.layer.imaging.core.BaseImage
                  .loadSimple(new app.geo.layer.image.io.ParsedSegments(previewData)),
              app.geo.layer.image.wmf.WmfImage.class);
    }
    return epsPreview;
  }

  /**
   * Selected index 0 asks for the best preview, 1 for the TIFF, 2 for the WMF and 3 for the parent
   * block; a missing choice or any other index falls back to getBestPreview. The null returned
   * when there is no data makes PreviewBase.saveImage throw.
   */
  @Override
  protected final app.geo.layer.imaging.core.BaseImage getExportTarget(
      app.geo.layer.imaging.core.BaseImageOptions options) {
    if (!hasData()) {
      return null;
    }
    switch (getSelectedIndex()) {
      case 0:
        return getBestPreview();
      case 1:
        if (getRasterBlock() != null)
          return getRasterBlock();
        else
          return getBestPreview();
      case 2:
        if (getEpsPreview() != null)
          return getEpsPreview();
        else
          return getBestPreview();
      case 3:
        if (getParentBlock() != null)
          return getParentBlock();
        else
          return getBestPreview();
      default:
        return getBestPreview();
    }
  }

  /**
   * True when either payload array is set, even if it is empty, or when a parent block exists.
   */
  @Override
  public final boolean hasData() {
    return previewData != null || secondaryData != null || getParentBlock() != null;
  }

  @Override
  protected final void updateDimensions(int width, int height) {
    throw new app.geo.layer.image.internal.base.errors.NotImplementedError();
  }

  @Override
  public final ResizableList<app.geo.layer.imaging.core.BaseImage> getPreviews() {
    // Lists the TIFF, then the WMF, then the parent block; getBestPreview returns the first of
    // equally wide images, so this order settles ties. Calling this decodes both payloads if they
    // were not decoded yet.
    ResizableList<app.geo.layer.imaging.core.BaseImage> previews = new ResizableList<app.geo.layer.imaging.core.BaseImage>();
    if (!hasData()) {
      return previews;
    }
    if (getRasterBlock() != null) {
      previews.append(getRasterBlock());
    }
    if (getEpsPreview() != null) {
      previews.append(getEpsPreview());
    }
    if (getParentBlock() != null) {
      previews.append(getParentBlock());
    }
    return previews;
  }

  @Override
  public final int getKind() {
    return 0;
  }

  /**
   * headerLength is fixed at 32. A null or empty name gives an empty byte array and zero length;
   * otherwise the length is the size of the name in the default codec's encoding, not its
   * character count.
   */
  public final void initialize(String value, byte[] preview, byte[] image) {
    headerLength = 32;
    name = value;
    if (!app.geo.layer.image.internal.base.util.StringUtil2.isNullOrEmpty(value)) {
      nameBytes = app.geo.layer.image.internal.base.text.ByteCodec.getDefault().getBytes(value);
      nameLength = nameBytes.length & 0xFFFFFFFFL;
    } else {
      nameLength = 0;
      nameBytes = new byte[0];
    }
    buildHeader(preview, image);
  }

  /**
   * Disposes the cached decoded images before the base class disposes the parent block.
   */
  @Override
  protected final void disposeInternal() {
    if (epsPreview != null) {
      epsPreview.dispose();
    }
    if (rasterBlock != null) {
      rasterBlock.dispose();
    }
    super.disposeInternal();
  }
}
