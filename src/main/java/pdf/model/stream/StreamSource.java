/*
 * Contract for a disposable PDF stream that pairs raw data with a dictionary and decoder, giving
 * raw and decoded views plus the length.
 */
package pdf.model.stream;

import lib.pdf.engine.internal.filters.Decoder;
import app.geo.layer.runtime.lang.system.Disposable;
import app.imaging.core.engine.io.DataStream;
import app.pdf.cos.PdfDictionary;

public interface StreamSource
  extends Disposable
{
  DataStream getRawData();
  
  PdfDictionary getDictionary();
  
  DataStream getDecodedData();
  
  void initialize(Decoder paramDecoder, PdfDictionary paramPdfDictionary, DataStream paramDataStream);

  long getLength();
}
