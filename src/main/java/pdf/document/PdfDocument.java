package pdf.document;

import app.pdf.core.common.factory.Factory;
import app.pdf.core.common.objects.ObjectIO;
import app.pdf.core.common.util.lang.ArgumentException;
import app.pdf.core.common.util.lang.StringUtils;
import app.pdf.core.common.util.lang.collections.ObjectList;
import app.pdf.core.common.util.lang.io.DataBuffer;
import app.pdf.core.common.util.lang.io.TextReader;
import app.pdf.core.model.cos.Context;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfObject;
import app.pdf.cos.PdfVersion;
import app.pdf.core.model.cos.Revision;
import app.pdf.cos.Trailerable;
import app.pdf.core.model.document.io.SourceReader;
import app.parser.token.TokenReader;
import app.pdf.core.model.structure.Catalog;
import pdf.page.PageStream;
import app.pdf.core.model.structure.PageTree;
import app.pdf.core.model.structure.Pages;

/**
 * Represents a PDF {@link Document}.
 */
public final class PdfDocument implements Structure, Document {

    private PageTree pageTree;
    private Catalog catalog;
    private PageStream root;
    private boolean modified;
    private String label = "";
    private DataBuffer source;
    private Context context;
    private SourceReader stream;
    private ObjectIO structure;
    private PdfVersion header;
    private ObjectList revisions;
    private PdfDictionary trailer;

    /**
     * Creates a new document that reads from the given buffer.
     *
     * @param source  {@link DataBuffer} to process.
     * @param version The PDF version.
     */
    public PdfDocument(DataBuffer source, int version) {
        // Only versions 1 to 7 are accepted; version 4 gives the header "PDF-1.4" and the version
        // string "1.4".
        if (version <= 0 || version > 7) {
            throw new ArgumentException("version");
        }

        this.source = source;
        this.context = Factory.createContext();
        // The source reader is stored in the stream field here, before the object IO that uses it
        // is built.
        this.structure = Factory.createObjectIO(this, stream = Factory.createReader(source, true));
        this.revisions = new ObjectList();
        this.header = Factory.createHeader(StringUtils.format("PDF-1.{0}", version));
        // The trailer must exist before the first revision, because that revision is built from
        // it.
        this.trailer = Factory.createTrailer(this);
        Factory.setVersion(this, StringUtils.format("1.{0}", version));
        revisions.add(Factory.createRevision(this, trailer));
        // Runs last, once every field above is set.
        Factory.initialize(this);
    }

    /**
     * Gets the document information object from the trailer, falling back to the other revisions.
     *
     * @return The document information object, or null if none is set.
     */
    @Override
    public final FunctionContext getInfo() {
        // An Info entry whose value is null counts as unset, both here and in the loop below.
        PdfObject info = getTrailer().get("Info");

        if (info != null && info.getValue() != null) {
            return info.getParentObject();
        }

        // Starts at 1 because the first revision was created with the trailer already checked
        // above.
        for (int index = 1; index < revisions.size(); index++) {
            PdfObject obj = ((Revision) revisions.get(index)).getTrailer().get("Info");

            if (obj != null && obj.getValue() != null) {
                return obj.getParentObject();
            }
        }

        return null;
    }

    /**
     * Gets the instance of {@link ObjectIO}.
     *
     * @return The IO for operating the {@link DataBuffer}.
     */
    @Override
    public final ObjectIO getStructure() {
        return structure;
    }

    /**
     * Reads a data block at the given position into a bytearray, then restores the previous position.
     *
     * @param buffer The bytearray to read into.
     * @param offset The absolute position to read from.
     * @param start  The byte offset in destination to begin reading.
     * @param count  The number of bytes to read.
     * @return The number of bytes read.
     */
    public final int readAt(byte[] buffer, int offset, int start, int count) {
        // Saves the current position and restores it afterwards, so reading here does not move the
        // shared stream for other readers.
        long position = stream.getPosition();

        // Origin 0 makes the offset absolute, counted from the start of the data.
        stream.seek(offset, 0);
        int result = stream.read(buffer, start, count);
        stream.seek(position, 0);

        return result;
    }

    /**
     * Gets raw file {@link DataBuffer}.
     *
     * @return An opened {@link DataBuffer} of {@link PdfDocument}.
     */
    @Override
    public final DataBuffer getSource() {
        return source;
    }

    /**
     * Gets the reader of the first revision, with encryption temporarily disabled on the source reader.
     *
     * @return A document {@link TokenReader} with original data.
     */
    @Override
    public final TokenReader getOriginalReader() {
        // Keeps the current flag so the finally block can put it back even if getting the reader
        // throws.
        boolean encrypted = stream.getContext().isEncryptionEnabled();

        try {
            stream.getContext().setEncryptionEnabled(false);
            return ((Revision) revisions.get(0)).getOriginalReader();
        } finally {
            stream.getContext().setEncryptionEnabled(encrypted);
        }
    }

