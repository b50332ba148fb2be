package lib.pdf.engine.internal.filters;

import app.imaging.core.engine.io.DataStream;
import app.pdf.cos.PdfDictionary;

/**
 * Decodes the data of a stream object through the filter its type code names.
 */
public interface Decoder {
    int getFilterType();

    void decode(DataStream input, DataStream output, int start, PdfDictionary parameters);
}
