package app.platform.sdk.imaging.functions;

import app.platform.sdk.pdf.io.PdfStrings;
import app.pdf.cos.FunctionContext;
import pdf.model.stream.StreamSource;

/**
 * A function encoded by a stream.
 */
public final class EncodedStreamFunction extends FunctionBase {
    /**
     * The decoded text.
     */
    private String decodedText = "";

    /**
     * Initializes a new instance of EncodedStreamFunction.
     * <param name="node">The context node.</param>
     */
    public EncodedStreamFunction(FunctionContext node) {
        super(node);
        StreamSource source = getStream().openSource();
        try {
            int oldLen = (int) source.getByteSource().length();
            byte[] countArray = new byte[oldLen];
            source.getByteSource().read(countArray, 0, countArray.length);

            source.getByteSource().seekFrom(0, 0); // Set the position to the beginning of the stream.
            decodedText = PdfStrings.fromBytes(countArray);
        } finally {
            if (source != null) {
                source.dispose();
            }
        }
    }
}
