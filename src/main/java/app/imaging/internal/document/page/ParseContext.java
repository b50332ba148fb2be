/*
 * Parses a box-structured file from a ByteSource into a root container box and turns qualifying
 * container boxes into numbered PageView objects. Each page is paired, in document order, with the
 * next metadata entry and the next LongBox chunk from shared queues. After the pages are built,
 * the constructor picks the active, previous, next, first and last pages and fires a named event
 * through the listener each time one changes. Size and bit-depth queries go to the active page,
 * while loading state, pixel processing, invalidation and disposal go to every page.
 */
package app.imaging.internal.document.page;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.common.streams.CollectionUtils;
import app.geo.layer.imaging.internal.common.streams.RuntimeFlags;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.media.parser.box.BaseBox;
import app.geo.layer.core.media.parser.box.Box;
import app.geo.layer.core.media.parser.box.ContainerBox;
import app.geo.layer.core.media.parser.box.LongBox;
import app.geo.layer.imaging.internal.common.box.PageFactoryBox;
import app.geo.layer.core.media.parser.box.TableBox2;
import app.geo.layer.imaging.internal.common.exceptions.InvalidJpegException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.support.BoxStream;
import app.geo.layer.imaging.internal.common.support.PageUtils;
import app.geo.layer.imaging.internal.common.support.SourceAdapter;
import app.geo.layer.imaging.internal.common.paging.PageFactory;
import app.geo.layer.imaging.internal.common.kinds.BoxTypes;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.common.internal.core.queue.RingBuffer;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.internal.common.factory.DefaultPageFactory;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.events.ImageEvent;
import app.geo.layer.imaging.events.ImageListener;
import app.geo.layer.imaging.threading.BundleProvider;
import app.geo.layer.imaging.exceptions.PageStateException;
import app.geo.layer.imaging.meta.BoxKind;

public final class ParseContext extends RasterImage {


	/**
	 * Read only by fireEvent; while it is null, change events are dropped.
	 */
	ImageListener listener;

	/** The image metadata. */
	private TableBox2 metadataBox;

	/** The identifier associated with the image. */
	private int identifier;

	/** The box file reader. */
	private BoxStream boxStream;

	/** The root box. */
	private ContainerBox rootBox;

	/** The pages contained in the file. */
	private PageView[] pages;

	/** The page factory. */
	private PageFactory pageFactory;

	/** The active page. */
	private PageView activePage;

	/** The previous page. */
	private PageView previousPage;

	/** The next page. */
	private PageView nextPage;

	/** The last page. */
	private PageView lastPage;

	/** The first page. */
	private PageView firstPage;

	public ParseContext(ByteSource stream, StateHolder options) {
		this(stream, options, RuntimeFlags.isEnabled());
	}

