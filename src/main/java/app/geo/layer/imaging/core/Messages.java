package app.geo.layer.imaging.core;

import app.geo.layer.imaging.api.FormatMatcher;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.exceptions.FileFormatException;
import app.geo.layer.imaging.io.ByteSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered format matchers: finds the loader for the format of a stream. */
public final class Messages {
    private static final List<FormatMatcher> MATCHERS = new CopyOnWriteArrayList<>();

    private Messages() {
    }

    public static void register(FormatMatcher matcher) {
        MATCHERS.add(matcher);
    }

    /**
     * Asks the matchers in the order they were registered; the stream position is restored after
     * each check. Null when none matches, unless throwIfNotFound is set.
     */
    public static ImageLoader findReader(ByteSource stream, StateHolder options, boolean throwIfNotFound) {
        long position = stream.getPosition();
        for (FormatMatcher matcher : MATCHERS) {
            boolean matches;
            try {
                matches = matcher.matches(new OffsetStream(stream), options);
            } finally {
                stream.setPosition(position);
            }
            if (matches) {
                return matcher.createLoader();
            }
        }
        if (throwIfNotFound) {
            throw new FileFormatException("The image file format is not recognized.");
        }
        return null;
    }
}
