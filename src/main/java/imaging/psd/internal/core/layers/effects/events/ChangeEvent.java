package imaging.psd.internal.core.layers.effects.events;

/** Data sent with a change notification. */
public class ChangeEvent {
}
