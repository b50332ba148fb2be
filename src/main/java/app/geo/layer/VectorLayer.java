/*
 * Keeps a list of text items whose concatenated text forms the layer's text, plus cached bounds
 * that are dropped on each change and rebuilt lazily. Listeners registered on the point list
 * attach each added item (subscriptions, style defaults from the render state) and detach removed
 * ones. In mode 0, bounds come from item positions and sizes; attachSource switches to mode 1,
 * where bounds come from the coordinates of kind-1 items.
 */
package app.geo.layer;

import app.geo.layer.internal.common.core.ChangeListener;
import app.geo.layer.internal.common.core.EventData;
import app.geo.layer.internal.common.core.Lists;
import app.geo.layer.internal.common.util.Casts;
import app.geo.layer.internal.common.util.Event;
import app.geo.layer.internal.geometry.Coordinates;
import app.geo.layer.internal.geometry.MapSource;

import java.util.Iterator;

public class VectorLayer extends GraphicElement {

    private String text;
    private Rect renderBounds;
    private Rect bounds;
    private Outline outline;
    private Projection projection;
    private LayerOptions options;
    private RenderState renderState;
    private PointList points;
    private MapSource source;
    Coordinates.Renderer renderer;
    // 0: free layout, 1: attached to a map source
    int mode;
    /**
     * Single optional callback told whenever bounds are invalidated or recomputed; it is separate
     * from the listeners event.
     */
    ChangeListener changeDispatcher;
    final Event<ChangeListener> listeners = new ChangedEvent();

    public VectorLayer() {
        init("");
    }

    public VectorLayer(String txt) {
        init(txt);
    }

    /**
     * renderState must exist before setPoints, because attaching items reads style defaults from
     * it; the layer then starts with exactly one text item holding txt.
     */
    private void init(String txt) {
        mode = 0;
        renderer = new Coordinates.Renderer();
        renderState = new RenderState(this);
        setPoints(new PointList());
        final TextItem p = new TextItem();
        text = "";
        p.setText(txt);
        points.append(p);
        p.getStyle().setFont(TextStyles.fontFor(txt));
        p.getStyle().setColor(TextStyles.DEFAULT_COLOR);
    }

    /**
     * Bounds are computed on first request and kept until fireChanged clears them.
     */
    public Rect getBounds() {
        if (bounds == null) {
            recomputeBounds();
        }
        return bounds;
    }

    public LayerOptions getOptions() {
        return options;
    }

    final void setModeInternal(int mode) {
        this.mode = mode;
    }

    public Projection getProjection() {
        return projection;
    }

    /**
     * Switches to mode 1 and takes projection and outline from the source, then sets repaint mode
     * 1 and applies any pending render update. Items attached earlier keep their state; only items
     * attached afterwards receive the source's reference value.
     */
    final void attachSource(MapSource source) {
        mode = 1;
        this.source = source;
        this.projection = source.getProjection();
        this.outline = source.getOutline();
        fireChanged();
        final RenderState rs = getRenderState();
        // set repaint mode
        rs.repaintMode = 1;
        if (rs.isPending()) {
            rs.update(rs.pending);
        }
    }

    /**
     * Indices are 1-based: resets the first and last items, then deletes from the end until one
     * item remains, e.g. size 3 resets items 1 and 3 and deletes 3 then 2. Callers must ensure the
     * list is non-empty.
     */
    final void clearExtraPoints() {
        // get rid of extra points, if there are any
        points.at(1).reset();
        if (points.size() > 1) {
            points.at(points.size()).reset();
        }
        int ji = points.size();
        while (ji >= 2) {
            points.delete(points.size());
            ji--;
        }
    }

    /**
     * The guard skips item handling when the list is empty; otherwise the layer collapses to one
     * item carrying the new text.
     */
    public void setText(String txt) {
        text = txt;
        if (points.size() > 0) {
            clearExtraPoints();
            points.at(1).setText(text);
        }
    }

    @Override
    public void setScale(int zoom) {
        // The render state receives the scale as stored by the superclass, not the raw argument.
        super.setScale(zoom);
        renderState.setScale(super.getScale());
    }

