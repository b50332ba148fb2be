/*
 * Wraps a MappedFileOps instance as an action taking a file, a value accessor and a converter;
 * each apply call hands all three, unchanged and in order, with that owner to
 * MappedFileOps.access$7600.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import app.geo.layer.imaging.storage.internal.access.ValueAccessor;
import app.geo.layer.imaging.storage.internal.convert.Converter;
import app.geo.layer.imaging.storage.internal.functions.Action3;

final class BufferedAccessAdapter
    extends Action3<MappedFile, ValueAccessor, Converter> {
    private MappedFileOps owner;

    BufferedAccessAdapter(MappedFileOps owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(MappedFile file, ValueAccessor accessor, Converter converter) {
        MappedFileOps.access$7600(this.owner, file, accessor, converter);
    }
}
