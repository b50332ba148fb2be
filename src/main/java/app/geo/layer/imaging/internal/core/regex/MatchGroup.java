package app.geo.layer.imaging.internal.core.regex;

/**
 * One captured group of a match: its text, names, whether it took part and its index.
 */
public class MatchGroup {

    /** The group that took no part in the match. */
    static final MatchGroup EMPTY = new MatchGroup("", "", false);

    private String value;
    private String captureName;
    private String name;
    private boolean success;
    private int index;

    MatchGroup(String value, String name, boolean success) {
        this.value = value;
        this.name = name;
        this.success = success;
    }

    MatchGroup(String value, String captureName, String name, boolean success, int index) {
        this.value = value;
        this.captureName = captureName;
        this.name = name;
        this.success = success;
        this.index = index;
    }
}
