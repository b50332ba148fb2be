/*
 * Adapts MappedFileOps as a three-argument action: apply passes the file, the boxed size and the
 * value accessor, together with the stored owner, straight to MappedFileOps.access$7700.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import app.geo.layer.imaging.storage.internal.access.ValueAccessor;
import app.geo.layer.imaging.storage.internal.functions.Action3;

final class SizedAccessAdapter
    extends Action3<MappedFile, Integer, ValueAccessor> {
    private MappedFileOps owner;

    SizedAccessAdapter(MappedFileOps owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(MappedFile file, Integer size, ValueAccessor accessor) {
        MappedFileOps.access$7700(this.owner, file, size, accessor);
    }
}