    /**
     * Gets the document identifier from the trailer.
     *
     * @return The identifier {@link PdfArray}, or null if none is set.
     */
    @Override
    public final PdfArray getId() {
        PdfObject id = getTrailer().get("ID");

        if (id != null) {
            return id.toArray();
        }

        return null;
    }

    /**
     * Gets the document trailer object.
     *
     * @return The document trailer object {@link PdfDictionary}.
     */
    @Override
    public final PdfDictionary getTrailer() {
        // The constructor always sets the trailer, so the first revision's trailer is used only
        // when this field is null.
        if (this.trailer != null) {
            return trailer;
        }

        return ((Revision) revisions.get(0)).getTrailer();
    }

    /**
     * Indicates whether document is modified.
     *
     * @return True if document is modified, otherwise false.
     */
    @Override
    public final boolean isModified() {
        return modified;
    }

    /**
     * Releases all resources used by the document.
     */
    @Override
    public final void dispose() {
        // The null check lets dispose run more than once without closing the stream twice. After
        // it runs, methods that use the stream or the revisions fail with NullPointerException.
        // The trailer and label are kept.
        if (stream != null) {
            stream.close();
        }

        header = null;
        structure = null;
        stream = null;
        revisions = null;
        root = null;
        pageTree = null;
        catalog = null;
        source = null;
        context = null;
    }

    /**
     * Gets the {@link Context} of {@link PdfDocument}.
     *
     * @return The {@link Context} of {@link PdfDocument}.
     */
    @Override
    public final Context getContext() {
        return context;
    }

    /**
     * Document header.
     *
     * @return The header {@link PdfVersion}.
     */
    @Override
    public final PdfVersion getHeader() {
        return header;
    }

    /**
     * Gets the associated {@link PdfDocument}.
     *
     * @return The {@link PdfDocument}.
     */
    @Override
    public final Trailerable getDocument() {
        return this;
    }

    /**
     * Gets the initial trailer of the first revision of {@link PdfDocument}.
     *
     * @return The {@link PdfDictionary} of the first revision.
     */
    @Override
    public final PdfDictionary getInitialTrailer() {
        return ((Revision) revisions.get(0)).getInitialTrailer();
    }

    /**
     * Gets the collection of {@link Revision}.
     *
     * @return The {@link ObjectList} of {@link Revision}.
     */
    @Override
    public final ObjectList getRevisions() {
        return revisions;
    }

    /**
     * Gets the encryption dictionary from the trailer.
     *
     * @return The encryption {@link PdfDictionary}, or null if none is set.
     */
    @Override
    public final PdfDictionary getEncryption() {
        PdfObject encryption = getTrailer().get("Encrypt");

        if (encryption != null) {
            return encryption.asDictionary();
        }

        return null;
    }

    /**
     * Gets the root of the document, created from the trailer's Root entry on first access.
     *
     * @return The {@link PageStream} of the root, or null if the trailer has none.
     */
    @Override
    public final PageStream getRoot() {
        // The root is cached once found. If the trailer has no Root entry, it stays null and is
        // looked up again on the next call.
        if (root == null) {
            PdfObject rootObject = getTrailer().get("Root");

            if (rootObject != null) {
                root = Factory.createRoot(rootObject.getParentObject());
            }
        }

        return root;
    }

    /**
     * Updates the document information object, or removes it when null.
     *
     * @param value The document information object.
     */
    @Override
    public final void setInfo(FunctionContext value) {
        // Passing null removes the Info entry rather than storing a null value.
        if (value != null) {
            getTrailer().putItem("Info", value);
        } else {
            getTrailer().remove("Info");
        }
    }

    /**
     * Sets a value indicating whether the {@link PdfDocument} modified or not.
     *
     * @param value true if modified, otherwise false.
     */
    @Override
    public final void setModified(boolean value) {
        modified = value;
    }

    /**
     * Gets the page tree, created from the root's Pages entry on first access.
     *
     * @return The page tree.
     */
    @Override
    public final Pages getPages() {
        if (pageTree == null) {
            // Expects a root with a Pages entry; if either is missing, this throws
            // NullPointerException.
            pageTree = Factory.createPageTree(getRoot().getObject().asDictionary().get("Pages").getParentObject());
        }

        return pageTree;
    }

    /**
     * Gets the document label.
     *
     * @return The label of {@link PdfDocument}.
     */
    @Override
    public final String getLabel() {
        return label;
    }

    /**
     * Gets the {@link Catalog}.
     *
     * @return The catalog.
     */
    @Override
    public final Catalog getCatalog() {
        return catalog;
    }

    /**
     * True if the root's attributes declare the PDF/A "pdfaid:part" property.
     *
     * @return Indicating of {@link Document} have PDF/A standarized.
     */
    @Override
    public final boolean isPdfA() {
        if (getRoot().getPageAttributes() != null) {
            // This is a plain substring search over the whole attribute stream text, so the
            // property name appearing anywhere counts.
            TextReader expected = new TextReader(getRoot().getPageAttributes().getStream().getContent());

            return StringUtils.contains(expected.readToEnd(), "pdfaid:part");
        }

        return false;
    }
}
