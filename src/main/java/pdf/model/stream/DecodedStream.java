/*
 * Holds a PDF stream's raw data with the decoder and dictionary that describe it, and decodes it
 * into a MemoryStream only when the decoded form is asked for. The constructor calls initialize,
 * which checks the decoder and data, rewrites the dictionary's Filter and Length entries to match,
 * and stores the dictionary. getRawData and getDecodedData share one lock and rewind their stream
 * before returning it. dispose closes only the decoded streams, not the raw one.
 */
package pdf.model.stream;

import lib.pdf.engine.internal.factory.ObjectFactory;
import lib.pdf.engine.internal.filters.CompositeDecoder;
import lib.pdf.engine.internal.filters.Decoder;
import lib.pdf.engine.internal.filters.FilterNames;
import lib.pdf.engine.internal.runtime.events.Event;
import lib.pdf.engine.internal.runtime.system.ArgumentException;
import lib.pdf.engine.internal.runtime.system.ArgumentNullException;
import app.imaging.core.engine.io.DataStream;
import lib.pdf.engine.internal.runtime.system.io.MemoryStream;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfDictionary;

public class DecodedStream 
  implements StreamSource
{
  private DataStream rawData;
  private DataStream decodedData;
  private Decoder decoder;
  private PdfDictionary dictionary;
  private Object lock;
  private long length;
  private DataStream cachedDecodedData;
  
  public DecodedStream(Decoder paramDecoder, PdfDictionary paramPdfDictionary, DataStream paramDataStream) {
    // The lock must exist before initialize runs, because initialize synchronizes on it.
    this.lock = new Object();
    
    this
    .listenerHolder = new DecodedStream$ChangeEvent(this);
    initialize(paramDecoder, paramPdfDictionary, paramDataStream);
  }
  
  @Override
  public void dispose() {
    // Close failures are swallowed, so both streams get a close attempt and both references are
    // cleared.
    try {
   if (this.decodedData != null) this.decodedData.close();
    } catch (Throwable throwable) {}
    try {
   if (this.cachedDecodedData != null) this.cachedDecodedData.close();
    } catch (Throwable throwable) {}
   this.decodedData = null;
   this.cachedDecodedData = null;
}
  
  @Override
  public DataStream getRawData() {
    synchronized (this.lock) {
     // Every caller gets the same rewound stream object, so reads by one caller move the position
     // seen by the others.
     this.rawData.seek(0L, 0);
    return this.rawData;
    } 
}
  
  @Override
  public PdfDictionary getDictionary() {
    return this.dictionary;
}
  
  @Override
  public DataStream getDecodedData() {
    synchronized (this.lock) {
    // Decodes again when nothing is cached or the cached stream can no longer be read.
    if (this.decodedData == null || !this.decodedData.canRead()) {
     this.decodedData = new MemoryStream();
     // getRawData rewinds the source first. Its nested lock on the same object is allowed because
     // Java monitors are reentrant.
     this.decoder.decode(getRawData(), this.decodedData, 0, this.dictionary);
      } 
    this.decodedData.seek(0L, 0);
   return this.decodedData;
    } 
}
  
  /**
   * Optional package-visible listener, told of the change at the end of a successful initialize.
   * When null, nobody is told.
   */
  StreamChangeListener listener;
  public final Event<StreamChangeListener> listenerHolder;
  
  @Override
  public void initialize(Decoder paramDecoder, PdfDictionary paramPdfDictionary, DataStream paramDataStream) {
    synchronized (this.lock) {
    if (paramDecoder == null)
     throw new ArgumentNullException("decoder"); 
    if (paramDataStream == null)
     throw new ArgumentNullException("originalData"); 
    this.decoder = paramDecoder;
    this.rawData = paramDataStream;
    // Dropping the decoded copy makes the next getDecodedData decode the new raw data.
    this.decodedData = null;
   // The old Length and Filter entries are dropped, so the entries written below describe only
   // this decoder and data.
   paramPdfDictionary.remove("Length");
   paramPdfDictionary.remove("Filter");
    if (!paramPdfDictionary.containsKey("Filter") && paramDecoder.getFilterType() != 0)
      if (paramDecoder.getFilterType() != 11) {
       paramPdfDictionary.put("Filter", ObjectFactory.createName(FilterNames.getName(paramDecoder.getFilterType())));
    } else {
        // a composite decoder lists the name of every inner filter
        CompositeDecoder compositeDecoder = (CompositeDecoder)paramDecoder;
        PdfArray filterArray = ObjectFactory.createArray(paramPdfDictionary);
        Decoder[] decoders = compositeDecoder.getDecoders();
        for (Decoder innerDecoder : decoders)
       filterArray.add(ObjectFactory.createName(FilterNames.getName(innerDecoder.getFilterType())));
       paramPdfDictionary.put("Filter", filterArray);
      }   
    // Length is taken from the raw data, not from the decoded output, and is also kept for
    // getLength.
    paramPdfDictionary.put("Length", ObjectFactory.createNumber(this.length = paramDataStream.getLength()));
    // If the dictionary is neither kind, ArgumentException is thrown after Filter and Length have
    // already been rewritten, and the listener is not called.
    if (paramPdfDictionary.isBoolean()) {
       this.dictionary = paramPdfDictionary;
    } else if (paramPdfDictionary.isDirect()) {
        this.dictionary = paramPdfDictionary.asIndirect().getObject().asDictionary();
    } else {
     throw new ArgumentException("parameters");
      }     if (this.listener != null)
      this.listener.onChanged(); 
    } 
}
  
  @Override
  public long getLength() {
  // The raw length recorded by the last initialize.
  return this.length;
}
}
