/*
 * Turns drawing calls into command objects and renders them onto one source image, either at once
 * or buffered while recording is on. Each public draw method checks its arguments, builds an
 * operation and passes it to submit, which stamps the current mode, quality, z-order, layer, clip
 * and clip region onto it. While recording, commands go to a sink chosen from the image's active
 * settings. The sink is either an in-memory list that flushes itself every 1024 commands, or a
 * list written through a JSON writer to a temporary file. close ends recording, runs whatever is
 * still queued and disposes the sink.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import com.lanvitec.sdk.core.internal.base.threading.LockHandle;
import com.lanvitec.sdk.core.internal.base.commands.Command;
import com.lanvitec.sdk.core.internal.base.commands.CommandBatch;
import com.lanvitec.sdk.core.internal.base.commands.CommandExecutor;
import com.lanvitec.sdk.core.internal.base.metrics.MetricsScope;
import com.lanvitec.sdk.core.internal.base.operations.FillOperation;
import com.lanvitec.sdk.core.internal.base.operations.ImageOperation;
import com.lanvitec.sdk.core.internal.base.operations.OutlineTextOperation;
import com.lanvitec.sdk.core.internal.base.operations.PathOperation;
import com.lanvitec.sdk.core.internal.base.operations.ShapeOperation;
import com.lanvitec.sdk.core.internal.base.operations.ShapeOperationBase;
import com.lanvitec.sdk.core.internal.base.operations.TextOperation;
import com.lanvitec.sdk.core.internal.base.operations.TileOperation;
import com.lanvitec.sdk.core.internal.base.io.FileIo;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;
import app.geo.layer.imaging.internal.common.files.PathUtils;
import com.lanvitec.sdk.core.internal.base.containers.ContainerFactory;
import com.lanvitec.sdk.core.internal.base.surfaces.Surfaces;
import com.lanvitec.sdk.core.internal.base.text.GraphicsContext;
import com.lanvitec.sdk.core.internal.base.text.Paint;
import app.geo.layer.core.internal.common.drawing.Size;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import com.lanvitec.sdk.core.streams.FileSink;
import app.geo.layer.core.collections.ContainerBox;
import app.geo.layer.core.collections.ResizableList;

/**
 * Defines an object used to draw onto <see cref="T:BaseImage" /> objects.
 */
public final class ImageDrawer {
	/**
	 * Target of every command; the constructor rejects null, so this is never null.
	 */
	private final BaseImage sourceImage;
	/**
	 * Starts as the full image bounds; a null set through setClipRegion makes submit pass a null
	 * region to commands.
	 */
	private ClipRegion clipRegion;
	/**
	 * Guards recording and recorder across submit, close and beginRecording.
	 */
	private final LockHandle lock = new LockHandle();
	/**
	 * When true, submit queues commands in recorder instead of executing them one by one.
	 */
	private boolean recording;
	/**
	 * Set by beginRecording and cleared by close, so it is non-null only while recording is true.
	 */
	private CommandSink recorder;
	private int mode;
	/**
	 * Stamped onto each command through setDepth; the depth field below is not passed to commands.
	 */
	private int quality;
	private int layer;
	private float scale;
	private int zOrder;
	/**
	 * Each command gets its own Doubles built from this by copyClip, not this instance.
	 */
	private Doubles clip;
	private int depth;

	/**
	 * Defaults are depth 3, scale 1 and zero for mode, quality, layer and z-order. The clip region
	 * covers 0,0 to the image's width and height.
	 */
	public ImageDrawer(BaseImage sourceImage) {
		this.mode = 0;
		this.quality = 0;
		this.layer = 0;
		this.zOrder = 0;
		this.depth = 3;
		this.scale = 1;
		if (sourceImage == null) {
			throw new ImageException("sourceImage");
		}

		this.sourceImage = sourceImage;
		this.clipRegion = new ClipRegion(new ImageContext(0, 0,
				sourceImage.getWidth(), sourceImage.getHeight()));
	}

