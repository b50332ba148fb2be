/*
 * Binds a MappedFileOps owner to a three-argument action; apply passes the file, value accessor
 * and converter through, with that owner as first argument, to MappedFileOps.access$6600 and
 * returns nothing.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import app.geo.layer.imaging.storage.internal.access.ValueAccessor;
import app.geo.layer.imaging.storage.internal.convert.Converter;
import app.geo.layer.imaging.storage.internal.functions.Action3;

final class RegionAccessAdapter
    extends Action3<MappedFile, ValueAccessor, Converter> {
    private MappedFileOps owner;

    RegionAccessAdapter(MappedFileOps owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(MappedFile file, ValueAccessor accessor, Converter converter) {
        MappedFileOps.access$6600(this.owner, file, accessor, converter);
    }
}
