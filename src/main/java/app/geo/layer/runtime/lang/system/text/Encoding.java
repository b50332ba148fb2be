package app.geo.layer.runtime.lang.system.text;

/**
 * A character encoding that turns text into bytes and back.
 */
public abstract class Encoding {
}
