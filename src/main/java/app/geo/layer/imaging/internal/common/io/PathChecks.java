package app.geo.layer.imaging.internal.common.io;

import java.io.File;

public final class PathChecks {
    private PathChecks() {
    }

    /** True when a file or folder exists at the path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
