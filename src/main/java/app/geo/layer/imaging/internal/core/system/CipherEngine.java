package app.geo.layer.imaging.internal.core.system;

/** Facts about the library itself. */
public final class CipherEngine {
    private CipherEngine() {
    }

    /** The title the library's package declares in its manifest; null when it declares none. */
    public static String getProductName() {
        Package pkg = CipherEngine.class.getPackage();
        return pkg != null ? pkg.getImplementationTitle() : null;
    }
}
