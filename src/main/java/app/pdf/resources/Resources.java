package app.pdf.resources;

/**
 * The resources of an object context, made on first use.
 */
public class Resources {
    private Resources() {
    }

    public static Resources create() {
        return new Resources();
    }
}
