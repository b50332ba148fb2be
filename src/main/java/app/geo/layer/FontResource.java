package app.geo.layer;

/**
 * A font as a resource of a page or form.
 */
public interface FontResource {
}
