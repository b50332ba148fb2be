package app.geo.layer.core.internal.common.codec;

import app.geo.layer.core.internal.common.scene.Visitable;

/**
 * Writes and reads one kind of scene element as a record named by getTypeName.
 */
abstract class BaseCodec {
    protected abstract void write(Visitable element, CipherEngine output);

    protected abstract Visitable read(Reader input);

    protected abstract String getTypeName();

    public abstract boolean matches(Visitable element);
}
