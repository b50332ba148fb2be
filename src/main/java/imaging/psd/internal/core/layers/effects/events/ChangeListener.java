package imaging.psd.internal.core.layers.effects.events;

/** Told of every change a layer effect reports. */
public abstract class ChangeListener {

    public abstract void onChanged(Object sender, ChangeEvent info);
}
