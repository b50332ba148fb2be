package com.solrodex.sticker.utils;

/**
 * Paper sizes in PDF points (1/72 inch).
 */
public class DocumentPageSizeUtils {

    /**
     * Width and height of the page of the given type: 0 A3, 1 A4, 2 A5; any other type gives A4.
     */
    public static Double[] getPageSize(int type) {
        switch (type) {
            case 0:
                return new Double[]{841.89, 1190.55};
            case 2:
                return new Double[]{419.53, 595.28};
            case 1:
            default:
                return new Double[]{595.28, 841.89};
        }
    }
}
