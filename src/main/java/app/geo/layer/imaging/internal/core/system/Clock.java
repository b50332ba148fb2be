package app.geo.layer.imaging.internal.core.system;

import java.util.Date;

public final class Clock {
    private Clock() {
    }

    /** The current date and time. */
    public static Date now() {
        return new Date();
    }
}
