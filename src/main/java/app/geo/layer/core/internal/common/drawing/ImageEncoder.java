/*
 * Holds one source image in an ImageHolder and reports its size, resolution, pixel format, palette
 * and frames, and writes it out through a BitmapEncoder picked by codec. Subclasses supply the
 * pixel format code and the actual writing through queryPixelFormat and writeImage. encode wraps
 * the target's output stream in a memory cache, hands it to writeImage, then flushes and closes
 * the target. Every getter reads through getContext().getSource(), so a source must be assigned
 * with setSource before any of them is called. createFromStream builds an ImageCanvas and falls
 * back to ImageIO when that fails.
 */
package app.geo.layer.core.internal.common.drawing;

import app.geo.layer.core.internal.common.codec.BitmapEncoder;
import app.geo.layer.core.internal.common.config.DefaultValues;
import app.geo.layer.core.internal.common.exceptions.ArgumentException;
import app.geo.layer.core.internal.common.exceptions.InvalidArgumentException;
import app.geo.layer.core.internal.common.exceptions.UnsupportedFormatException;
import app.geo.layer.core.internal.common.exceptions.io.ImageIoException;
import app.geo.layer.core.internal.common.exceptions.runtime.interop.ExternalException;
import app.geo.layer.core.internal.common.imaging.BitFlags;
import app.geo.layer.core.internal.common.imaging.CodecInfo;
import app.geo.layer.core.internal.common.imaging.ColorData;
import app.geo.layer.core.internal.common.imaging.ColorModelFactory;
import app.geo.layer.core.internal.common.imaging.EncoderParam;
import app.geo.layer.core.internal.common.imaging.EncoderParamGuids;
import app.geo.layer.core.internal.common.imaging.EncoderParameters;
import app.geo.layer.core.internal.common.imaging.FrameType;
import app.geo.layer.core.internal.common.imaging.ImageHolder;
import app.geo.layer.core.internal.common.imaging.ImageSource;
import app.geo.layer.core.internal.common.raster.BufferedImageFactory;
import app.geo.layer.core.internal.common.reflection.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.internal.common.util.BufferKey;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.core.runtime.base.arrays.ResettableEnumerator;
import app.geo.layer.core.io.ByteSource;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public abstract class ImageEncoder implements ResettableEnumerator, DisposableResource {

  /**
   * Shared state for the active source and frame; dispose empties it, and setSource with full
   * false clears it before assigning.
   */
  private final ImageHolder imageHolder = new ImageHolder();
  /**
   * Bit set of state flags; setResolution ORs 0x1000 into it.
   */
  protected int flags = 0;
  /**
   * Recomputed on every encode call, and decides whether that call disposes its encoder or retains
   * it in the fields below.
   */
  protected boolean hasEncoderParam = false;
  /**
   * These three are assigned only by an encode call that carried the save flag; otherwise they
   * stay null.
   */
  private BitmapEncoder bitmapEncoder = null;
  private ImageOutputStream savedStream = null;
  private ByteSource target = null;

  /**
   * Leaves the holder empty, so the subclass must call setSource before any getter runs.
   */
  protected ImageEncoder() {
  }

  protected ImageEncoder(Image image, ColorModelFactory imageFormat) {
    // Passing false to setSource clears any previous holder content before the new source is
    // assigned.
    setSource(new ImageSource(image, null, imageFormat, readDpi(image, "dpiX"), readDpi(image, "dpiY"),
        FrameType.general()), false);
  }

  /**
   * Returns the property only when it is a Float other than UndefinedProperty; a missing property
   * or one of another numeric type, such as a Double, yields the default dpi.
   */
  private static float readDpi(Image image, String propertyName) {
    Object property = image.getProperty(propertyName, null);
    if (property != null && !Image.UndefinedProperty.equals(property) && property instanceof Float) {
      return (Float) property;
    }
    return DefaultValues.defaultDpi();
  }


  protected abstract int queryPixelFormat();

  /**
   * Records the current pixel format, its bit depth and both resolutions on the source, so values
   * read later match what this encoder reports.
   */
  protected final void putEncoderProperties(EncoderParameters encoderParameters,
      ImageSource imageSource) {
    //Store the preset dpi and Pixel Format information.
    int pixelFmt = getPixelFormat();
    imageSource.putProperty("pixelFormat", pixelFmt);
    imageSource.putProperty("bitspPixel", getBitsPerPixel(pixelFmt));
    // These go through the getters, so a stored resolution of 1 or less is written as the default
    // dpi.
    imageSource.putProperty("dpiX", getDpiX());
    imageSource.putProperty("dpiY", getDpiY());
    if (encoderParameters != null) {
      final EncoderParam[] params = encoderParameters.getParameters();
      // Each parameter is flattened to a four-element array of guid id, count, value and type,
      // kept in the same order as the parameters.
      final Object[] data = new Object[params.length];
      int i = 0;
      for (final EncoderParam param : params) {
        data[i++] = new Object[]{param.getGuid().getId(), param.getCount(), param.getValue(),
            param.getType()};
      }
      imageSource.putProperty("encoderParameters", data);
    }
  }

  // Maps a GDI+ pixel format code to a BufferedImage type.
  public static int mapPixelFormatToType(int pixelFormat) {
    // Any code not listed here falls through to TYPE_INT_ARGB, and two different codes both map to
    // TYPE_BYTE_BINARY.
    switch (pixelFormat) {
      case 135173:
        return BufferedImage.TYPE_USHORT_555_RGB;
      case 135174:
        return BufferedImage.TYPE_USHORT_565_RGB;
      case 137224:
        return BufferedImage.TYPE_3BYTE_BGR;
      case 139273:
        return BufferedImage.TYPE_INT_RGB;
      case 196865:
      case 197634:
        return BufferedImage.TYPE_BYTE_BINARY;
      case 198659:
        return BufferedImage.TYPE_BYTE_INDEXED;
      case 925707:
        return BufferedImage.TYPE_4BYTE_ABGR_PRE;
      case 1052676:
        return BufferedImage.TYPE_USHORT_GRAY;
      case 2498570:
        return BufferedImage.TYPE_4BYTE_ABGR;
      default:
        return BufferedImage.TYPE_INT_ARGB;
    }
  }


  /**
   * Takes bits 8 to 15 of the format, for example 0x1808 gives 0x18, which is 24; when those bits
   * are all zero the result is 0.
   */
  public static int getBitsPerPixel(int format) {
    if ((format & 0xff00) > 0) {
      return (format >> 8) & 0xff;
    }
    return 0;
  }


  public static boolean hasAlphaFlag(int flags) {
    return (flags & 0x40000) != 0;
  }


  /**
   * Any Throwable from the first attempt, Errors included, triggers the ImageIO fallback.
   */
  public static ImageEncoder createFromStream(ByteSource byteSource) {
    try {
      return new ImageCanvas(byteSource);
    } catch (Throwable throwable) {
      // if that fails, load the image using a regular Java image loader.
      try {
        // Rewinds to the start because the failed first attempt may already have consumed bytes.
        byteSource.seek(0L);
        try (InputStream fallbackStream = byteSource.openInputStream()) {
          return ImageCanvas.ofBufferedImage(ImageIO.read(fallbackStream));
        }

      } catch (IOException e) {
        throw new ImageIoException(e.getMessage(), e);
      }
    }
  }

  /**
   * Returns true when any parameter has the save-flag guid and a count equal to semigap. The loop
   * keeps scanning after a match, so a null entry anywhere in the array throws ArgumentException.
   */
  private static boolean hasEncoderParameter(EncoderParameters encoderParameters, int semigap) {
    boolean result = false;
    if (encoderParameters != null && encoderParameters.getParameters() != null) {
      for (final EncoderParam parameter : encoderParameters.getParameters()) {
        if (parameter == null) {
          throw new ArgumentException("param can't be null");
        }
        if (parameter.getGuid().equals(EncoderParamGuids.saveFlag)
            && parameter.getCount() == semigap) {
          result = true;
        }
      }
    }
    return result;
  }

  private static ArgbColor[] buildPalette(IndexColorModel indexColorModel) {
    // The palette has exactly as many entries as the color model's map size, each filled from
    // getRGB(i) as packed ARGB.
    final ArgbColor[] palette = (ArgbColor[]) AbstractArray
        .getArrayObject(AbstractArray
            .createArray(TypeUtils.getElementType(ArgbColor.class),
                indexColorModel.getMapSize()));
    for (int i = 0; i < palette.length; i++) {
      palette[i] = ArgbColor.fromArgb(indexColorModel.getRGB(i));
    }
    return palette;
  }


  public static boolean hasRasterFlag(int flags) {
    return (flags & 0x10000) != 0;
  }

  private void writeWithCodec(ByteSource byteStream, ColorModelFactory imageFormat,
      boolean keepOpen) {
    ColorModelFactory targetImageFormat = imageFormat;
    // A raw target is swapped for BMP only when the image itself is not raw. A PNG image saved as
    // raw is written as BMP, while a raw image saved as raw stays raw.
    if (!getImageFormat().getGuid()
        .equals(ColorModelFactory.rawFormat().getGuid()) && ColorModelFactory.rawFormat().getGuid()
        .equals(targetImageFormat.getGuid())) {
      targetImageFormat = ColorModelFactory.bmpFormat();
    }
    final CodecInfo info = BitmapEncoder
        .findCodec(BitmapEncoder.lookupFormat(targetImageFormat).toGuid());
    // With keepOpen set, a codec whose clsid differs from the requested format's guid is rejected.
    // A null info passes this check and is then rejected by encode.
    if (keepOpen && info != null && !info.getClsid()
        .equals(BitmapEncoder.lookupFormat(targetImageFormat).toGuid())) {
      throw new ArgumentException(
          "codec not found (" + targetImageFormat.getGuid().toString() + ") codec=" + info.getName()
              + ":" + info.getVersion());
    }
    encode(byteStream, info, null);
  }

  static ImageEncoder fromImage(Image image, ColorModelFactory imageFormat, int pixelFormat) {
    // BufferedImages are wrapped directly. Any other Image is first drawn at the origin onto a new
    // buffered image in the requested pixel format.
    if (image instanceof BufferedImage) {
      return new ImageCanvas(image, imageFormat);
    }
    final BufferedImage out = BufferedImageFactory.create(image.getWidth(null), image.getHeight(null), pixelFormat);
    final Graphics2D g = out.createGraphics();
    g.drawImage(image, 0, 0, null);
    g.dispose();
    return new ImageCanvas(out, imageFormat);
  }

  /**
   * Reads the whole stream into memory in 10 KiB chunks until read returns a negative count. The
   * input stream is left open.
   */
  public static InputStream toInputStream(ImageInputStream inputStream) throws IOException {
    final ByteArrayOutputStream os = new ByteArrayOutputStream();
    byte[] buf = new byte[10 * 1024];
    int r;
    while ((r = inputStream.read(buf)) >= 0) {
      os.write(buf, 0, r);
    }
    os.close();
    final byte[] data = os.toByteArray();
    return new ByteArrayInputStream(data);
  }

  /**
   * Only these frame types are accepted: PNG allows first; raw allows general, first and last;
   * every other format, undefined included, allows general. Ids are compared with
   * BufferKey.sameFormat, and no match throws ExternalException.
   */
  private void verifyFormat(FrameType frameType) {
    final ColorModelFactory imageFormat = getImageFormat();
    FrameType[] require;
    if (!imageFormat.equals(ColorModelFactory.undefinedFormat())) {
      if (imageFormat.equals(ColorModelFactory.pngFormat())) {
        require = new FrameType[]{
            FrameType.first(),
        };
      } else if (imageFormat.equals(ColorModelFactory.rawFormat())) {
        require = new FrameType[]{
            FrameType.general(),
            FrameType.first(),
            FrameType.last()
        };
      } else {
        require = new FrameType[]{
            FrameType.general(),
        };
      }
    } else {
      require = new FrameType[]{
          FrameType.general(),
      };
    }
    for (FrameType type : require) {
      if (BufferKey.sameFormat(frameType.getId(), type.getId())) {
        return;
      }
    }
    throw new ExternalException("A generic error occurred in GDI+.");
  }

  public int getFrameCount(FrameType frameType) {
    verifyFormat(frameType);
    return getContext().frameCount();
  }

  /**
   * A stored value of 1 or less counts as unset, so 0 or 1 returns the default dpi, while 72 is
   * returned as is.
   */
  public float getDpiX() {
    if (getSourceData().getDpiX() <= 1.0f) {
      return DefaultValues.defaultDpi();
    }
    return this.getSourceData().getDpiX();
  }

  /**
   * Writes 2 into unit[0], so the caller must pass an array of at least one element. The rectangle
   * always starts at the origin.
   */
  public FloatRect getBounds(int[] unit) {
    // pixel unit
    unit[0] = 2;
    return new FloatRect(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight());
  }

  public ImageHolder getContext() {
    return this.imageHolder;
  }

  @Override
  public abstract Object getHandle();

  public int getHeight() {
    return this.getSourceData().getImage().getHeight(null);
  }

  /**
   * Only BufferedImage sources are accepted. The local flags variable shadows the field of the
   * same name.
   */
  public ColorData getColorData() {
    if (!(getSourceData().getImage() instanceof BufferedImage)) {
      throw new UnsupportedFormatException("Only raster formats are supported");
    }
    final BufferedImage bitmap = (BufferedImage) getSourceData().getImage();
    final ColorModel colorModel = bitmap.getColorModel();

    if (colorModel instanceof IndexColorModel) {
      final IndexColorModel indexColorModel = (IndexColorModel) colorModel;
      final int pixelFormat = getPixelFormat();
      int flags = 0;
      // A BMP source with format 196865 returns its palette with flags 0 and skips the flag logic
      // below.
      if (pixelFormat == 196865 && ColorModelFactory.bmpFormat()
          .equals(getSourceData().getFormat())) {
        final ArgbColor[] palette = buildPalette(indexColorModel);
        return ColorData.of(0, palette);
      }
      // 262144 is 0x40000, the same bit that hasAlphaFlag tests. For example, format 198659 with
      // an alpha-less model ends with flags 4.
      if (indexColorModel.hasAlpha() && BitFlags.hasFlag(pixelFormat, 262144)) {
        flags |= 1;
      }
      if (pixelFormat == 196865) {
        flags |= 2;
      }
      if (pixelFormat != 196865 && pixelFormat != 197634) {
        flags |= 4;
      }
      return ColorData.of(flags, buildPalette(indexColorModel));
    }
    // A non-indexed model whose format still reports 198659 gets an empty 256-entry palette.
    if (getPixelFormat() == 198659) {
      return ColorData.ofSize(256);
    }
    return ColorData.none();
  }

  public int getWidth() {
    return this.getSourceData().getImage().getWidth(null);
  }


  public void encode(ByteSource byteStream, CodecInfo encoder, EncoderParameters encoderParams) {
    if (encoder == null) {
      throw new ArgumentException("encoder", "Value cannot be null.");
    }

    // A count of 18 on the save-flag parameter marks this call as retaining its encoder, stream
    // and target.
    hasEncoderParam = hasEncoderParameter(encoderParams, 18);
    final BitmapEncoder bitmapEncoder = BitmapEncoder.create(encoder.getClsid().toGuid());
    bitmapEncoder.setKeepOpen(hasEncoderParam);
    try {
      final MemoryCacheImageOutputStream cacheBuffer = new MemoryCacheImageOutputStream(
          byteStream.openOutputStream());
      // The subclass writes into the memory cache; the flush afterwards pushes the cached bytes to
      // the target before it is closed.
      try {
        writeImage(cacheBuffer, byteStream, bitmapEncoder, encoderParams);
        cacheBuffer.flush();
      } finally {
        byteStream.close();
      }
      if (hasEncoderParam) {
        savedStream = cacheBuffer;
        target = byteStream;
        if (this.bitmapEncoder != null) {
          this.bitmapEncoder.dispose();
        }
        this.bitmapEncoder = bitmapEncoder;
      }
    } catch (final IOException e) {
      throw new ImageIoException(e.getMessage(), e);
    } finally {
      // Placed in the finally block so the encoder is disposed on IOException too, unless this
      // call retained it.
      if (!hasEncoderParam) {
        bitmapEncoder.dispose();
      }
    }
  }


  /**
   * keepOpen true enables the codec clsid check in writeWithCodec; encoder parameters are always
   * null on this path.
   */
  public void saveTo(ByteSource byteStream, ColorModelFactory imageFormat) {
    writeWithCodec(byteStream, imageFormat, true);
  }

  public void setResolution(float dpiX, float dpiY) {
    // The NaN checks are needed because NaN <= 0 is false and would otherwise pass.
    if (dpiX <= 0.0f || dpiY <= 0.0f || Float.valueOf(dpiX).isNaN() || Float.valueOf(dpiY).isNaN()) {
      throw new InvalidArgumentException("Parameter is not valid");
    }
    this.getSourceData().setDpiX(dpiX);
    this.getSourceData().setDpiY(dpiY);
    // resolution was set explicitly
    this.flags |= 0x1000;
  }

  /**
   * The index must lie in [0, frameCount); any index outside it throws ExternalException. On
   * success the method always returns 0.
   */
  public int selectFrame(FrameType dimensionID, int index) {
    verifyFormat(dimensionID);
    if (index < 0 || index >= getContext().frameCount()) {
      throw new ExternalException("A generic error occurred in GDI+.");
    }
    getContext().setActiveFrame(index);
    return 0;
  }


  public Size getSize() {
    return new Size(getWidth(), getHeight());
  }

  @Override
  public void dispose() {
    if (bitmapEncoder != null) {
      bitmapEncoder.dispose();
      bitmapEncoder = null;
    }
    imageHolder.clear();
  }

  protected ImageSource getSourceData() {
    return this.getContext().getSource();
  }

  /**
   * With full true the new source is assigned over the existing holder content without clearing it
   * first.
   */
  protected final void setSource(ImageSource source, boolean full) {
    if (!full) {
      getContext().clear();
    }
    getContext().assign(source);
  }

  /**
   * Implementations must write the image into cacheBuffer; encode flushes it and closes the target
   * afterwards.
   */
  protected abstract void writeImage(ImageOutputStream cacheBuffer, ByteSource inputStream,
      BitmapEncoder bitmapEncoder,
      EncoderParameters encoderParameters);

  public float getDpiY() {
    if (getSourceData().getDpiY() <= 1.0f) {
      return DefaultValues.defaultDpi();
    }
    return this.getSourceData().getDpiY();
  }

  /**
   * Delegates to the subclass on every call; the value is not cached.
   */
  public int getPixelFormat() {
    return queryPixelFormat();
  }

  public ColorModelFactory getImageFormat() {
    return getSourceData().getFormat();
  }


}
