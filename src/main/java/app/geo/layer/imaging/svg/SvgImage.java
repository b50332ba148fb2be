/*
 * Represents an SVG image whose page and delegate image come from an SvgDataLoader, which every
 * initialized instance must have. load reads the whole stream and tries to pick a parser from its
 * header. It then builds the loader from that parse result, or from the raw stream when no parser
 * matches. processPixels resizes by scaling the page and its content through one group transform.
 * chooseDelegate sends PDF, encode and SVG export work to this object and anything else to the
 * loader's delegate. writeToStream renders the page through SvgRenderer with rasterization options
 * that carry this image's DPI.
 */
package app.geo.layer.imaging.svg;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.base.UnitConverter;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.core.internal.engine.ParserRegistry;
import app.geo.layer.imaging.core.internal.engine.SvgLibrary;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.core.internal.exceptions.InvalidImageException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.core.FloatSize;
import app.geo.layer.imaging.core.internal.io.StreamUtil;
import app.geo.layer.imaging.core.internal.layers.LayerGroup;
import app.geo.layer.imaging.core.internal.layers.Page;
import app.geo.layer.imaging.core.internal.loaders.SvgDataLoader;
import app.geo.layer.imaging.core.internal.nodes.LayerNode;
import app.geo.layer.imaging.core.internal.numbers.NumberUtils;
import app.geo.layer.imaging.core.internal.parsing.ParseResult;
import app.geo.layer.imaging.core.internal.rendering.SvgRenderer;
import app.geo.layer.imaging.core.internal.sources.ExternalSource;
import app.geo.layer.imaging.core.internal.sources.SourceReference;
import app.geo.layer.imaging.core.internal.text.ByteCodec;
import app.geo.layer.imaging.core.internal.transforms.GroupTransform;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.internal.writers.VectorWriter;
import app.geo.layer.imaging.errors.UnsupportedLoaderException;
import app.geo.layer.imaging.options.EncodeState;
import app.geo.layer.imaging.options.ImageListener;
import app.geo.layer.imaging.options.PdfOptions;
import app.geo.layer.imaging.options.SvgExportOptions;
import app.geo.layer.imaging.options.SvgRasterizationOptions;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.streams.RootSegment;
import app.geo.layer.imaging.streams.SegmentParser;

public final class SvgImage extends BaseImage {
   private SvgDataLoader loader;
   /**
    * Set once finish has completed, so the delegate is finished at most once; isDirty reports this
    * flag.
    */
   private boolean finished = false;
   private int width;
   private int height;

   private SvgImage(int width, int height, ResponseDispatcher dispatcher) {
      super();
      this.initialize(dispatcher, width, height);
   }

   /**
    * Sets only the size; no loader is assigned here.
    */
   public SvgImage(EncodeState state, int width, int height) {
      super();
      this.width = width;
      this.height = height;
   }

   private SvgImage(ByteSource stream) {
      if(stream == null) {
         throw new ImageException("stream");
      }

      OffsetStream offsetStream = new OffsetStream(stream);
      SvgDataLoader dataLoader;
      try {
         ParseResult result = parseDocument(offsetStream);
         if(result != null) {
            dataLoader = new SvgDataLoader(result, null);
         } else {
            dataLoader = new SvgDataLoader(offsetStream.getBaseStream(), null);
         }
      } finally {
         // ExternalSource streams are not closed here; any other stream is closed even when
         // parsing throws.
         if(!(stream instanceof ExternalSource)) {
            StreamUtil.closeQuietly(offsetStream);
         }
      }

      // The size is taken from the loader, so width and height reflect the loaded document rather
      // than caller input.
      this.initialize(dataLoader, dataLoader.getWidth(), dataLoader.getHeight());
   }

