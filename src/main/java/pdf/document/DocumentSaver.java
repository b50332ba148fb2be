package pdf.document;

import app.pdf.core.common.factory.Factory;
import app.pdf.core.common.system.FileStream;
import app.pdf.core.common.util.lang.io.DataBuffer;
import app.pdf.core.common.util.lang.io.PdfRevision;
import app.pdf.core.common.util.runtime.Operators;

/**
 * Wraps one document that is also its structure, and picks an incremental update or a full save
 * depending on where the output goes.
 */
public class DocumentSaver implements Saver {
    private Document document;
    private Structure structure;

    /**
     * Initializes a new instance of the {@link DocumentSaver} class, that can update or save {@link Document }.
     *
     * @param version The PDF version.
     */
    public DocumentSaver(int version) {
        document = Factory.createDocument(new PdfRevision(), version);
        // The factory's document must also implement Structure, as PdfDocument does; otherwise
        // this cast throws ClassCastException.
        structure = (Structure) document;
    }

    /**
     * Writes the document to the given buffer, as an update when the buffer is the document's own source.
     *
     * @param source {@link DataBuffer} to write to.
     */
    @Override
    public void writeTo(DataBuffer source) {
        // The strategy is created before the try, so the finally block closes it on both paths,
        // even when writing throws.
        SaveStrategy adapter = Factory.createSaveStrategy(source, structure);
        try {
            if (source.equals(this.getDocument().getSource()) || Operators.isInstance(source, FileStream.class) && source.equals(this.getDocument().getSource())) {
                // The target is the document's own source, so it is updated rather than rewritten.
                adapter.update();
            } else {
                adapter.save();
            }
        } finally {
            adapter.dispose();
        }
        source.equals(this);
    }

    /**
     * Releases all resources used by the current instance.
     */
    @Override
    public void dispose() {
        getDocument().dispose();
    }

    /**
     * Gets document structure.
     *
     * @return The document structure.
     */
    @Override
    public Structure getStructure() {
        return structure;
    }

    /**
     * Gets wrapped document.
     *
     * @return Document for save.
     */
    @Override
    public Document getDocument() {
        return document;
    }
}