	/**
	 * Maps the whole image rectangle onto bounds with quality 2 and no listener. For example, a
	 * 200x100 image drawn into a 50x50 bounds is scaled to fit it.
	 */
	private void drawImage(BaseImage image, RectF bounds) {
		if (image == null) {
			throw new ImageException("sourceImage");
		}

		RectF sourceBounds = new RectF(0.0F, 0.0F, image.getWidth(),
				image.getHeight());
		ImageOperation command_Renamed = new ImageOperation();
		command_Renamed.setSource(image);
		command_Renamed.setDestination(bounds);
		command_Renamed.setBounds(sourceBounds);
		command_Renamed.setQuality(2);
		command_Renamed.setListener(null);
		submit(command_Renamed);
	}

	/**
	 * Runs every queued command as one batch over the image bounds. The finally block clears the
	 * list and the settings cache even when execution throws, so a failed batch is never replayed.
	 * The cast requires sourceImage to be a RasterImage.
	 */
	private void flush() {
		try {
			CommandBatch settings = new CommandBatch(
					(RasterImage) sourceImage, this.recorder.getCommands());
			CommandExecutor.execute(this.sourceImage.getBounds(), settings,
					this.sourceImage);
		} finally {
			this.recorder.getCommands().clear();
			this.sourceImage.getActiveSettings().clearCache();
		}
	}

	private void drawText(String s, Font font, AlphaHolder brush, RectF rect,
			CipherCore format, boolean outline) {
		if (s == null) {
			throw new ImageException("s");
		}

		if (font == null) {
			throw new ImageException("font");
		}

		if (brush == null) {
			throw new ImageException("brush");
		}

		TextOperation command_Renamed;
		// Outline selects the outline variant; otherwise a plain text operation is used, and a
		// null format is passed through unchanged.
		if (outline) {
			command_Renamed = new OutlineTextOperation();
		}

		else {
			command_Renamed = new TextOperation();
		}

		command_Renamed.setBrush(brush);
		command_Renamed.setBounds(rect);
		command_Renamed.setFormat(format);
		command_Renamed.setFont(font);
		command_Renamed.setText(s);
		submit(command_Renamed);
	}

	/**
	 * Returns the screen resolution in dots per inch.
	 */
	public static float getScreenDpi() {
		// The scope is closed in finally even if reading the DPI throws.
		MetricsScope context = MetricsScope.open();
		try {
			return context.getDpi();
		} finally {
			context.close();
		}
	}

	private void submit(Command command) {
		// The unlocked read is rechecked under the lock, because close may turn recording off in
		// between. In that case the command falls through to immediate execution below.
		boolean canDraw = this.recording;
		if (canDraw) {
			this.lock.lock();
			try {
			canDraw = this.recording;
			if (canDraw) {
				command.setMode(this.mode);
				command.setDepth(this.quality);
				command.setZOrder(this.zOrder);
				command.setLayer(this.layer);
				command.setClip(copyClip());
				command.setClipRegion(this.clipRegion != null ? this.clipRegion
						.getRegion() : null);
				// A bounded sink may flush the 1024 commands it already holds before appending
				// this one.
				this.recorder.add(command);
				this.sourceImage.rewriteSource(true);
			}
			} finally {
				this.lock.unlock();
			}
		}

		// Not recording: the command runs at once as a one-element batch against the image bounds.
		if (!canDraw) {
			command.setMode(this.mode);
			command.setDepth(this.quality);
			command.setZOrder(this.zOrder);
			command.setLayer(this.layer);
			command.setClip(copyClip());
			command.setClipRegion(this.clipRegion != null ? this.clipRegion
					.getRegion() : null);
			CommandBatch settings = new CommandBatch(TypeUtils.cast(
					this.sourceImage.getDelegate(), RasterImage.class),
					AbstractArray.asFixedList(new Command[] { command }));
			CommandExecutor.execute(this.sourceImage.getBounds(), settings,
					this.sourceImage);
			this.sourceImage.rewriteSource(true);
		}
	}

	/**
	 * Reads the line height from a freshly opened metrics scope that is closed afterwards.
	 */
	public static float getTextHeight() {
		MetricsScope context = MetricsScope.open();
		try {
			return context.getLineHeight();
		} finally {
			context.close();
		}
	}

