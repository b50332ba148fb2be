package imaging.sdk.core.psd.internal.shared.events;

import imaging.psd.internal.core.layers.effects.events.ChangeEvent;

/** A change notification about one object. */
public class ObjectChangeEvent extends ChangeEvent {
}
