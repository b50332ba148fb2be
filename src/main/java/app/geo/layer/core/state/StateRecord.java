package app.geo.layer.core.state;

/**
 * Base of the state blocks; a new block carries its record type, a restored one the serialized form
 * it came from.
 */
public abstract class StateRecord {
    private int recordType;
    private SerializationInfo source;

    protected StateRecord(int recordType) {
        this.recordType = recordType;
    }

    protected StateRecord(SerializationInfo serializationInfo) {
        this.source = serializationInfo;
    }
}