   /**
    * Buffers the base stream from offset 0 and reads a header string from the copy. It looks up a
    * parse result by that header and returns null when the lookup throws a RuntimeException, which
    * makes the constructor fall back to the raw stream. The parser is closed before the buffered
    * source is disposed.
    */
   public static ParseResult parseDocument(OffsetStream stream) {
      stream.resetPosition();
      stream.getBaseStream().seek(0L);
      // The whole stream is copied into one array, so its length must fit in an int.
      int length = (int)stream.getBaseStream().length();
      byte[] bytes = new byte[length];
      stream.getBaseStream().read(bytes, 0, length);
      ByteSource source = new ParsedSegments(bytes);
      try {
         SegmentParser parser = new SegmentParser(source, ByteCodec.getInstance());
         try {
            String text = parser.readHeader();
            ParseResult result;
            try {
               result = ParserRegistry.forName(text);
            } catch (RuntimeException e) {
               return null;
            }
            // The root id is searched on the original base stream, not on the buffered copy.
            result.rootId = findRootId(stream.getBaseStream());
            return result;
         } finally {
            parser.close();
         }
      } finally {
         source.dispose();
      }
   }

   public static void renderTo(ByteSource stream, SvgImage image, EncodeState state) {
      // Makes sure the SVG library is loaded before the page is rendered with the state's scan
      // state, done flag and options.
      SvgLibrary.ensureLoaded();
      new SvgRenderer(stream, state.getScanState())
            .render(image.getPage(), state.isDone(), image, state.getOptions());
   }

   // Follows source references until a root segment is found.
   private static String findRootId(ByteSource source) {
      while(true) {
         RootSegment root = TypeUtils.find(source, RootSegment.class);
         if(root != null) {
            return root.getRootId();
         }

         SourceReference reference = TypeUtils.find(source, SourceReference.class);
         // A source with neither a root segment nor a reference ends the search with the empty
         // string, never null.
         if(reference == null) {
            return StringUtil2.EMPTY;
         }

         // Each pass moves one step along the chain. For example, a source that refers to a second
         // source holding a RootSegment yields that segment's id on the second pass.
         source = reference.getSource();
      }
   }

   public static void writeVector(ByteSource stream, RasterImage image, EncodeState state) {
      // The state's options must be SvgRasterizationOptions with positive width and height,
      // otherwise InvalidImageException is thrown; a width of 0, for example, fails the size
      // check. The image is then serialized to text by VectorWriter, encoded by ByteCodec and
      // written to the stream in one call.
      ImageListener options = (SvgRasterizationOptions)TypeUtils.find(state.getOptions(), SvgRasterizationOptions.class);
      if(options == null) {
         throw new InvalidImageException("VectorRasterizationOptions is not SvgRasterizationOptions");
      }
      if(options.getWidth() <= 0.0F || options.getHeight() <= 0.0F) {
         throw new InvalidImageException("Page size incorrect.");
      }
      String text = SvgLibrary.serialize((new VectorWriter(image, 1)).withOptions(options), false, state.getScanState(), state.isDone());
      byte[] bytes = ByteCodec.getInstance().encode(text);
      stream.write(bytes, 0, bytes.length);
   }

   public static SvgImage load(ByteSource stream) {
      return new SvgImage(stream);
   }

   private void initialize(ResponseDispatcher dispatcher, int width, int height) {
      this.width = width;
      this.height = height;
      new EncodeState();
      // Width and height are already stored when this check throws UnsupportedLoaderException for
      // a dispatcher that is not an SvgDataLoader.
      if((this.loader = TypeUtils.find(dispatcher, SvgDataLoader.class)) == null) {
         throw new UnsupportedLoaderException("Can't initialize SVG image with data loader other than SvgDataLoader");
      }
   }

   public static SvgImage create(int width, int height, ResponseDispatcher dispatcher) {
      return new SvgImage(width, height, dispatcher);
   }

