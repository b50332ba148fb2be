package imaging.sdk.core.psd.internal.shared.util;

import imaging.psd.internal.core.layers.effects.events.ChangeEvent;

/** Receives the changes made to an object. */
public abstract class ChangeHandler {

    public abstract void apply(Object object, ChangeEvent change);
}