	/**
	 * Returns the exact space a run of text (as a string) will use when
	 * rendered onscreen with a particular <see cref="T:Font" /> object.
	 */
	public static TextSize measureText(Font font, String text) {
		// Measures with the default paint flags plus 0x800, then only the height is adjusted: ×1.3
		// for bold and ×1.05 for italic. For example, a measured height of 20 becomes 26 for bold
		// and 27.3 for bold italic.
		GraphicsContext target = Surfaces.create(font, 2);
		try {
			MetricsScope context = MetricsScope.create(2, 2, 2);
			try {
				Paint format = new Paint(Paint.defaultFlags());
				format.setFlags(format.getFlags() | 0x800);
				Size size = context.measure(text, target, Size.DEFAULT
						.defaults(), format);
				TextSize fontMetrics = new TextSize(size.getWidth(), size
						.getHeight());
				if (font.isBold()) {
					fontMetrics.setHeight(fontMetrics.getHeight() * 1.3f);
				}

				if (font.isItalic()) {
					fontMetrics.setHeight(fontMetrics.getHeight() * 1.05f);
				}

				return fontMetrics;
			} finally {
				context.close();
			}
		} finally {
			target.dispose();
		}
	}

	/**
	 * Null stays null so commands carry no clip.
	 */
	private Doubles copyClip() {
		if (this.clip == null) {
			return null;
		}

		return new Doubles(this.clip);
	}

	/**
	 * Gets the <see cref="T:BaseImage" /> being drawn onto.
	 */
	public final BaseImage getSourceImage() {
		return sourceImage;
	}

