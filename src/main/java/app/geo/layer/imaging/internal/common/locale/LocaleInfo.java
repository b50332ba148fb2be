package app.geo.layer.imaging.internal.common.locale;

/** A culture, by its name (such as "en-nz"). */
public class LocaleInfo {
    private final String name;

    public LocaleInfo(String name) {
        this.name = name;
    }
}
