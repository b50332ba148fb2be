/*
 * Maps a numeric data type code to a handler and uses that handler to build a TiffDataType holding
 * a given number of components. The static block fills the shared table once, when the class
 * loads, and nothing in the class adds to it later, so every dispatch call reads the same entries.
 */
package app.geo.layer.imaging.registry;

import app.geo.layer.core.collections.IntMap;
import app.geo.layer.imaging.internal.common.datatypes.SByteTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.SShortTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.AsciiTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.ByteTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.DoubleTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.ShortTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.LongTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.RationalTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.UndefinedTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.IfdTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.CipherEngine;
import app.geo.layer.imaging.internal.common.datatypes.SRationalTypeHandler;
import app.geo.layer.imaging.internal.common.datatypes.SLongTypeHandler;
import BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.iIl1ilu4e28.TiffDataType;

public final class FormatRegistry {

    // Data type code -> handler that creates values of that type.
    private static final IntMap<Integer, TypeHandler> handlers = new IntMap<>();

    static {
        handlers.put(2, new AsciiTypeHandler());
        handlers.put(1, new ByteTypeHandler());
        handlers.put(12, new DoubleTypeHandler());
        handlers.put(11, new CipherEngine());
        handlers.put(4, new LongTypeHandler());
        handlers.put(5, new RationalTypeHandler());
        handlers.put(6, new SByteTypeHandler());
        handlers.put(3, new ShortTypeHandler());
        handlers.put(9, new SLongTypeHandler());
        handlers.put(10, new SRationalTypeHandler());
        handlers.put(8, new SShortTypeHandler());
        handlers.put(7, new UndefinedTypeHandler());
        handlers.put(13, new IfdTypeHandler());
    }

    /**
     * Returns null for a code outside the table, such as 0 or 14, instead of throwing, so callers
     * must check the result. For a known code, components goes to the handler's create unchanged,
     * so any range check on it belongs to the handler.
     */
    public static TiffDataType dispatch(int type, int components) {
        if (!handlers.containsKey(type)) {
            return null;
        }

        TypeHandler handler = handlers.get(type);
        return handler.create(components);
    }
}
