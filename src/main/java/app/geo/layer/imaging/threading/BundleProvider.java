package app.geo.layer.imaging.threading;

import app.geo.layer.imaging.internal.common.locale.LocaleInfo;

/** Gives the culture of the running thread. */
public final class BundleProvider {
    private static final BundleProvider INSTANCE = new BundleProvider();

    private BundleProvider() {
    }

    public static BundleProvider getInstance() {
        return INSTANCE;
    }

    public LocaleInfo getDefaultLocale() {
        return new LocaleInfo(java.util.Locale.getDefault().toLanguageTag());
    }
}
