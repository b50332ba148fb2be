package app.geo.layer.core.state;

/**
 * The serialized form a state record is restored from.
 */
public class SerializationInfo {
}
