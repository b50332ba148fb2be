/*
 * Bridges changes from a document's inner model back to the document itself. Each change goes to
 * the document's current listener, if one is set, and then to fireChanged.
 */
package app.geo.layer.imaging.document;

import app.geo.layer.imaging.core.internal.common.ChangeKind;
import app.geo.layer.imaging.core.internal.common.ChangeListener;

final class SvgDocumentListener extends ChangeListener {
   private SvgDocument document;

   SvgDocumentListener(SvgDocument document) {
      super();
      this.document = document;
   }

   @Override
   public final void onChanged(Object source, ChangeKind kind) {
      // The field is read on each call rather than cached, so a listener set after creation is
      // still used.
      ChangeListener listener = this.document.listener;
      // Forwards the change with the document as its source.
      if(listener != null) {
         // The incoming source and kind are dropped; the listener always sees the document and
         // ChangeKind.CHANGED.
         listener.onChanged(this.document, ChangeKind.CHANGED);
      }

      this.document.fireChanged();
   }
}
