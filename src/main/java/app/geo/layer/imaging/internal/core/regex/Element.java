package app.geo.layer.imaging.internal.core.regex;

/**
 * One element of a regular-expression result, holding the text it covers.
 */
public class Element {

    private final String value;

    Element(String value) {
        this.value = value;
    }
}
