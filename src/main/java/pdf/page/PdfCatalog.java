/*
 * Gives cached, on-demand access to entries of a catalog dictionary: Names, Outlines, Metadata,
 * AcroForm and StructTreeRoot. The names, outlines and rootNode fields are filled from the
 * dictionary on first request and reused afterwards. Metadata is written either from raw bytes by
 * setStreamData or by encoding a ListModel in setEncryption; both store the stream under Metadata
 * with Type Metadata and Subtype XML. getEncryption reads that stream back into a ListModel, or
 * creates an empty one and writes it.
 */
package pdf.page;

import app.pdf.cos.Container;
import app.pdf.cos.EmptyNode;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfDictionary2;
import app.pdf.cos.PdfName;
import app.pdf.cos.Trailerable;
import app.geo.layer.pdf.cos.model.ListModel;
import app.geo.layer.runtime.encode.Encoder;
import app.geo.layer.runtime.encode.EncoderFactory;
import app.geo.layer.runtime.factory.PdfFactory;
import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.io.DataBuffer;
import app.geo.layer.runtime.lang.system.io.OutputBuffer;
import app.geo.layer.runtime.lang.util.TypeCast;
import app.geo.layer.runtime.outline.PdfOutline;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PdfCatalog extends FunctionCore implements PageStream{
  private static final Logger LOG = Logger.getLogger(PdfCatalog.class.getName());
  
  static { LOG.setUseParentHandlers(false); }
    
  public PdfCatalog(FunctionContext item) {
    // The context's size and generation are handed to the base constructor along with the context
    // itself.
    super(item,  item.getSize(), item.getGeneration());
  }
  
  private ListModel rootNode;
  private NameTree names;
  private PdfOutline outlines;
  private Object lock = new Object();
  /**
   * Field initializers run after the super constructor, so this holds the dictionary view of the
   * already built base.
   */
  private PdfDictionary dictionary = super.asDictionary();

  @Override
  public NameTree getContents() {
    // With no usable Names entry this delegates to getDecodedContents(true), which creates, stores
    // and caches a new name tree.
    if(names == null) {
      if(dictionary.containsKey("Names")&&dictionary.getItem("Names").getValue() != null) {
        names = PdfFactory.nameTreeOf(dictionary.get("Names").asDictionary());
      }else {
        return getDecodedContents(true);
      }
    }
    return names;
  }
  
  @Override
  public void attach(Container item) {
    // An existing Version item gets its value replaced in place; otherwise the given item is put.
    if(dictionary.containsKey("Version"))
      dictionary.getItem("Version").setValue(item.getValue());
    else dictionary.put("Version", item);
  }

  @Override
  public PdfDictionary getDocumentRoot() {
    try {
      // Returns the AcroForm dictionary or null; a PdfException while reading it is logged at INFO
      // level and also yields null.
      if(dictionary.containsKey("AcroForm")) {
        return dictionary.get("AcroForm").asDictionary();
      }
      return null;
    }catch(PdfException ex) { LOG.log(Level.INFO, "Exception occur", ex); }
    return null;
  }

  @Override
  public void setStreamData(byte i[], boolean degenerate) {
    // The new stream is built from the given bytes before any existing metadata is handled.
    PdfContextHolder stream = PdfFactory.newStream(this, 0, i, true);
    
    if(degenerate&&dictionary.containsKey("Metadata")) {
      FunctionContext ems = dictionary.get("Metadata").getParentObject();
      if(ems != null) {
        // the instance is discarded; only the constructor's effect is wanted
        new FunctionCore(TypeCast.cast(ems, Trailerable.class), ems.getSize(), ems.getGeneration(), new EmptyNode());
      }
    }
    // The Metadata entry is pointed at the new stream's parent, replacing whatever was there.
    dictionary.putItem("Metadata", stream.getParent());
    stream.putItem("Type", new PdfName("Metadata"));
    stream.putItem("Subtype", new PdfName("XML"));
  }
  
  @Override
  public FunctionContext getStreamDictionary() {
    return dictionary.containsKey("StructTreeRoot")?
      dictionary.get("StructTreeRoot").getParentObject():null;
  }

  @Override
  public ListModel getEncryption() {
    // The writer is disposed in the finally block even if parsing throws; if its buffer is null,
    // rootNode stays null and the next call tries again.
    if(rootNode == null) {
      if(getPageAttributes() != null) {
        Disposable wo = getPageAttributes().getWriter();
        
        try {
          DataBuffer buf = getPageAttributes().getWriter().getBuffer();
          
          if(buf != null) {
            // The read starts from offset 0 so parsing covers the whole buffer.
            buf.seek(0L,0);
            rootNode = new ListModel(buf);
          }
        }finally {
          wo.dispose();
        }
      }
      else
        setEncryption(rootNode = new ListModel(), false);
    }
    return rootNode;
  }

  @Override
  public NameTree getDecodedContents(boolean reserved) {
    if(names == null)
    if(dictionary.containsKey("Names")&&dictionary.getItem("Names").getValue() != null) {
      names = PdfFactory.nameTreeOf(dictionary.get("Names").asDictionary());
    }else {
      // Passing false only looks up an existing tree and never creates one.
      if(!reserved) return null;
      
      names = PdfFactory.newNameTree(this);
      
      // A new Names entry is created against the trailer root and stored in the dictionary.
      FunctionContext name = PdfFactory.newNamesEntry(this, getTrailer().getRoot(), 0, names);
      
      dictionary.put("Names", name);
    }
    return names;
  }

  @Override
  public PdfContextHolder getPageAttributes() {    
    return dictionary.getIndirect();
  }

  @Override
  public void decompress() {
    // Clearing the cache as well makes getFontMap return null, since the key is gone.
    asDictionary().remove("Outlines");
    outlines = null;
  }

  @Override
  public void setEncryption(ListModel x, boolean degenerate) {
    PdfContextHolder stream = null;
    FunctionContext ems = null;
    
    if(dictionary.containsKey("Metadata")) {
      ems = dictionary.get("Metadata").getParentObject();
      
      if(ems != null) {
        // An existing stream is reused when getContextHolder yields one; otherwise, if degenerate, the
        // metadata object is added to the trailer and a new stream is created below.
        stream = ems.getContextHolder();
        if(stream == null&&degenerate) getTrailer().add(ems);
      }
    }
    OutputBuffer f = new OutputBuffer();
    
    // The model is encoded into a fresh buffer, which either becomes a new stream or is merged
    // into the existing stream's writer.
    x.encode(f, 0);
     
    if(stream == null) {
      stream = PdfFactory.newStream(this, 0, f.toBytes(), true);
    }
    else {
      Encoder e = EncoderFactory.create(0);
      PdfDictionary2 ds2 = new PdfDictionary2(TypeCast.cast(stream, Trailerable.class));
      
      stream.getWriter().merge(e, ds2, f);
    }
    
    dictionary.put("Metadata", stream.getParent());
    stream.putItem("Type", new PdfName("Metadata"));
    stream.putItem("Subtype", new PdfName("XML"));
  }

  @Override
  public PdfOutline getFontMap() {
    // The outline tree is built once and cached; it stays null when the catalog has no Outlines.
    if(outlines == null&&dictionary.containsKey("Outlines")) {
      outlines = PdfFactory.
          outlineTreeOf(dictionary.get("Outlines").getParentObject());
    }
    return outlines;
  }
}
