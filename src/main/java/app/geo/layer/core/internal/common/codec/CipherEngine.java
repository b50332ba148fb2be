package app.geo.layer.core.internal.common.codec;

/**
 * The output a codec writes records to, through its field writer.
 */
public class CipherEngine {
    private final Writer writer;

    public CipherEngine(Writer writer) {
        this.writer = writer;
    }

    public Writer getWriter() {
        return writer;
    }
}
