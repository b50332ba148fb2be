/*
 * A class with no fields or methods, so an instance carries nothing beyond its type.
 */
package app.geo.layer.imaging.core;

public class SourceSettings {
}