	/**
	 * The public constructor passes RuntimeFlags.isEnabled() as strict; when strict is true, the
	 * stream-length update at the end of construction is skipped.
	 */
	private ParseContext(ByteSource stream, StateHolder options, boolean strict) {
		new ParseTracker(this);
		// An empty source is rejected before any header or box is read.
		if (stream.length() == 0L)
			throw new PageStateException("Stream is empty");
		if (this.identifier != 0) {
			this.identifier = 0;
			this.fireEvent("Identifier");
		}
		this.boxStream = new BoxStream(stream);
		this.setStream(new OffsetStream(this.boxStream.getStreamLength()));
		if (options != null)
			this.applyOptions(options.getPayload());
		this.setSource(new SourceAdapter(this));
		// Ensure that the file header is valid.
		verifyHeader(new OffsetStream(this.boxStream.getStreamLength()), true);
		// Build the root box.
		this.rootBox = new ContainerBox(this.boxStream, null, this);
		// Queue of top-level LongBox children; each page built takes the next one from the front,
		// so chunk-to-page pairing follows document order.
		RingBuffer boxes = new RingBuffer<>(AbstractArray
				.asFixedList(this.rootBox.getChildrenOfType(LongBox.class)));
		RingBuffer images;
		int index;
		// The same top-level array is handed to every PageView built below.
		BaseBox[] topLevelChildren = (BaseBox[]) this.rootBox.getChildrenOfType(BaseBox.class);
		ResizableList list = new ResizableList();
		Box[] children0 = this.rootBox.getChildren();
		// For this first-child type, the first ContainerBox among the children receives all
		// top-level children and becomes page 1, and later pages are numbered from 2; if no
		// container is found, numbering stays at 1 and no metadata queue is built.
		if (children0.length > 0 && "DJVU".equals(children0[0].getType())) {
			index = 1;
			for (Box item : children0) {
				if (TypeUtils.isInstanceOf(item, ContainerBox.class)) {
					// Add the top-level boxes to the first container box.
					ContainerBox firstContainer = ((ContainerBox) item);
					// The LongBox queue and BaseBox array are read again from the root after this
					// call, so page 1 and later pages use the children as they are after the
					// change.
					firstContainer.setChildren(children0);
					// Reset the children arrays.
					boxes = new RingBuffer<>(AbstractArray
							.asFixedList(this.rootBox.getChildrenOfType(LongBox.class)));
					topLevelChildren = (BaseBox[]) this.rootBox.getChildrenOfType(BaseBox.class);

					// Remove the first image stream chunk from the collection.
					LongBox chunk = (CollectionUtils.count(boxes) > 0 ? (LongBox) boxes.removeFirst() : null);
					index = 2;
					PageView firstPage = new PageView(1, this, null, chunk, topLevelChildren,
							firstContainer);
					list.add(firstPage);
					break;
				}
			}
			images = null;
		} else {
			// Otherwise pages draw their metadata from the metadata table entries accepted by
			// ImageFilter, one entry per page in order.
			images = new RingBuffer<>(AbstractArray
					.asFixedList(CollectionUtils.filterArray(getMetadata2().getEntries(),
							new ImageFilter(this), BoxKind.class)));
			index = 1;
		}

		// Add the remaining pages.
		for (Box item : children0) {
			// Every container whose children include a match for NameFilter becomes a page, even
			// in the first-child-type branch above.
			if (TypeUtils.isInstanceOf(item, ContainerBox.class)) {
				ContainerBox cb = (ContainerBox) item;
				if (CollectionUtils.anyMatch(cb.getChildren(), new NameFilter(this))) {
					BoxKind metadata = (CollectionUtils.count(images) > 0 ? (BoxKind) images
							.removeFirst() : null);
					LongBox chunk = (CollectionUtils.count(boxes) > 0 ? (LongBox) boxes.removeFirst()
							: null);
					// Example: in the first-child-type branch the pages here get numbers 2, 3, and
					// so on; in the other branch they get 1, 2, and so on.
					list.add(new PageView(index++, this, metadata, chunk,
							topLevelChildren, cb));
				}
			}
		}
		
		PageView[] list2 = (PageView[]) list.toArray(new PageView[0]);
		// Stores the built array and fires "Pages".
		if (getPages() != list2) {
			pages = list2;
			fireEvent("Pages");
		}
		
		
		// Load the page factory.
		if (getPageFactory() == null) {
			// A DefaultPageFactory is stored only when the lookup in getPageFactory finds no page
			// factory box among the root children.
			DefaultPageFactory value = (DefaultPageFactory) new DefaultPageFactory(this);
			if (getPageFactory() != value)
				this.pageFactory = value;
		}
		// Select the first page as the active page if it is not already active.
		PageView value = CollectionUtils.firstOrNull(getPages());
		ensureOpen();
		// When there are no pages, this block is skipped and activePage stays null.
		if (value != null && activePage != value) {
			// A page owned by a different image cannot become active; a null parent is accepted.
			if (value.getParentPage() != this && value.getParentPage() != null)
				throw new PageStateException(
						"The active page cannot be set as it belongs to another image.");
			activePage = value;
			PageView[] _pages = getPages();
			for (int i = 0; i < _pages.length; i++) {
				if (_pages[i] == getActivePage()) {
					// Indexes are clamped to the array bounds. Example: with 3 pages and the
					// active page at 0, prev is 0 (the active page itself) and next is 1; with a
					// single page, both neighbours are that page.
					int prev = Maths.max(i - 1, 0);
					int next = Maths.min(i + 1, _pages.length - 1);
					// Reset the previous page.
					value = _pages[prev];
					if (previousPage != value) {
						previousPage = value;
						fireEvent("PreviousPage");
					}
					// Reset the next page.
					value = _pages[next];
					if (nextPage != value) {
						nextPage = value;
						fireEvent("NextPage");
					}
					break;
				}
			}
			// Apply the source handler to all pages except the active page.
			CollectionUtils.forEachItem(CollectionUtils.filterArray(getPages(),
					new PageNotEqualFilter(this, this), PageView.class),
					new SourceHandler(this));
			// Start the background updater.
			BundleProvider provider = (BundleProvider) new BundleProvider(
					new BackgroundUpdater(this, this));
			provider.setMode(0);
			provider.setActive(true);
			provider.start();
			fireEvent("ActivePage");
		}
		// Set the last page.
		value = (getPages().length > 0 ? (PageView) PageUtils.last(getPages())
				: getActivePage());
		if (lastPage != value) {
			lastPage = value;
			fireEvent("LastPage");
		}
		// Set the first page.
		value = (getPages().length > 0 ? (PageView) PageUtils.first(getPages())
				: getActivePage());
		if (firstPage != value) {
			firstPage = value;
			fireEvent("FirstPage");
		}
		// Update the stream length.
		if (!strict) {
			long[] out = { this.streamLength };
			BaseImage.notifyProgress(out, stream);
			streamLength = out[0];
		}
	}

