/*
 * An empty interface: implementing types gain no methods from it.
 */
package app.geo.layer.imaging.internal.common.streams;

public interface Region {
}
