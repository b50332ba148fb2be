package pdf.document;

import app.pdf.core.common.factory.Factory;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.pdf.core.common.util.lang.io.DataBuffer;
import app.parser.token.OutputSink;
import app.pdf.core.model.document.writer.IncrementalWriter;

/***
 * Represents a logic for saving the document.
 */
public class PdfWriter implements SaveStrategy {
    private OutputSink stream;
    private Structure structure;

    /**
     * Initializes a new instance of the {@link PdfWriter} class for the saving {@link Document}.
     *
     * @param source    {@link DataBuffer} to write to.
     * @param structure The instance of {@link Structure}.
     */
    public PdfWriter(DataBuffer source, Structure structure) {
        // The private constructor rejects a null structure before any output sink is created.
        this(structure);
        this.stream = Factory.createOutput(source);
        // The output context has encryption turned on, so writing goes through the context's
        // encryption.
        this.stream.getContext().setEncryptionEnabled(true);
    }

    /**
     * Initializes a new instance.
     *
     * @param structure {@link Structure} to write to.
     */
    private PdfWriter(Structure structure) {
        if (structure == null) {
            throw new NullArgumentException("structure");
        }

        this.structure = structure;
    }

    /**
     * Saves and serializes whole document.
     */
    @Override
    public void save() {
        // Both save and update rewind the sink to position 0 before writing.
        stream.seek(0L, 0);
        Factory.createWriter(getStructure()).write(stream, getStructure());
    }

    /**
     * Fast update document.
     */
    @Override
    public void update() {
        stream.seek(0L, 0);
        // The update is written with an IncrementalWriter, while save uses the writer the factory
        // picks for the structure.
        new IncrementalWriter().write(stream, getStructure());
    }

    /**
     * Destroy the current {@link OutputSink }.
     */
    @Override
    public void dispose() {
        // Closes the sink. DocumentSaver calls this in a finally block after either save or
        // update.
        stream.close();
    }

    /**
     * Gets the {@link Structure}.
     *
     * @return An {@link Structure}.
     */
    public Structure getStructure() {
        return structure;
    }
}