	/**
	 * Copies the listener to a local variable so it is null-checked and called on the same
	 * reference.
	 */
	private void fireEvent(String m) {
		ImageListener el = this.listener;
		if (el != null)
			el.onEvent(this, new ImageEvent(m));
	}

	/**
	 * Lazily looks up the metadata table among the root children and caches it; a null result is
	 * not cached, so the lookup repeats on every call until it finds one.
	 */
	private TableBox2 getMetadata2() {
		if (this.metadataBox == null)
			this.metadataBox = (TableBox2) PageUtils.create(
					this.rootBox.getChildren(), BoxTypes.ITEM_TYPE,
					new NameMatchFilter(this));
		return this.metadataBox;
	}

	/**
	 * Lazily looks up a page factory box among the root children; as with the metadata, only a
	 * non-null result is kept.
	 */
	private PageFactory getPageFactory() {
		if (this.pageFactory == null)
			this.pageFactory = (PageFactoryBox) PageUtils.create(
					this.rootBox.getChildren(), BoxTypes.PAGE_TYPE,
					new PageFactoryImpl(this));
		return this.pageFactory;
	}

	/**
	 * Verifies the stream header.
	 * 
	 * @param stream
	 *            The stream to verify.
	 * @param strict
	 *            Value indicating whether an invalid header throws.
	 * @return Whether the header is valid.
	 */
	public static boolean verifyHeader(OffsetStream stream,
			boolean strict) {
		// Reads the first four bytes of the underlying source, starting at offset 0.
		byte[] expected = new byte[4];
		ByteSource src = stream.getBaseStream();
		boolean isPdf;
		synchronized (stream.duplicate()) {
			src.seek(0);
			isPdf = false;
			src.readFully(expected, 0, expected.length);
		}
		// Each byte is masked with 255 so it is compared as an unsigned value against the fixed
		// signature.
		if ((expected[0] & 255) == 65 && (expected[1] & 255) == 84
				&& (expected[2] & 255) == 38 && (expected[3] & 255) == 84) {
			isPdf = true;
		}
		// The constructor passes strict as true, so a header mismatch there always throws; in
		// non-strict calls a mismatch just returns false.
		if (!isPdf && strict)
			throw new InvalidJpegException("File header is invalid");
		return isPdf;
	}

	/**
	 * Gets the pages contained in the file.
	 */
	public final PageView[] getPages() {
		ensureOpen();
		return this.pages;
	}

