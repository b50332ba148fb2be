package com.ixrotra.wallpaper19.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {

    /**
     * The current time as the number its date reads, down to the millisecond, e.g.
     * 20240131235959123 for 2024-01-31 23:59:59.123.
     */
    public static long currentDateParserLong() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()));
    }
}
