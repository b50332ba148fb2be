/*
 * Presents one document page as a tile whose content comes from the child boxes of a FormBox:
 * metrics, a parent image, a text layer, a layer reference and lazy data chunks. Each accessor
 * searches those children once and keeps the result in a field, so later calls reuse it. Width and
 * height are read from the metrics box. Rendering goes through PageRenderer when compositing or
 * layers are needed, and otherwise straight to the parent image when its size matches the metrics.
 * releaseResources disposes the collected resources and the reader before the base class cleans
 * up.
 */
package app.imaging.internal.document.page;

import app.geo.layer.core.media.parser.box.Box;
import app.imaging.internal.document.codec.core.boxes.BoxEntry;
import app.imaging.internal.document.codec.core.boxes.BoxReader;
import app.imaging.internal.document.codec.core.boxes.FormBox;
import app.geo.layer.core.media.parser.box.IndexedBox;
import app.geo.layer.core.media.parser.box.LazyDataBox;
import app.geo.layer.core.media.parser.box.MetricsBox;
import app.geo.layer.core.media.parser.box.ReferenceBox;
import app.geo.layer.core.media.parser.box.TableBox;
import app.imaging.internal.document.codec.core.data.DataBuffer;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.imaging.internal.document.codec.core.images.PageImage;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.imaging.internal.document.codec.core.layers.LayerView;
import app.imaging.internal.document.codec.core.options.RenderSettings;
import app.imaging.internal.document.codec.core.raster.Bitmap;
import app.imaging.internal.document.codec.core.raster.PageText;
import app.imaging.internal.document.codec.core.raster.Raster;
import app.imaging.internal.document.codec.core.raster.Rectangle;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.imaging.internal.document.codec.core.support.BoxSearch;
import app.imaging.internal.document.codec.core.support.PageRenderer;
import app.imaging.internal.document.codec.core.support.Position;
import app.imaging.internal.document.codec.core.types.BoxTypes;
import app.imaging.internal.document.events.PropertyChangeHandler;
import app.imaging.internal.document.events.PropertyChangedEventArgs;
import app.imaging.internal.document.input.TileEvent;
import app.imaging.internal.document.registry.BoxRegistry;
import app.geo.layer.imaging.core.TileBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageView extends TileBase {
    /**
     * Shared by every instance; notifyListener forwards a page to it only when it has been set.
     */
    static PageListener sharedListener;

    private BoxRegistry registry;
    private FormBox pages;
    private final Object lock = new Object();
    private final List<DisposableResource> disposables = new ArrayList<>();

    PropertyChangeHandler propertyChangeHandler;
    private int pageNumber;
    private int scale = 1;
    private boolean pagesLoaded = false;
    private LayerView layer;
    private Document document;
    private DataBuffer pageData;
    private DataBuffer renderCache;
    private MetricsBox pageInfo;
    private PageImage parentPage = null;
    private PageText pageText;
    private BoxReader reader;
    private BoxEntry[] nextPages;

    static {
        new PageViewClassInit();
    }

    public PageView() {
        new PageViewInit(this);
    }

    /**
     * Each field is assigned only when it differs. The PageNumber change event fires only if
     * propertyChangeHandler is already non-null here, because this constructor never assigns it.
     */
    PageView(int pageNumber, Document document, BoxRegistry registry,
        BoxReader reader, BoxEntry[] nextPages, FormBox pages) {
        new PageViewInit(this);
        if (this.pageNumber != pageNumber) {
            this.pageNumber = pageNumber;
            PropertyChangeHandler handler = propertyChangeHandler;
            if (handler != null)
                handler.onPropertyChanged(this, new PropertyChangedEventArgs("PageNumber"));
        }
        if (this.document != document)
            this.document = document;
        if (this.registry != registry)
            this.registry = registry;
        if (this.reader != reader)
            this.reader = reader;
        if (this.nextPages != nextPages)
            this.nextPages = nextPages;
        if (this.pages != pages)
            this.pages = pages;
        setPosition(new Position(this, 1));
        // Scale is forced back to 1 whatever the initializer left, before reset runs with the
        // document.
        this.scale = 1;
        reset(document);
    }

    public static void notifyListener(PageView page) {
        if (sharedListener != null)
            sharedListener.onPage(page);
    }

    // Объединяет данные дочерних LazyDataBox в буфер первого из них
    private boolean loadPages() {
        boolean result = true;
        if (pagesLoaded)
            return true;
        LazyDataBox[] pages =
            (LazyDataBox[]) this.pages.getChildrenOfType(LazyDataBox.class);
        if ((pages == null) || (pages.length == 0))
            return false;
        else {
            DataBuffer table = null;
            synchronized (lock) {
                for (LazyDataBox page : pages) {
                    if (table == null)
                        table = page.getData();
                    else {
                        // Checked again under the lock so a thread that waited while another
                        // finished stops after taking the first buffer and never appends the
                        // chunks a second time.
                        if (pagesLoaded)
                            break;
                        page.writeTo(table);
                    }
                }
                pagesLoaded = true;
            }
            pageData = table;
        }
        return result;
    }

    public final Bitmap renderTile(Rectangle area) {
        return createTile(area, 1, 1, null);
    }

    public final DataBuffer getRenderer() {
        // Stays null when the page has no LazyDataBox children, and each later call then retries
        // the merge.
        if (pageData == null)
            loadPages();
        return pageData;
    }

    public final DataBuffer getTextLayer() {
        // The table is cached only when a matching TEXT_LAYER box is found; a miss is searched
        // again on the next call.
        if (renderCache == null) {
            TableBox text = (TableBox)BoxSearch.findFirst(pages.getChildren(),
                BoxTypes.TEXT_LAYER, new TextLayerFilter(this));
            if (text != null)
                renderCache = text.getTable();
        }
        return renderCache;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final Raster renderPage(Rectangle area, int flags,
        Raster selection) {
        Raster result = null;
        // The selection argument is used by neither path, and flags reach only PageRenderer; the
        // direct path renders through createTile with fixed values.
        if (PageRenderer.needsComposite(this) ||
            PageRenderer.needsLayers(this)) {
            TypeUtils.isInstance(null, PageText.class);
            result = PageRenderer.render(
                area, flags, 0.0, null, this);
        } else {
            TypeUtils.isInstance(null, Bitmap.class);
            result = renderTile(area);
        }
        return result;
    }

    public final Document getDocument() {
        return document;
    }

    // Берёт слой из последнего ReferenceBox среди дочерних боксов страницы
    public final LayerView findLayer() {
        // If no ReferenceBox exists the field stays null and the children are scanned again on
        // every call.
        if (layer == null) {
            for (Box layer : pages.getChildren()) {
                if (TypeUtils.isInstance(layer, ReferenceBox.class))
                    this.layer = ((ReferenceBox)layer).getLayer();
            }
        }
        return layer;
    }

    public final PageImage getParentPage() {
        if (parentPage == null) {
            IndexedBox page = (IndexedBox)BoxSearch.findFirst(pages.getChildren(),
                BoxTypes.IMAGE, new PageFilter(this));
            if (page != null)
                parentPage = page.getImage();
        }
        return parentPage;
    }

    public final PageText getPageText() {
        // Stays null when getTextLayer finds no table; once read, the text is kept for later calls.
        if (pageText == null && getTextLayer() != null)
            pageText = getTextLayer().readText();
        return pageText;
    }

    @Override
    protected final void handleEvent(TileEvent event) {
        // Tile events are not handled here; every call throws.
        throw new NotImplementedError();
    }

    @Override
    protected final void setSize(int width, int height) {
        // Writes into the cached metrics box, so getWidth and getHeight report the new size
        // afterwards; it needs an INFO box to exist.
        MetricsBox info = getPageInfo();
        info.setWidth(width);
        info.setHeight(height);
    }

    @Override
    protected final void releaseResources() {
        // Resources are disposed in list order and the list is cleared. The reader is set to null
        // so a repeated call skips it, and the base class is released last.
        Iterator<DisposableResource> iterator = disposables.iterator();
        try {
            while (iterator.hasNext())
                iterator.next().dispose();
        } finally {
            if (TypeUtils.canCast(iterator, DisposableResource.class))
                ((DisposableResource) iterator).dispose();
        }
        disposables.clear();
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
        super.releaseResources();
    }

    @Override
    public int getBitDepth() {
        // Renders the whole page area, passing the current scale as the flags, and turns bytes per
        // pixel into bits: 3 bytes give 24.
        Rectangle area = new Rectangle(0, 0,
            0 + getWidth(), 0 + getHeight());
        Raster tile = renderPage(area, scale, null);
        if (tile == null)
            return 0;
        return tile.getBytesPerPixel() << 3;
    }

    @Override
    public int getHeight() {
        // Falls back to 0 when the page has no INFO box; getWidth does the same.
        MetricsBox info = getPageInfo();
        if (info != null)
            return info.getHeight();
        else
            return 0;
    }

    @Override
    public int getWidth() {
        MetricsBox info = getPageInfo();
        if (info != null)
            return info.getWidth();
        else
            return 0;
    }

    /**
     * An empty clip gives a blank Bitmap. Otherwise a bitmap is produced only when the metrics are
     * non-zero and the parent image has the same size: 800x600 metrics with an 800x600 image
     * renders, but a 400x300 image, a missing image or missing metrics returns null.
     */
    public final Bitmap createTile(Rectangle clip, int flags, int mode,
        RenderSettings info) {
        Bitmap result = null;
        if (clip.isEmpty())
            result = new Bitmap();
        else {
            MetricsBox page = getPageInfo();
            if (page != null) {
                int W = page.getWidth();
                int H = page.getHeight();
                PageImage 父页面 = getParentPage();
                if ((W != 0) && (H != 0) && (父页面 != null) && 
                    (父页面.getWidth() == W) && 
                    (父页面.getHeight() == H))
                    result = 父页面.render(clip, flags, 1, 0, info);
            }
        }
        return result;
    }

    public final MetricsBox getPageInfo() {
        // Uses findSingle rather than findFirst for the INFO box, and caches the result only once
        // it is found.
        if (pageInfo == null)
            pageInfo = (MetricsBox)BoxSearch.findSingle(pages.getChildren(),
                BoxTypes.INFO, new MetricsFilter(this));
        return pageInfo;
    }
}
