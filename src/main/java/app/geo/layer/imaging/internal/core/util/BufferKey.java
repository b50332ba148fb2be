/*
 * Holds the 128 bits of a random UUID as two longs. newKey draws them, toString rebuilds the UUID
 * text, and equality and hashing use both halves.
 */
package app.geo.layer.imaging.internal.core.util;

import java.util.UUID;

/** A unique key; compared by value, and copied into another key with copyTo. */
public class BufferKey {
    private long high;
    private long low;

    private BufferKey(long high, long low) {
        this.high = high;
        this.low = low;
    }

    /** A new unique key, as text. */
    public static String getKey() {
        return newKey().toString();
    }

    public static BufferKey newKey() {
        UUID id = UUID.randomUUID();
        return new BufferKey(id.getMostSignificantBits(), id.getLeastSignificantBits());
    }

    /**
     * Overwrites the target's halves, so afterwards the target equals this key and has its hash
     * code.
     */
    public void copyTo(BufferKey target) {
        target.high = high;
        target.low = low;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BufferKey && ((BufferKey) obj).high == high && ((BufferKey) obj).low == low;
    }

    @Override
    public int hashCode() {
        // XOR of the halves' hashes, consistent with equals since equal keys have equal halves.
        return Long.hashCode(high) ^ Long.hashCode(low);
    }

    @Override
    public String toString() {
        return new UUID(high, low).toString();
    }
}
