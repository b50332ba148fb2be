/*
 * Wraps a model object that does the real work: the property getters and setters all forward to
 * it, and only getVersion answers locally. The public constructor builds a standalone SvgCoreImpl
 * model. create(source) instead builds an SvgCoreProxy over the source and subscribes an
 * SvgDocumentListener to the proxy's inner model. That listener reads this class's package-visible
 * listener field on each change, so edits from a source-backed model reach that listener and then
 * trigger fireChanged on the document.
 */
package app.geo.layer.imaging.document;

import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.internal.common.ChangeListener;
import app.geo.layer.imaging.core.internal.model.SvgCore;
import app.geo.layer.imaging.core.internal.model.SvgCoreImpl;
import app.geo.layer.imaging.core.internal.model.SvgCoreProxy;
import app.geo.layer.imaging.events.Holder;
import app.geo.layer.imaging.input.SvgSource;
import app.geo.layer.imaging.paths.ClipPath;

public class SvgDocument extends SvgNode implements CipherEngine {
   /**
    * Package-visible so SvgDocumentListener can read it on every change; while it is null, changes
    * only reach fireChanged.
    */
   ChangeListener listener;
   public final Holder<ChangeListener> documentLoader = new DocumentHolder(this);
   private SvgCore core;

   public SvgDocument() {
      super();
      this.core = new SvgCoreImpl();
   }

   private SvgDocument(SvgSource source) {
      super();
      this.core = new SvgCoreProxy(source);
      // Only the source-backed constructor registers the bridging listener, so a document from the
      // no-argument constructor forwards no inner-model changes through SvgDocumentListener.
      this.core.inner.addListener(new SvgDocumentListener(this));
   }

   /**
    * The only way to reach the private constructor, so every source-backed document is created
    * here.
    */
   public static SvgDocument create(SvgSource source) {
      return new SvgDocument(source);
   }

   public final void setChildren(SvgChild[] children) {
      this.core.setChildren(children);
   }

   public final void setWidth(double width) {
      this.core.setWidth(width);
   }

   @Override
   public int getVersion() {
      return 1;
   }

   public final void setTransform(Options transform) {
      this.core.setTransform(transform);
   }

   public final void setClip(ClipPath clip) {
      this.core.setClip(clip);
   }

   public final boolean isEnabled() {
      return this.core.isEnabled();
   }

   public final boolean isSelected() {
      return this.core.isSelected();
   }

   public final void setEnabled(boolean enabled) {
      this.core.setEnabled(enabled);
   }

   public final void setHeight(double height) {
      this.core.setHeight(height);
   }

   public final int getCount() {
      return this.core.getCount();
   }

   public final void setLabel(String label) {
      this.core.setLabel(label);
   }

   public final void setCount(int count) {
      this.core.setCount(count);
   }

   public final Options getTransform() {
      return this.core.getTransform();
   }

   public final void setLocked(boolean locked) {
      this.core.setLocked(locked);
   }

   public final void setOpacity(double opacity) {
      this.core.setOpacity(opacity);
   }

   public final void setStops(SvgStop[] stops) {
      this.core.setStops(stops);
   }

   public final double getRotation() {
      return this.core.getRotation();
   }

   public final boolean isLocked() {
      return this.core.isLocked();
   }

   public final void setVisible(boolean visible) {
      this.core.setVisible(visible);
   }
}
