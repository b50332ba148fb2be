/*
 * Reads a sampled function's lookup table during construction and keeps the decoded values. The
 * table length is the output dimension times the product of the Size entries. Each sample is read
 * at BitsPerSample bits from the function stream. Input and output dimensions come from the Domain
 * and Range pair counts.
 */
package app.platform.sdk.imaging.functions;

import app.geo.layer.runtime.lang.system.PdfException;
import app.platform.sdk.imaging.shared.lang.casting.ObjectCasts;
import pdf.document.StreamReader;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfObject;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.FunctionContext;
import pdf.model.stream.StreamSource;

/**
 * A function which uses a sampled data array (a stream).
 */
public final class SampledFunction extends FunctionBase {
    /**
     * Initializes a new instance of SampledFunction.
     * <param name="node">The context node.</param>
     */
    public SampledFunction(FunctionContext node) {
        super(node);
        // getOutputDimension returns -1 when the dictionary has no Range, so a missing Range is
        // rejected here.
        long totalSize = super.getOutputDimension();
        if (totalSize < 0) {
            throw new PdfException("Invalid sample table size.");
        }

        // For example, a Range of 6 numbers gives 3 outputs, and Size [2, 4] then gives 3 * 2 * 4
        // = 24 samples.
        for (int i : getSizes()) {
            totalSize *= i;
            // The product is kept in a long and checked after each multiply, so the narrowing cast
            // below cannot wrap. A negative Size entry turns the product negative and is rejected
            // too.
            if (totalSize < 0 || totalSize > Integer.MAX_VALUE) {
                throw new PdfException("Invalid sample table size.");
            }
        }

        int size = (int) totalSize;

        samples = new double[size];
        if (!bitsInitialized) {
            // A missing BitsPerSample entry falls back to 1 bit per sample.
            PdfNumber bitsPerSamplePdfNumber = ObjectCasts.cast(getDictionary().get("BitsPerSample"), PdfNumber.class);
            if (bitsPerSamplePdfNumber == null) {
                bitsPerSample = 1;
            } else {
                bitsPerSample = bitsPerSamplePdfNumber.intValue();
            }

            bitsInitialized = true;
        }

        int bitsPerSample = this.bitsPerSample;
        StreamSource source = getStream().openSource();
        try {
            // Both the byte source and the reader are rewound so sampling starts at the first byte
            // of the stream.
            source.getByteSource().seekTo(0L);
            StreamReader reader = new StreamReader(source.getByteSource());
            try {
                reader.seekFrom(0, 0);
                for (int l = 0; l < size; l++) {
                    byte[] tmpBytes;

                    tmpBytes = reader.readBits(bitsPerSample);
                    // Samples of up to 8 bits use only the first returned byte. Wider samples
                    // combine bytes with byte 0 as the least significant, so bytes 0x34 and 0x12
                    // at 16 bits give 0x1234 = 4660.
                    if (bitsPerSample <= 8) {
                        samples[l] = tmpBytes[0] & 0xFF;
                        continue;
                    }

                    if (bitsPerSample <= 16) {
                        samples[l] = (tmpBytes[0] & 0xFF) | ((tmpBytes[1] & 0xFF) << 8);
                        continue;
                    }

                    if (bitsPerSample <= 24) {
                        samples[l] = ((tmpBytes[0] & 0xFF) | ((tmpBytes[1] & 0xFF) << 8) | ((tmpBytes[2] & 0xFF) << 16));
                        continue;
                    }

                    if (bitsPerSample <= 32) {
                        // The top byte is widened to long before the 24-bit shift, so values of
                        // 2^31 and above stay positive.
                        samples[l] = ((tmpBytes[0] & 0xFF) | ((tmpBytes[1] & 0xFF) << 8) | ((tmpBytes[2] & 0xFF) << 16) | ((long) (tmpBytes[3] & 0xFF) << 24));
                    }
                }
            } finally {
                // The nested finally blocks dispose the reader and then the source, even when a
                // read throws.
                reader.dispose();
            }
        } finally {
            if (source != null)
                source.dispose();
        }

        bitCounts = new int[2][8];
        weights = new double[8];

        lookupLow = new double[256];
        lookupHigh = new double[256];

        // Each dimension is half the array length, because Domain and Range hold min/max pairs.
        inputDims = super.getDomain().length / 2;
        outputDims = super.getRange().length / 2;
    }

    private int bitsPerSample;
    private boolean bitsInitialized = false;

    /**
     * The data samples.
     */
    private double[] samples;
    /**
     * The sizes.
     */
    private int[] sizes;

    /**
     * The sizes of sampled function.
     *
     * @return The sizes.
     */
    private int[] getSizes() {
        if (domainCache == null && getDictionary().containsKey("Size")) {
            PdfArray arr = getDictionary().get("Size").toArray();
            sizes = new int[arr.getCount()];
            int i = 0;
            for (PdfObject r : (Iterable<PdfObject>) arr) {
                sizes[i] = r.asNumber().intValue();
                i++;
            }
        }

        return sizes;
    }

    private int inputDims;

    private int[][] bitCounts;
    private double[] weights;
    private double[] lookupLow;

    private double[] lookupHigh;
    private int outputDims;

    private double[] domainCache;
}
