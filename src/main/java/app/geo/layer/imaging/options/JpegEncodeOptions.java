/*
 * Collects JPEG encoding settings as plain get/set pairs: quality, dimensions, bit depth, color
 * mode, restart interval, comment, and byte payloads for metadata, preview, scan data and color
 * profile. Quality is the one value that is checked. setQuality rejects anything outside 1 to 100
 * and derives quantScale from it, so the setter and the copy constructor keep the two in step. The
 * public constructor applies quality 75. cloneInstance returns a shallow field copy made by the
 * copy constructor.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.chunks.ByteChunk;
import app.geo.layer.imaging.color.ByteSegment;
import app.geo.layer.imaging.fileformats.ImageMetadata;
import app.geo.layer.imaging.jpeg.ScanInfo;
import app.geo.layer.imaging.metadata.ImageData;
import app.geo.layer.imaging.internal.common.errors.InvalidQualityException;

/**
 * Encoded image settings.
 */
public class JpegEncodeOptions extends BaseImageOptions {

   private SourceInfo sourceInfo;

   private byte bitDepth = 8;

   private ByteChunk metadata;
   private int quality;
   private int colorMode = 1;

   private String comment;
   private int restartInterval = 0;
   /**
    * 100 * 1024 * 1024 = 104857600.
    */
   private int memoryLimit = 100 * 1024 * 1024;
   private ByteSegment colorProfile;
   private byte[] extraData;
   private ImageMetadata dctSettings;
   private int width;
   private int height;

   private ScanInfo scanInfo;
   private boolean optimized = true;
   private ByteChunk previewImage;
   private int startOffset = 0;
   /**
    * Derived by setQuality and stored next to quality, so readers need not recompute it.
    */
   private int quantScale;

   private byte[] scanData;
   private byte colorSpace;

   public JpegEncodeOptions() {
      // Going through the setter also sets quantScale: 75 gives 200 - 150 = 50.
      this.setQuality(75);
   }

   /**
    * Set the quality of the output image.
    *
    * @param quality
    *           the quality value from 1 to 100 (low to high)
    * @throws InvalidQualityException
    *            the quality is out of range
    */
   public void setQuality(int quality) {
      int clamped = 100;
      // The check runs before any field is written, so a rejected value leaves both quality and
      // quantScale unchanged.
      if ((quality > 100) || (quality <= 0)) {
         throw new InvalidQualityException("Quality must be between 1 and 100.");
      }
      this.quality = quality;
      if (quality <= 0) {
         quality = 1;
      }
      // clamped feeds the scale formula below. Under 50 the scale is 5000 / clamped (25 gives 200,
      // 1 gives 5000). From 50 up it is 200 - 2 * clamped (75 gives 50, 100 gives 0). The scale
      // shrinks as quality rises.
      if (quality <= 100) {
         clamped = quality;
      }
      // quantization table scale factor derived from the quality
      this.quantScale = clamped < 50 ? 5000 / clamped : 200 - (clamped << 1);
   }

   public String getComment() {
      return comment;
   }

   /**
    * Field-by-field copy used by cloneInstance. Arrays and objects such as scanData, extraData,
    * metadata and colorProfile are shared with the source by reference. The display type is copied
    * through its setter, and the placeholder comes from the base class.
    */
   public JpegEncodeOptions(JpegEncodeOptions ImageOps) {
      super(ImageOps);
      this.bitDepth = ImageOps.bitDepth;
      this.metadata = ImageOps.metadata;
      this.colorMode = ImageOps.colorMode;
      this.comment = ImageOps.comment;
      this.restartInterval = ImageOps.restartInterval;
      this.memoryLimit = ImageOps.memoryLimit;
      this.colorProfile = ImageOps.colorProfile;
      this.extraData = ImageOps.extraData;
      this.dctSettings = ImageOps.dctSettings;
      this.width = ImageOps.width;
      this.height = ImageOps.height;
      this.scanInfo = ImageOps.scanInfo;
      this.optimized = ImageOps.optimized;
      // quality and quantScale are copied directly rather than through setQuality, so the copy
      // keeps the pair without checking it again.
      this.quality = ImageOps.quality;
      this.previewImage = ImageOps.previewImage;
      this.startOffset = ImageOps.startOffset;
      this.quantScale = ImageOps.quantScale;
      this.scanData = ImageOps.scanData;
      this.colorSpace = ImageOps.colorSpace;
      this.setDisplayType(ImageOps.getDisplayType());
      this.placeholder = ImageOps.placeholder;
   }

