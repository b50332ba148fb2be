package app.geo.layer.imaging.internal.core.regex;

import java.util.regex.Matcher;

/**
 * The result of one match attempt: the matcher that made it and whether it succeeded.
 */
public class Match {

    private final Matcher matcher;
    private final boolean success;

    Match(Matcher matcher, boolean success) {
        this.matcher = matcher;
        this.success = success;
    }

    static Matcher getMatcher(Match match) {
        return match.matcher;
    }

    public boolean isSuccess() {
        return success;
    }
}
