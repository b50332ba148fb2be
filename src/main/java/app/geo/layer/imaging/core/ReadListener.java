/*
 * An interface with no methods, so implementing it only marks a type.
 */
package app.geo.layer.imaging.core;

public interface ReadListener {
}
