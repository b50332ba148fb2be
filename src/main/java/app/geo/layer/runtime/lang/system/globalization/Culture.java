/*
 * Builds the message for using a disposed object, naming it by the simple class name of its owner.
 */
package app.geo.layer.runtime.lang.system.globalization;

/** Culture-dependent texts for an object. */
public final class Culture {
    private final String objectName;

    private Culture(String objectName) {
        this.objectName = objectName;
    }

    public static Culture of(Object owner) {
        // A null owner throws NullPointerException here.
        return new Culture(owner.getClass().getSimpleName());
    }

    public String disposedMessage() {
        return "Cannot access a disposed object. Object name: '" + objectName + "'.";
    }
}
