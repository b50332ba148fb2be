package app.geo.layer.core.runtime.base.arrays;

/** The process environment and the platform it runs on. */
public final class EnvironmentVariables {

    /** The operating system family: 2 Windows, 4 Unix, 6 macOS. */
    public static final class Platform {
        private final int platformType;

        private Platform(int platformType) {
            this.platformType = platformType;
        }

        public int getPlatformType() {
            return platformType;
        }
    }

    private EnvironmentVariables() {
    }

    public static Platform getPlatform() {
        String os = System.getProperty("os.name", "").toLowerCase(java.util.Locale.ROOT);
        if (os.startsWith("windows")) {
            return new Platform(2);
        }
        if (os.startsWith("mac")) {
            return new Platform(6);
        }
        return new Platform(4);
    }

    /** The value of the environment variable, or null when it is not set. */
    public static String getVariable(String name) {
        return System.getenv(name);
    }
}