    public String getText() {
        return text;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    /**
     * The new layer starts with the single item from init, which the loop removes; items are then
     * rebuilt with copied text and style, and appearance and render state are copied too.
     */
    final Object copy() {
        final VectorLayer copy = new VectorLayer();
        copy.text = text;
        for (int ji = 1; ji <= copy.points.size(); ji++) {
            copy.points.delete(1);
        }
        for (final TextItem item : (Iterable<TextItem>) points) {
            final TextItem newItem = new TextItem();
            newItem.setText(item.getText());
            newItem.getStyle().copyFrom(item.getStyle());
            copy.points.append(newItem);
        }
        copy.setAppearance(Casts.cast(getAppearance().duplicate(), Appearance.class));
        copy.getRenderState().copyFrom(getRenderState());
        return copy;
    }

    /**
     * topX and topY are one-element output arrays: topX gets the start index of the first kind-1
     * item, topY the end index of the last one, both 0 when none exist. For kinds [0,1,1] with
     * ranges (4,7) and (8,12) on the last two, topX is 4, topY 12, and two coordinates are
     * returned.
     */
    final Coordinates[] toCoordinateArray(int[] topX, int[] topY) {
        final Lists.ObjectList points = new Lists.ObjectList();
        topX[0] = Integer.MIN_VALUE;
        topY[0] = Integer.MIN_VALUE;
        for (int ji = 1; ji <= getPoints().size(); ji++) {
            if (getPoints().item(ji).kind == 1) {
                if (topX[0] == Integer.MIN_VALUE) {
                    topX[0] = getPoints().item(ji).getStartIndex();
                }
                topY[0] = getPoints().item(ji).getEndIndex();
                points.addItem(getPoints().item(ji).getCoordinates());
            }
        }
        if (topX[0] == Integer.MIN_VALUE) {
            topX[0] = 0;
        }
        if (topY[0] == Integer.MIN_VALUE) {
            topY[0] = 0;
        }
        int ji = 0;
        final Coordinates[] coord = new Coordinates[points.size()];
        final Iterator iterator = points.iterator();
        while (iterator.hasNext()) {
            coord[ji] = (Coordinates) iterator.next();
            ji++;
        }
        return coord;
    }

    @Override
    public int getScale() {
        return super.getScale();
    }

    /**
     * Unlike setScale, leaves the render state's scale untouched.
     */
    final void applyScale(int zoom) {
        super.setScale(zoom);
    }

    public PointList getPoints() {
        return points;
    }

    /**
     * Rebuilt on every call; stays a zero rectangle unless in mode 1 with at least one item. The
     * top array receives the start index and left the end index.
     */
    final Rect getRenderBounds() {
        renderBounds = new Rect(0, 0, 0, 0);
        if (mode == 1) {
            if (getPoints().size() > 0) {
                final int[] top = new int[]{0};
                final int[] left = new int[]{0};
                final Coordinates[] coord = toCoordinateArray(top, left);
                final double[] c = Coordinates.renderBounds(coord, top[0], left[0], false);
                renderBounds = new Rect(c[0], c[1], c[2], c[3]);
            }
        }
        return renderBounds;
    }

    private final PointList.ItemListener addListener = new PointList.ItemListener() {
        @Override
        public void onItem(Object caller, PointList.ItemEvent e) {
            attachPoint(e.item);
            fireChanged();
            updateText();
        }
    };

    /**
     * Subscribes the layer to the item's change and text events, then fills only the style
     * properties the item lacks from the render state.
     */
    private void attachPoint(TextItem item) {
        item.changed.add(repaintListener);
        item.textChanged.add(textListener);
        if (!item.getStyle().hasFont()) {
            item.getStyle().setFont(renderState.getFont());
        }
        if (!item.getStyle().hasColor()) {
            item.getStyle().setColor(renderState.getColor());
        }
        if (!item.getStyle().hasSize()) {
            item.getStyle().setSize(renderState.getSize());
        }
        if (!item.getStyle().hasWeight()) {
            item.getStyle().setWeight(renderState.getWeight());
        }
        // Only kind-0 items attached while in mode 1 take the source's reference value.
        if (mode == 1 && item.kind == 0) {
            item.setReference(source.getSettings().getReferenceValue());
        }
    }

    private void updateText() {
        final StringBuilder all = new StringBuilder();
        for (final TextItem u : (Iterable<TextItem>) getPoints()) {
            all.append(u.getText());
        }
        text = all.toString();
    }

    private final ChangeListener repaintListener = new ChangeListener() {
        @Override
        public void onChange(Object caller, EventData event) {
            fireChanged();
        }
    };

    private final ChangeListener textListener = new ChangeListener() {
        @Override
        public void onChange(Object caller, EventData event) {
            updateText();
        }
    };

    private final PointList.ItemListener removeListener = new PointList.ItemListener() {
        @Override
        public void onItem(Object caller, PointList.ItemEvent e) {
            e.item.changed.remove(repaintListener);
            e.item.textChanged.remove(textListener);
            // Bounds are recomputed at once here rather than just invalidated, so the dispatcher
            // sees the new extent.
            recomputeBounds();
        }
    };

    /**
     * Listeners are moved from the old list to the new one so old items no longer trigger this
     * layer, and every item already in the new list is attached.
     */
    public void setPoints(PointList pts) {
        if (points != null) {
            points.itemAdded.remove(addListener);
            points.itemRemoved.remove(removeListener);
        }
        points = pts;
        for (final TextItem pt : (Iterable<TextItem>) points) {
            attachPoint(pt);
        }
        if (points != null) {
            points.itemAdded.add(addListener);
            points.itemRemoved.add(removeListener);
        }
        fireChanged();
    }

    /**
     * Carries over only appearance and render state; the copy keeps the default single item and
     * text from its constructor.
     */
    @Override
    public Object deepCopy() {
        final VectorLayer copy = new VectorLayer();
        copy.setAppearance(Casts.cast(getAppearance().duplicate(), Appearance.class));
        copy.getRenderState().copyFrom(getRenderState());
        return copy;
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        renderState.setOpacity(super.getOpacity());
    }

    /**
     * An empty list yields a zero rectangle; the dispatcher is notified after each recomputation.
     */
    private void recomputeBounds() {
        bounds = new Rect(0, 0, 0, 0);
        if (getPoints().size() > 0) {
            if (mode == 1) {
                final int[] top = new int[]{0};
                final int[] left = new int[]{0};
                final Coordinates[] coord = toCoordinateArray(top, left);
                final double[] c = Coordinates.bounds(coord, top[0], left[0], false);
                bounds = new Rect(c[0], c[1], c[2], c[3]);
            } else {
                PointList points = getPoints();
                final int typeSize = points.at(points.size()).getText().length();
                final Rect box = new Rect(0, 0, 0, 0);
                if (points.size() > 0) {
                    double l;
                    double t;
                    double w;
                    double h;
                    double r;
                    double b;
                    double left = Double.MAX_VALUE;
                    double top = Double.MAX_VALUE;
                    double right = -Double.MAX_VALUE;
                    double bottom = -Double.MAX_VALUE;
                    // Each item spans from its position by its width and line height. Items at
                    // (10,20) width 30 height 12 and at (5,40) width 10 height 12 give left 5, top
                    // 20, right 40, bottom 52.
                    int ji = points.size();
                    while (ji > 0) {
                        points.at(ji).getText().length();
                        w = points.at(ji).getWidth();

                        final int listCapacity = points.size();
                        h = points.at(ji).getStyle().getLineHeight();
                        l = points.at(ji).getPosition().getX();
                        t = points.at(ji).getPosition().getY();
                        r = l + w;
                        b = t + h;

                        if (l < left) {
                            left = l;
                        }
                        if (t < top) {
                            top = t;
                        }
                        if (r > right) {
                            right = r;
                        }
                        if (b > bottom) {
                            bottom = b;
                        }
                        ji--;
                    }
                    box.setLeft(left);
                    // Taking the min and max keeps top no greater than bottom.
                    box.setTop(Math.min(top, bottom));
                    box.setRight(right);
                    box.setBottom(Math.max(top, bottom));
                }
                bounds = box;
            }
        }
        if (changeDispatcher != null) {
            changeDispatcher.onChange(this, EventData.EMPTY);
        }
    }

    /**
     * Clearing the cache makes the next getBounds call recompute.
     */
    private void fireChanged() {
        bounds = null;
        if (changeDispatcher != null) {
            changeDispatcher.onChange(this, EventData.EMPTY);
        }
    }

    // event through which change listeners subscribe to this layer
    final class ChangedEvent extends Event<ChangeListener> {
    }

}
