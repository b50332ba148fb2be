/*
 * Wraps a DocumentEngine created from a type code and exposes the engine's model through
 * DocumentModel. The constructor fills in document information (creator, dates, producer, subject,
 * title) through an AcroForm that is built lazily. It then sets the page count to 1 and registers
 * the instance in the page stream's context under "EngineDocument". The AcroForm and page tree are
 * created on first access and cached, and most other calls delegate to the engine's model. Before
 * addContent hands the buffer to the engine, it flushes the document's fonts and drops a stale
 * Encrypt trailer entry.
 */
package pdf.document2;

import app.geo.layer.runtime.fonts.FontLoader;
import app.geo.layer.runtime.factory.PdfFactory;
import app.geo.layer.runtime.lang.reflect.TypeCast;
import app.geo.layer.runtime.lang.system.CacheConfig;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.geo.layer.runtime.xref.ResourceUsageCounter;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.Trailerable;
import app.geo.layer.document.engine.DocumentEngine;
import pdf.page.PageStream;
import app.geo.layer.document.page.PageTree;
import app.geo.layer.document.page.PageTreeNode;

/// <summary>
/// Represents an engine that edits documents.
/// </summary>
public class PdfDocument implements DocumentModel {

	private PageTreeNode pages = null;
	private DocumentEngine engine = null;
	private AcroForm acroForm = null;
	private ResourceUsageCounter context = null;

	public PdfDocument(final int type, String creator, final String subject, final String title)
	{
		// The engine must exist before getAcroForm runs, because that method reads the engine's
		// model. initContext runs last, after the info fields and page count are set.
		this.engine = PdfFactory.createEngine(type);
		getAcroForm().setCreator(creator);
		getAcroForm().setCreationDate(CacheConfig.getInstance().getTimestamp());
		getAcroForm().setModDate(CacheConfig.getInstance().getTimestamp());
		((DocumentInfo)getAcroForm()).setProducer("Sample Corp.");
		getAcroForm().setSubject(subject);
		getAcroForm().setTitle(title);
		this.getPages().setCount (1);
		this.initContext();
	}

	/// <summary>
	/// Removes encryption if it was removed from file settings
	/// </summary>
	private void removeEncryption() {
		// Acts only when the security settings report the document as unencrypted but the trailer
		// still holds Encrypt. The encryption is unset on the trailer for that entry's object
		// before the key is removed, so both places are cleared.
		if (!this.engine.getParserContext().getSecurity().isEncrypted()
				&& this.engine.getParserContext().getTrailerDict().containsKey("Encrypt")) {
			this.engine.getParserContext().getTrailer().unsetEncryption(this.engine.getParserContext().getTrailerDict().getItem("Encrypt").getParentObject());
			this.engine.getParserContext().getTrailerDict().remove("Encrypt");
		}
	}

	private void initContext() {
		// Registers only when no document is stored yet, so an existing registration is kept.
		if (getDocument().getContext().getItem("EngineDocument") == null) {
			getDocument().getContext().put("EngineDocument", this);
		}
		
		this.context = new ResourceUsageCounter(this);
	} 

	@Override
	public AcroForm getAcroForm ()
	{
		if (this.acroForm == null)
		{
			// When the model has none, a root context is built from the parser context cast to
			// Trailerable and set on the model before createAcroForm is called.
			if (this.engine.getModel().getAcroForm() ==  null)
			{
				Trailerable doc = TypeCast.cast(this.engine.getParserContext(), Trailerable.class);
				FunctionContext root = PdfFactory.createContext(doc, this.engine.getModel().getTrailer().getRoot(),0,PdfFactory.createRoot(doc));
				this.engine.getModel().setAcroForm (root);
			}
			this.acroForm = PdfFactory.createAcroForm (this.engine.getModel());
		}
		return this.acroForm;
	}

	public ResourceUsageCounter getContext2(){
		return this.context;
	}

	@Override
	public void addContent(final DataBuffer stream)
	{
		// Fonts are flushed and encryption is removed before engine.addContent, so the engine
		// receives the final font data and trailer.
		FontLoader.forDocument (this.getDocument()).flush();
		this.removeEncryption ();
		this.engine.addContent(stream);
	}

	@Override
	public boolean hasChanges(){
		return this.engine.getModel().hasChanges();
	}

	@Override
	public void dispose(){
		if(this.engine != null){
			this.engine.dispose();
		}
	}

	@Override
	public PageStream getDocument ()
	{
		return this.engine.getModel().getDocument();
	}

	@Override
	public void setChanged(final boolean b) {
		this.engine.getModel().setChanged(b);
		
	}

	@Override
	public DocumentEngine getEngine() {
		return this.engine;
	}

	@Override
	public PageTree getPages() {
		if (this.pages == null)
			this.pages = PdfFactory.createPageTree(this.getDocument().getCatalog().asDictionary().get("Pages").getParentObject());
		return this.pages;
	}

	@Override
	public boolean isReadOnly(){
		return this.getEngine().getModel().isReadOnly();
	}
}