   public SourceInfo getSourceInfo() {
      return sourceInfo;
   }

   public ByteSegment getColorProfile() {
      return colorProfile;
   }

   public void setColorProfile(ByteSegment colorProfile) {
      this.colorProfile = colorProfile;
   }

   public void setDctSettings(ImageMetadata option) {
      this.dctSettings = option;
   }

   /**
    * Get the width of the destination image.
    *
    * @return the desired width
    */
   public int getWidth() {
      return width;
   }

   /**
    * Determine if the optimized option is set.
    *
    * @return the optimized option
    */
   public boolean isOptimized() {
      return optimized;
   }

   public void setPreviewImage(ByteChunk previewImage) {
      this.previewImage = previewImage;
   }

   public void setMetadata(ByteChunk metadata) {
      this.metadata = metadata;
   }

   /**
    *
    * @return the restart interval
    */
   public int getRestartInterval() {
      return restartInterval;
   }

   public int getColorMode() {
      return colorMode;
   }

   public int getQuantScale() {
      return quantScale;
   }

   /**
    * Exposes the inherited placeholder field under this name; setEncodingProfile writes the same
    * field.
    */
   public ImageData getEncodingProfile() {
      return placeholder;
   }

   /**
    * Returns the stored array itself, so a caller's changes show through in this object and in any
    * clone sharing it.
    */
   public byte[] getScanData() {
      return scanData;
   }

   /**
    * Stores the caller's array without copying it.
    */
   public void setExtraData(byte[] extraData) {
      this.extraData = extraData;
   }

   public void setRestartInterval(int intervalCount) {
      this.restartInterval = intervalCount;
   }

   /**
    * Width and height are stored as given, with no range check, unlike quality.
    */
   public void setWidth(int targetWidth) {
      this.width = targetWidth;
   }

   public ByteChunk getMetadata() {
      return metadata;
   }

   public byte[] getExtraData() {
      return extraData;
   }

   public ScanInfo getScanInfo() {
      return scanInfo;
   }

   /**
    * Get the height of the destination image.
    *
    * @return the desired height
    */
   public int getHeight() {
      return height;
   }

   public ByteChunk getPreviewImage() {
      return previewImage;
   }

   @Override
   protected Object cloneInstance() {
      // Not final, so a subclass can override it; the public copy constructor can be reused the
      // same way.
      return new JpegEncodeOptions(this);
   }

   public void setColorMode(int mode) {
      this.colorMode = mode;
   }

   public byte getBitDepth() {
      return bitDepth;
   }

   public int getStartOffset() {
      return startOffset;
   }

   public void setBitDepth(byte depth) {
      this.bitDepth = depth;
   }

   public ImageMetadata getDctSettings() {
      return dctSettings;
   }

   /**
    * Writes the inherited placeholder that getEncodingProfile reads; the copy constructor shares
    * this object by reference.
    */
   public void setEncodingProfile(ImageData encodingProfile) {
      this.placeholder = encodingProfile;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public void setScanData(byte[] data) {
      this.scanData = data;
   }

   public final byte getColorSpace() {
      return colorSpace;
   }

   public void setScanInfo(ScanInfo scanInfo) {
      this.scanInfo = scanInfo;
   }

   public void setHeight(int targetHeight) {
      this.height = targetHeight;
   }

}
