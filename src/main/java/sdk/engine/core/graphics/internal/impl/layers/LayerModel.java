/*
 * Holds a layer's points, lines and display properties, and copies them into a Scene when the
 * layer is attached to a canvas. Each property setter compares against the current value and calls
 * notifyChanged only on a real change. The PropertyListener built in the constructor is shared
 * with the scene's markers and layers, so their events also end in notifyChanged. attach rebuilds
 * the scene's item list from the points and its layer list from the lines, sets the scene label,
 * and then attaches the scene to the canvas.
 */
package sdk.engine.core.graphics.internal.impl.layers;

import sdk.engine.core.graphics.internal.impl.scene.Registry;
import sdk.engine.core.graphics.internal.impl.scene.Marker;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import sdk.engine.core.graphics.internal.impl.util.EventHandler;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.core.graphics.Canvas;
import app.geo.layer.imaging.core.Options;
import sdk.engine.core.graphics.geometry.Line;
import app.geo.layer.core.collections.ResizableList;
import sdk.engine.core.graphics.internal.impl.scene.Scene;
import sdk.engine.core.graphics.internal.impl.scene.Layer;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import sdk.engine.core.graphics.geometry.Point;
import sdk.engine.core.graphics.render.Attachable;
import sdk.engine.core.graphics.errors.AngleRangeException;

public class LayerModel extends LayerBase {
   private Line[] lines;
   private EventHandler listener;
   private Scene scene;
   private Options style;
   private String label;
   private boolean enabled;
   private boolean visible;
   private int zoom;

   private Point[] points;
   private double opacity;
   private double angle;
   private boolean selected;
   private double scale;

   public LayerModel() {
      this.style = new Options();
      // One listener instance is used for every add and remove call, so removeListener matches the
      // object that addListener registered.
      this.listener = new PropertyListener(this);
      new Registry();
      this.scene = new Scene();
   }

   /**
    * Registers the shared listener on each layer currently in the scene; it does nothing when the
    * scene or its layer list is null.
    */
   private void updateLayers() {
      // Bind layer listeners
      if (this.scene != null && this.scene.getLayers() != null) {
         ResizableList.CloneableCursor<Layer> cursor = this.scene.getLayers().iterator();

         try {
            while (cursor.hasNext()) {
               Layer marker = cursor.next();
               marker.listeners.addListener(listener);
            }
         } finally {
            // The finally block releases the cursor even if addListener throws, but only when the
            // cursor is a DisposableIterator.
            if (TypeUtils.isInstance(cursor, DisposableIterator.class)) {
               cursor.dispose();
            }
         }
      }
   }

   /**
    * Same walk as updateLayers, but over the scene's markers instead of its layers.
    */
   private void bindItemListeners() {
      // Bind item ListenerSupport
      if (this.scene != null && this.scene.getItems() != null) {
         ResizableList.CloneableCursor<Marker> cursor = this.scene.getItems().iterator();

         try {
            while (cursor.hasNext()) {
               Marker marker = cursor.next();
               marker.listeners.addListener(listener);
            }
         } finally {
            if (TypeUtils.isInstance(cursor, DisposableIterator.class)) {
               cursor.dispose();
            }
         }
      }
   }

   /**
    * Counterpart of bindItemListeners; it removes the same shared listener from every current
    * marker.
    */
   private void unbindItemListeners() {
      if (this.scene != null && this.scene.getItems() != null) {
         ResizableList.CloneableCursor<Marker> cursor = this.scene.getItems().iterator();

         try {
            while (cursor.hasNext()) {
               Marker marker = cursor.next();
               marker.listeners.removeListener(listener);
            }
         } finally {
            if (TypeUtils.isInstance(cursor, DisposableIterator.class)) {
               cursor.dispose();
            }
         }
      }
   }

   private void unbindLayerListeners() {
      if (this.scene != null && this.scene.getLayers() != null) {
         ResizableList.CloneableCursor<Layer> cursor = this.scene.getLayers().iterator();

         try {
            while (cursor.hasNext()) {
               Layer layer = cursor.next();
               layer.listeners.removeListener(listener);
            }
         } finally {
            if (TypeUtils.isInstance(cursor, DisposableIterator.class)) {
               cursor.dispose();
            }
         }
      }
   }

   @Override
   public void setScale(double scale) {
      // The comparison is exact, so calling setScale(2.0) twice notifies only once.
      if (this.scale != scale) {
         this.scale = scale;
         this.notifyChanged();
      }
   }