	/**
	 * Does nothing unless recording. recording is cleared first, so submits that run after the
	 * lock is released execute immediately. The flush happens only if commands are queued.
	 * Disposing a cached sink deletes its temporary file.
	 */
	public final void close() {
		this.lock.lock();
		try {
			if (this.recording) {
				this.recording = false;
				try {
					if (this.recorder.getCommands().size() > 0) {
						flush();
					}
				} finally {
					this.recorder.dispose();
					this.recorder = null;
				}
			}
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Tiles and clipRect go to one tile operation with quality 2; the listener receives progress.
	 */
	public final void drawTiles(BaseImage image, BufferKey[] bounds,
			RectF clipRect, int quality, ProgressListener listener) {
		if (image == null) {
			throw new ImageException("image");
		}

		TileOperation command_Renamed = new TileOperation();
		command_Renamed.setImage(image);
		command_Renamed.setTiles(bounds);
		command_Renamed.setBounds(clipRect);
		command_Renamed.setQuality(2);
		command_Renamed.setListener(listener);
		submit(command_Renamed);
	}

	/**
	 * Begins recording all drawing operations until <see
	 * cref="M:close" /> is called.
	 */
	public final void beginRecording() {
		// An active recording is closed first, so its queued commands are drawn before a new sink
		// replaces it. Cache-enabled settings get the file-backed sink, and all others get the
		// bounded in-memory list.
		this.lock.lock();
		try {
			if (this.recording) {
				close();
			}

			this.recorder = this.sourceImage.getActiveSettings().isCacheEnabled() ? new CachedCommandList()
					: new BoundedCommandList(this);
			this.recording = true;
		} finally {
			this.lock.unlock();
		}
	}

	public final void drawStringAt(String s, Font font, AlphaHolder brush,
			BufferKey point, CipherCore format) {
		// A zero-size rectangle anchored at point, drawn as plain text with the given format.
		drawText(s, font, brush, new RectF(point, TextSize.empty()), format,
				false);
	}

	public final float getScale() {
		return scale;
	}

	public final void setScale(float value) {
		scale = value;
	}

	public final void setQuality(int value) {
		this.quality = value;
	}

	public final void drawOutline(Pen pen, GraphicsPath path) {
		if (path == null) {
			throw new ImageException("path");
		}

		if (pen == null) {
			throw new ImageException("pen");
		}

		PathOperation command_Renamed = new PathOperation();
		command_Renamed.setPath(path);
		command_Renamed.setPen(pen);
		submit(command_Renamed);
	}

	/**
	 * Fills the given path with the specified brush.
	 */
	public final void fillPath(AlphaHolder brush, GraphicsPath path) {
		if (path == null) {
			throw new ImageException("path");
		}

		if (brush == null) {
			throw new ImageException("brush");
		}

		FillOperation command_Renamed = new FillOperation();
		command_Renamed.setPath(path);
		command_Renamed.setBrush(brush);
		submit(command_Renamed);
	}

	public final void setClipRegion(ClipRegion value) {
		this.clipRegion = value;
	}

	public final Doubles getClip() {
		return this.clip;
	}

	public final boolean isRecording() {
		return this.recording;
	}

	public final void drawTextAt(String s, Font font, AlphaHolder brush,
			float x, float y) {
		// Outline text in a zero-size rectangle at x,y, with a null format.
		drawText(s, font, brush, new RectF(x, y, 0, 0), null, true);
	}

	/**
	 * The shape is not checked for null before it is submitted.
	 */
	public final void drawShape(Shape shape) {
		ShapeOperationBase command_Renamed = new ShapeOperation();
		command_Renamed.setShape(shape);
		submit(command_Renamed);
	}

	public final ClipRegion getClipRegion() {
		return this.clipRegion;
	}

	public final void setZOrder(int value) {
		this.zOrder = value;
	}

	/**
	 * The intersection happens in place only when a clip already exists; with a null clip the call
	 * changes nothing.
	 */
	public final void applyClip(Doubles rectangles, int combineOperation) {
		if (this.clip != null) {
			this.clip.intersect(rectangles, 0);
		}
	}

	public final int getDepth() {
		return this.depth;
	}

	public final void drawImageRect(BaseImage image, int x, int y, int width,
			int height) {
		// The destination starts at x,y; for example, x 0, y 0, width 64 and height 32 give
		// RectF(0,0,64,32).
		drawImage(image, new RectF(x, y, width, height));
	}

	public final void setClip(Doubles value) {
		this.clip = value;
	}

	public final void setLayer(int value) {
		this.layer = value;
	}

	public final void setDepth(int value) {
		this.depth = value;
	}

	public final void setMode(int value) {
		this.mode = value;
	}

	/**
	 * In-memory sink capped at 1024 entries. Adding the 1025th command flushes the first 1024
	 * through the owner, which clears the list, and then appends the new one.
	 */
	static final class BoundedCommandList implements CommandSink {
		private final ContainerBox<Command> commands;
		private final ImageDrawer owner;

		public BoundedCommandList(ImageDrawer owner) {
			commands = new ResizableList<Command>(1024);
			this.owner = owner;
		}

		/**
		 * Holds nothing external, so disposal has no work.
		 */
		@Override
		public final void dispose() {
		}

		@Override
		public final void add(Command command) {
			if (this.commands.size() >= 1024) {
				this.owner.flush();
			}

			this.commands.append(command);
		}

		@Override
		public final ContainerBox<Command> getCommands() {
			return this.commands;
		}
	}

	/**
	 * flush reads the commands returned by getCommands and clears them after executing.
	 */
	interface CommandSink extends DisposableResource {
		void add(Command command);

		ContainerBox<Command> getCommands();
	}

	/**
	 * Appends go through a JSON writer into a temporary file, with no size-triggered flush;
	 * everything runs when the drawer closes.
	 */
	static final class CachedCommandList extends ImageReader implements
			CommandSink {
		private final String path;
		private final FileSink writer;
		private final ContainerBox<Command> commands;

		public CachedCommandList() {
			path = PathUtils.newTempPath();
			writer = FileIo.openSink(path);
			commands = ContainerFactory.create(
					Command.class,
					AbstractArray.asFixedList(new Command[0]),
					new JsonWriter(writer));
		}

		@Override
		public final void add(Command command) {
			this.commands.append(command);
		}

		@Override
		public final ContainerBox<Command> getCommands() {
			return this.commands;
		}

		@Override
		protected final void disposeResources() {
			// Failures while closing the writer or deleting the file are swallowed, so the base
			// disposal below still runs.
			try {
				this.writer.dispose();
				FileIo.delete(this.path);
			} catch (RuntimeException e) {
				// IGNORE
			}

			super.disposeResources();
		}
	}
}