   @Override
   public final void processPixels(int newWidth, int newHeight, int mode) {
      // The new size is stored and passed to the delegate first; the page and its content are then
      // scaled to match.
      this.width = newWidth;
      this.height = newHeight;
      this.loader.getDelegate().processPixelsSafe(newWidth, newHeight);
      Page page = this.getPage();
      int pageWidth = page.getWidth();
      int pageHeight = page.getHeight();
      // newWidth is cast to float before dividing, so the scale keeps its fraction. For example, a
      // 100x50 page resized to 200x200 gives scaleX 2.0 and scaleY 4.0, and the page size becomes
      // 200x200.
      float scaleX = (float)newWidth / pageWidth;
      float scaleY = (float)newHeight / pageHeight;
      page.setSize(new FloatSize((float)NumberUtils.toFloat(pageWidth) * scaleX, (float)NumberUtils.toFloat(pageHeight) * scaleY));
      int childCount = page.getChildCount();
      int index = 0;
      LayerNode group;
      // All page content is scaled through a single group.
      if(childCount == 1 && TypeUtils.isInstance(page.getChild(0), LayerGroup.class)) {
         group = (LayerGroup)page.getChild(0);
      } else {
         // When the page does not hold exactly one LayerGroup, every existing child is moved under
         // a new group with a fresh GroupTransform. The old children are then cleared and the page
         // keeps only that group.
         LayerGroup newGroup = new LayerGroup();
         newGroup.setTransform(new GroupTransform());

         while(index < childCount) {
            newGroup.addChild(page.getChild(index));
            ++index;
         }

         page.clearChildren();
         page.addChild(newGroup);
         group = newGroup;
      }

      // Scales x and y by the page ratios and leaves z at 1, so content follows the new page size.
      group.getTransform().scale(scaleX, scaleY, 1);
   }

   @Override
   public final long getMemorySize() {
      return 16384L;
   }

   @Override
   protected final BaseImage chooseDelegate(BaseImageOptions options) {
      BaseImage target;
      // Any options other than PdfOptions, EncodeState or SvgExportOptions send the work to the
      // loader's delegate, and only in that case is the background set from the options.
      if(!TypeUtils.isInstance(options, PdfOptions.class) && !TypeUtils.isInstance(options, EncodeState.class) && !TypeUtils.isInstance(options, SvgExportOptions.class)) {
         target = this.loader.getDelegate();
      } else {
         target = this;
      }

      if(target == this.loader.getDelegate()) {
         this.setBackground(options.getOptions());
      }

      return target;
   }

   public final Page getPage() {
      SvgDataLoader dataLoader = this.loader;
      // Returns null when no loader has been assigned.
      return dataLoader != null?dataLoader.getPage():null;
   }

   @Override
   public final void setTag(Object tag) {
      // The tag is copied to the delegate when one exists, and is then stored on this image as
      // well.
      if(this.loader.getDelegate() != null) {
         this.loader.getDelegate().setTag(tag);
      }

      super.setTag(tag);
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   public final BaseImage getDelegate2() {
      return this.loader.getDelegate();
   }

   public final synchronized void setBackground(ImageListener options) {
      this.loader.setBackground(options);
   }

   @Override
   protected final void disposeInternal() {
      SvgDataLoader dataLoader = this.loader;
      if(dataLoader != null) {
         // Only a delegate that is a DisposableResource is disposed; base disposal runs afterwards
         // in every case.
         DisposableResource resource = TypeUtils.find(dataLoader.getDelegate(), DisposableResource.class);
         if(resource != null) {
            resource.dispose();
         }
      }

      super.disposeInternal();
   }

   @Override
   public final void finish() {
      // checkOpen runs on every call. The guard makes repeat calls do nothing further, and the
      // background is cleared before the delegate finishes.
      this.checkOpen();
      if(!this.finished) {
         this.loader.setBackground(null);
         this.loader.getDelegate().finish();
         this.finished = true;
      }

   }

   @Override
   public final int getBitsPerPixel() {
      throw new NotImplementedError();
   }

   @Override
   public final boolean isDirty() {
      return this.finished;
   }

   @Override
   protected final synchronized void writeToStream(ByteSource stream) {
      // Fresh rasterization options carry this image's DPI converted through UnitConverter, and
      // prepare runs before the page is rendered into the stream.
      ImageListener options = new SvgRasterizationOptions();
      options.setDpi(UnitConverter.convert(this.getDpi()));
      EncodeState state = new EncodeState();
      state.setOptions(options);
      this.prepare();
      renderTo(stream, this, state);
   }
}
