/*
 * Exposes a MappedRegionFile as a BufferHandler: apply forwards the target object and source
 * buffer, with the owner, to MappedRegionFile.access$6600.
 */
package app.geo.layer.imaging.storage.internal.mapped;

import java.nio.ByteBuffer;

final class BufferReaderAdapter
    extends MappedRegionFile.BufferHandler {
    private MappedRegionFile owner;

    BufferReaderAdapter(MappedRegionFile owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(Object target, ByteBuffer src) {
        MappedRegionFile.access$6600(this.owner, target, src);
    }
}
