/*
 * Maps an image directory's compression code to a strip decoder for the given width and height. It
 * builds one of several decoder classes and, for some codes, sets extra sizing fields read from
 * the directory before returning it. Each call builds a new decoder, and a code with no branch
 * raises UnsupportedColorException.
 */
package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.codec;

import app.geo.layer.imaging.formats.CompressionType;
import app.geo.layer.imaging.options.ImageDirectory;
import app.geo.layer.imaging.internal.common.decoders.CcittStripDecoder;
import app.geo.layer.imaging.codec.strip.ColorStripDecoder;
import app.geo.layer.imaging.internal.common.decoders.JpegStripDecoder;
import app.geo.layer.imaging.codec.strip.LzwStripDecoder;
import app.geo.layer.imaging.codec.strip.RawStripDecoder;
import app.geo.layer.imaging.codec.strip.RleStripDecoder;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.core.enums.ArrayFormatter;

public final class CodecFactory {
    // Picks a strip decoder for the directory's compression code.
    public static StripDecoder createDecoder(ImageDirectory directory, int width, int height) {
        // Codes 32773 and 32946 are tested before the switch; every other value goes through the
        // switch, and unlisted codes reach the default and throw.
        int codec = directory.getCompression();
        StripDecoder decoder;
        if (codec != 32773) {
            if (codec != 32946) {
                switch(codec) {
                    case 1:
                        return new RawStripDecoder(directory, width, height);
                    case 2:
                    case 3:
                    case 4:
                        return new CcittStripDecoder(directory, width, height);
                    case 5:
                        ColorStripDecoder colorDecoder = new ColorStripDecoder(directory, width, height);
                        decoder = colorDecoder;
                        colorDecoder.setImageWidth(directory.getFillOrder());
                        colorDecoder.setImageHeight(directory.getSamplesPerPixel() & '\uffff');
                        // Only the first bits-per-sample entry is read; an empty array throws
                        // ArrayIndexOutOfBoundsException here.
                        colorDecoder.setBitsPerSample(directory.getBitsPerSampleArray()[0] & '\uffff');
                        // Width times samples per pixel: width 100 with 3 samples gives 300.
                        colorDecoder.setStripIndex(width * (directory.getSamplesPerPixel() & '\uffff'));
                        colorDecoder.setSamplesPerPixel(8);
                        return decoder;
                    case 6:
                    case 7:
                        return new JpegStripDecoder(directory, width, height);
                    case 8:
                        // This is the same configuration as the 32946 branch; break leaves the
                        // switch and reaches the shared return of decoder.
                        LzwStripDecoder lzw = new LzwStripDecoder(directory, width, height, true);
                        decoder = lzw;
                        lzw.setStripIndex(directory.getSamplesPerPixel() & '\uffff');
                        lzw.setRowsPerStrip(directory.getBitsPerSampleArray()[0] & '\uffff');
                        // Width times samples per pixel, so width 200 with 4 samples gives 800.
                        lzw.setSampleDepth(width * (directory.getSamplesPerPixel() & '\uffff'));
                        break;
                    default:
                        // The message carries the compression code formatted against
                        // CompressionType.
                        throw new UnsupportedColorException(StringUtil2.concat("codec not supported - Codec #", ArrayFormatter.format(CompressionType.class, directory.getCompression())));
                }
            } else {
                // This matches case 8 exactly, so a change to one branch must be copied to the
                // other to keep both codes decoding alike.
                LzwStripDecoder lzw = new LzwStripDecoder(directory, width, height, true);
                decoder = lzw;
                lzw.setStripIndex(directory.getSamplesPerPixel() & '\uffff');
                lzw.setRowsPerStrip(directory.getBitsPerSampleArray()[0] & '\uffff');
                lzw.setSampleDepth(width * (directory.getSamplesPerPixel() & '\uffff'));
            }
        } else {
            // No extra fields are set on this decoder.
            decoder = new RleStripDecoder(directory, width, height);
        }

        return decoder;
    }
}
