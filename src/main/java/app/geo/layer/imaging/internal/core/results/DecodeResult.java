/*
 * A generic type with two type parameters and no members.
 */
package app.geo.layer.imaging.internal.core.results;

public class DecodeResult<T, C> {
}