	/**
	 * Finds the item of the given type that matches the key.
	 */
	public final <TItem extends Box> TItem findItem(String key, Class<?> type) {
		// Returns null when there is no metadata table or no entry matches the key; otherwise the
		// children of the given type are filtered by the matching entry's offset.
		TableBox2 metadata = getMetadata2();
		if (metadata == null)
			return null;
		// Get the meta data.
		BoxKind entry[] = new BoxKind[] { PageUtils.find(getMetadata2().getEntries(),
				new KeyFilter(this, key)) };
		if (entry[0] == null)
			return null;
		// Seek the requested item.
		Box[] boxes = this.rootBox.getChildrenOfType(type);
		return (boxes.length > 0 ? (TItem) PageUtils
				.cast(CollectionUtils.filterArray(boxes,
						new OffsetMatchFilter(this, entry), type), BoxTypes.ITEM_TYPE)
				: null);
	}

	/**
	 * Gets the active page.
	 */
	public final PageView getActivePage() {
		ensureOpen();
		// The navigation getters throw PageStateException rather than return null when nothing is
		// set.
		if (this.activePage == null)
			throw new PageStateException(
					"There is no active page selected.");
		return this.activePage;
	}

	/**
	 * Gets the previous page.
	 */
	public final PageView getPreviousPage() {
		ensureOpen();
		if (this.previousPage == null)
			throw new PageStateException("The previous page can not be found");
		return this.previousPage;
	}

	/**
	 * Gets the next page.
	 */
	public final PageView getNextPage() {
		ensureOpen();
		if (this.nextPage == null)
			throw new PageStateException("The next page can not be found");
		return this.nextPage;
	}

	/**
	 * Invalidates the image pages
	 */
	@Override
	public final void invalidatePages() {
		// Forwards to every page, not only the active one.
		for (PageView item : this.pages)
			item.invalidatePages();
	}

	/**
	 * Gets the physical height.
	 */
	@Override
	public final int getHeight() {
		ensureOpen();
		// Returns 0 for a file with no pages; otherwise returns the active page's value.
		return (this.pages.length > 0 ? this.getActivePage().getHeight()
				: 0);
	}

	/**
	 * Gets the physical width.
	 */
	@Override
	public final int getWidth() {
		ensureOpen();
		return (this.pages.length > 0 ? this.getActivePage().getWidth() : 0);
	}

	/**
	 * Gets the bit depth per pixel.
	 */
	@Override
	public final int getBitDepth2() {
		ensureOpen();
		// There is no empty-page guard here, so this throws PageStateException when no active page
		// is set.
		return this.getActivePage().getBitDepth2();
	}

	@Override
	public final long getBufferSize() {
		// Always returns a fixed 1024 bytes, whatever the file contents.
		return 1024L;
	}

	/**
	 * Determines whether the current collection is completely loaded.
	 */
	@Override
	public final boolean isLoaded() {
		// Returns true when there are no pages; otherwise it stops at the first page that is not
		// loaded and returns false.
		boolean result = true;
		PageView[] images = this.getPages();
		for (int i = 0; i < images.length; i++) {
			result = images[i].isLoaded();
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * Not supported; always throws.
	 * 
	 * @param inputStream
	 *            The source stream.
	 */
	@Override
	protected final void loadFrom(ByteSource inputStream) {
		throw new NotImplementedError();
	}

	/**
	 * Forwards the pixel processing to every page.
	 */
	@Override
	public final void processPixels(int index, int maxWidth, int maxHeight) {
		ensureOpen();
		// Each page is processed with the same index and size limits, not only the active page.
		PageView[] images = this.pages;
		for (PageView image : images)
			image.processPixels(index, maxWidth, maxHeight);
	}

	/**
	 * Not supported; always throws.
	 * 
	 * @param imageContext
	 *            The image context.
	 * @param row
	 *            The source row.
	 */
	@Override
	protected final void processRow(ImageContext imageContext, int[] row) {
		throw new NotImplementedError();
	}

	/**
	 * Disposes the pages and resources associated with the image.
	 */
	@Override
	protected final void disposeInternal() {
		// Every page is disposed and all page references are cleared; the finally block runs the
		// base disposal even if a page's dispose throws.
		ensureOpen();
		try {
			for (PageView page : this.pages) {
				page.dispose();
			}
			this.pages = null;
			this.firstPage = null;
			this.lastPage = null;
			this.nextPage = null;
			this.previousPage = null;
			this.activePage = null;
		} finally {
			super.disposeInternal();
		}
	}

}
