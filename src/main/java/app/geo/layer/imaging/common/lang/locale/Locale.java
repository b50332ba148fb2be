package app.geo.layer.imaging.common.lang.locale;

/** The culture used to format numbers and text. */
public final class Locale {
    private final java.util.Locale locale;

    private Locale(java.util.Locale locale) {
        this.locale = locale;
    }

    public static Locale getDefault() {
        return new Locale(java.util.Locale.getDefault());
    }

    public java.util.Locale toJavaLocale() {
        return locale;
    }
}
