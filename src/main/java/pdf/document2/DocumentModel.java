/*
 * Contract for a disposable editable document that exposes its info/form object, page tree, engine
 * and page stream, tracks a changed flag, and accepts a DataBuffer through addContent.
 */
package pdf.document2;

import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.geo.layer.document.engine.DocumentEngine;
import pdf.page.PageStream;
import app.geo.layer.document.page.PageTree;

public interface DocumentModel extends Disposable {

	public AcroForm getAcroForm();

	public void addContent(DataBuffer writer);
	public boolean hasChanges();
	public PageStream getDocument();

	public void setChanged(boolean changed);
	public DocumentEngine getEngine();
	public PageTree getPages();
	public boolean isReadOnly();

}