   @Override
   public boolean isVisible() {
      return this.visible;
   }

   @Override
   public final int getLayerType() {
      return 1;
   }

   @Override
   public void attach(Canvas canvas) {
      Scene sceneV = this.scene;
      Point[] points = this.points;

      // Copy markers
      unbindItemListeners();

      {
         ResizableList<Marker> markers = this.scene.getItems();
         // When the scene has no item list yet, a fresh list is filled and then installed by
         // setItems below.
         if (markers == null) {
            markers = new ResizableList<>();
         }

         // Clearing first makes attach replace the markers rather than add to them, so three
         // points always give exactly three markers.
         markers.clear();
         // setPoints must have been called with a non-null array before attach, because points is
         // iterated without a null check.
         for (Point point : points) {
            Marker marker2 = new Marker();
            marker2.setColor(point.getColor());
            marker2.setLocation(point.getLocation());
            marker2.setType(point.getType());

            markers.append(marker2);
         }
         // The list is assigned back even when it came from the scene, which also covers the case
         // where a new list was created.
         sceneV.setItems(markers);
         bindItemListeners();
      }

      // Copy layers
      {
         Scene scene2 = this.scene;
         Line[] layers = this.lines;

         // Built the same way as the marker block: unbind, clear, refill from the current lines,
         // store, then bind.
         unbindLayerListeners();

         ResizableList<Layer> builder = this.scene.getLayers();
         if (builder == null) {
            builder = new ResizableList<>();
         }

         builder.clear();
         // lines is iterated without a null check, so setLines must come before attach.
         for (Line layerV : layers) {
            Layer layer2 = new Layer();
            layer2.setColor(layerV.getColor());
            layer2.setLocation(layerV.getLocation());
            layer2.setType(layerV.getType());
            layer2.setKind(2);
            builder.append(layer2);
         }
         scene2.setLayers(builder);
         updateLayers();
      }

      this.scene.setLabel(this.label);
      // The cast throws ClassCastException for any canvas that does not implement Attachable.
      Attachable attachable = (Attachable) canvas;

      this.scene.attach(attachable);
   }

   @Override
   public void setStyle(Options options) {
      // A change is reported only when Options.isSame says the two option sets differ.
      if (!Options.isSame(this.style, options)) {
         this.style.copyFrom(options);
         this.notifyChanged();
      }
   }

   @Override
   public void setLines(Line[] lines) {
      // The array is stored as given and no change is notified; the lines reach the scene only on
      // the next attach.
      this.lines = lines;
   }

   @Override
   public Options getStyle() {
      return this.style;
   }

   @Override
   public double getAngle() {
      return this.angle;
   }

   @Override
   public boolean isSelected() {
      return this.selected;
   }

   @Override
   public void setEnabled(boolean b) {
      if (this.enabled != b) {
         this.enabled = b;
         this.notifyChanged();
      }
   }

   @Override
   public void setLabel(String label) {
      // StringUtil2.isEqual decides whether the label changed, and notifyChanged runs only when it
      // did.
      if (!StringUtil2.isEqual(this.label, label)) {
         this.label = label;
         this.notifyChanged();
      }
   }

   @Override
   public void setVisible(boolean b) {
      if (this.visible != b) {
         this.visible = b;
         this.notifyChanged();
      }
   }

   @Override
   public void setSelected(boolean b) {
      if (this.selected != b) {
         this.selected = b;
         this.notifyChanged();
      }
   }

   @Override
   public void setPoints(Point[] points) {
      // As with setLines, nothing is notified, and the points are read only when attach runs.
      this.points = points;
   }

   @Override
   public int getZoom() {
      return zoom;
   }

   @Override
   public void setAngle(double angle) {
      if (this.angle != angle) {
         // The range check runs only when the value differs, and both ends are inclusive: 180.0 is
         // accepted, while 180.5 throws AngleRangeException and leaves the stored angle as it was.
         if (angle < -180.0D || angle > 180.0D) {
            throw new AngleRangeException("Angle must be in range from -180.0 to 180.0");
         }

         this.angle = angle;
         this.notifyChanged();
      }
   }

   @Override
   public void setOpacity(double opacity) {
      // Unlike angle, opacity is stored without a range check.
      if (this.opacity != opacity) {
         this.opacity = opacity;
         this.notifyChanged();
      }
   }

   @Override
   public void setZoom(int zoom) {
      if (this.zoom != zoom) {
         this.zoom = zoom;
         this.notifyChanged();
      }
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }
}
