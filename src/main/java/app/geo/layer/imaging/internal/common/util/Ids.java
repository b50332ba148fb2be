/*
 * Hands out random version-4 UUIDs from java.util.UUID and keeps no state.
 */
package app.geo.layer.imaging.internal.common.util;

import java.util.UUID;

/** New unique identifiers. */
public final class Ids {
    private Ids() {
    }

    public static UUID next() {
        return UUID.randomUUID();
    }
}
