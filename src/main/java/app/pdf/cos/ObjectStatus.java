package app.pdf.cos;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The change state of an object: dirty while it holds changes not yet written.
 */
public interface ObjectStatus {
    void setDirty(boolean dirty);

    boolean isDirty();

    /**
     * The status of the given object; the same object always gets the same status, which is
     * dropped once the object is no longer reachable.
     */
    static ObjectStatus of(Object object) {
        return Table.statusOf(object);
    }

    final class Table {
        private static final Map<Key, ObjectStatus> STATUSES = new HashMap<>();
        private static final ReferenceQueue<Object> QUEUE = new ReferenceQueue<>();

        private Table() {
        }

        static synchronized ObjectStatus statusOf(Object object) {
            for (Object stale = QUEUE.poll(); stale != null; stale = QUEUE.poll()) {
                STATUSES.remove(stale);
            }
            Key key = new Key(object, QUEUE);
            ObjectStatus status = STATUSES.get(key);
            if (status == null) {
                status = new Flag();
                STATUSES.put(key, status);
            }
            return status;
        }

        private static final class Key extends WeakReference<Object> {
            private final int hash;

            Key(Object object, ReferenceQueue<Object> queue) {
                super(object, queue);
                hash = System.identityHashCode(object);
            }

            @Override
            public int hashCode() {
                return hash;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Key)) {
                    return false;
                }
                Object referent = get();
                return referent != null && referent == ((Key) other).get();
            }
        }

        private static final class Flag implements ObjectStatus {
            private boolean dirty;

            @Override
            public void setDirty(boolean dirty) {
                this.dirty = dirty;
            }

            @Override
            public boolean isDirty() {
                return dirty;
            }
        }
    }
}
