package app.geo.layer.imaging.base;

/** Root of the library's internal helper objects. */
public abstract class BaseObject {
}
