package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ResponseDispatcher;

public final class SourceBinder {
    private SourceBinder() {
    }

    /** Binds the dispatcher as the holder's pixel source; null unbinds. */
    public static void bind(PixelSourceHolder holder, ResponseDispatcher dispatcher) {
        holder.setSource(dispatcher != null ? new PixelSource(dispatcher) : null);
    }
}
