/*
 * Lets a MappedRegionFile act as a five-argument action: apply forwards the file, boxed size,
 * target object, map mode and fallback buffer handler, together with the owner, to
 * MappedRegionFile.access$7700 unchanged.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import app.geo.layer.imaging.storage.internal.functions.Action5;

import java.nio.channels.FileChannel;

final class MapRegionAdapter
    extends Action5<MappedFile, Integer, Object, FileChannel.MapMode, MappedRegionFile.BufferHandler> {
    private MappedRegionFile owner;

    MapRegionAdapter(MappedRegionFile owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(MappedFile file, Integer size, Object target, FileChannel.MapMode mode, MappedRegionFile.BufferHandler fallback) {
        MappedRegionFile.access$7700(this.owner, file, size, target, mode, fallback);
    }
}
