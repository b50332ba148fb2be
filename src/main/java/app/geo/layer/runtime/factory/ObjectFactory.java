package app.geo.layer.runtime.factory;

import app.geo.layer.runtime.lang.system.PdfException;
import app.parser.context.ArrayDelegate;
import app.parser.context.ObjectCodec;
import app.pdf.cos.AbstractNode;
import app.pdf.cos.DetachedOwner;
import app.pdf.cos.EmptyNode;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.NumericValue;
import app.pdf.cos.PdfArray2;
import app.pdf.cos.PdfBoolean2;
import app.pdf.cos.PdfComment;
import app.pdf.cos.PdfName;
import app.pdf.cos.PdfObject;
import app.pdf.cos.PdfVersion2;
import app.pdf.cos.Trailerable;
import app.pdf.io.codec.ContextFrame;

/**
 * Makes PDF objects by kind (the state code of their handler) and the codecs and context frames
 * that read and write them. Kinds: 1 null, 3 name, 4 comment, 5 boolean, 6 array, 8 indirect
 * object, 10 number, 12 version.
 */
public final class ObjectFactory {
    private ObjectFactory() {
    }

    /**
     * A new empty object of the kind, owned by the trailerable's delegate.
     */
    public static PdfObject create(int kind, Trailerable trailerable) {
        AbstractNode node;
        switch (kind) {
            case 1:
                node = new EmptyNode();
                break;
            case 3:
                node = new PdfName();
                break;
            case 4:
                node = new PdfComment();
                break;
            case 5:
                node = new PdfBoolean2();
                break;
            case 6:
                return new PdfArray2(trailerable);
            case 8:
                return trailerable == null ? new FunctionCore() : new FunctionCore(trailerable);
            case 10:
                node = new NumericValue();
                break;
            case 12:
                node = new PdfVersion2("");
                break;
            default:
                throw new PdfException("No object of kind " + kind + ".");
        }
        if (trailerable != null) {
            node.setDelegate(trailerable.getDelegate());
        }
        return node;
    }

    public static PdfObject newObject(int kind, Trailerable trailerable) {
        return create(kind, trailerable);
    }

    public static PdfObject createObject(int kind, Trailerable trailerable) {
        return create(kind, trailerable);
    }

    /**
     * A new object of the kind that belongs to no document, such as a scratch object to match
     * input against or to read a token into.
     */
    public static PdfObject getReference(int kind) {
        return create(kind, new DetachedOwner());
    }

    /**
     * The codec that reads and writes objects of every kind.
     */
    public static ArrayDelegate defaultCodec() {
        return new ObjectCodec();
    }

    public static ArrayDelegate getCodec() {
        return defaultCodec();
    }

    public static ArrayDelegate getDefaultCodec() {
        return defaultCodec();
    }

    public static ArrayDelegate createNumberDelegate() {
        return new NumericValue().asArrayDelegate();
    }

    public static PdfObject newNumber(int kind, double value) {
        PdfObject number = getReference(kind);
        number.setValue(value);
        return number;
    }

    /**
     * The frame a reader or sink pushes on its context while inside a container of the kind.
     */
    public static ContextFrame createFrame(int kind) {
        return new ContextFrame(kind);
    }

    public static Object getBuffer(int kind) {
        return createFrame(kind);
    }

    public static PdfObject nullObject() {
        return new EmptyNode();
    }

    /**
     * An indirect object in the owner with the object number of the source and the given
     * generation.
     */
    public static PdfObject createFor(FunctionCore source, Trailerable owner, int generation) {
        return new FunctionCore(owner, source.getSize(), generation);
    }

    public static PdfObject createNumberCodec(double value) {
        return new NumericValue(value);
    }

    public static PdfObject createBoolean(boolean value) {
        return new PdfBoolean2(value);
    }

    public static PdfObject createComment(String comment) {
        return new PdfComment(comment);
    }

    public static PdfObject createName(String name) {
        return new PdfName(name);
    }

    public static PdfObject createVersion(String version) {
        return new PdfVersion2(version);
    }

    /**
     * A new empty array owned as the given one is.
     */
    public static PdfObject copy(PdfArray2 array) {
        return new PdfArray2((Trailerable) array);
    }
}
