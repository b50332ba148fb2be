/*
 * Turns a MappedRegionFile into a five-argument action whose apply sends the file, size, target,
 * map mode and fallback handler, with the owner, to MappedRegionFile.access$7700, the same call
 * MapRegionAdapter makes.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import app.geo.layer.imaging.storage.internal.functions.Action5;

import java.nio.channels.FileChannel;

final class MapRegionHandler
    extends Action5<MappedFile, Integer, Object, FileChannel.MapMode, MappedRegionFile.BufferHandler> {
    private MappedRegionFile owner;

    MapRegionHandler(MappedRegionFile owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(MappedFile file, Integer size, Object target, FileChannel.MapMode mode, MappedRegionFile.BufferHandler fallback) {
        MappedRegionFile.access$7700(this.owner, file, size, target, mode, fallback);
    }
}
