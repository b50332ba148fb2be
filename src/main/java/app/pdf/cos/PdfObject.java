/*
 * Base interface of the object model: type tests such as isArray or isStream, matching conversions
 * such as asNumber or toArray, value access, links to parent and context holder, and copy. Two
 * defaults are built on other members, getEncoder on asArrayDelegate and isDirty on getStatus, so
 * implementations provide only those two members.
 */
package app.pdf.cos;

import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.parser.context.ArrayDelegate;
import app.parser.context.StateEncoder;

public interface PdfObject {
    boolean isDirect();

    boolean isIndirect();

    PdfBoolean asBoolean();

    boolean isNull();

    boolean isArray();

    ArrayDelegate asArrayDelegate();

    Leaf getType();

    void setSource(FunctionContext container);

    PdfObject copy();

    PdfDictionary asDictionary();

    FunctionContext getParent();

    Object getValue();

    boolean isStream();

    Token asStream();

    PdfString asName();

    boolean isNumeric();

    PdfNumber asNumber();

    boolean isBoolean();

    Container asNameObject();

    void setValue(Object obj);

    PdfArray toArray();

    FunctionContext getParentObject();

    PdfContextHolder getContextHolder();

    boolean isDocumentAttached();

    boolean isEncrypted();

    DataBuffer getDataBuffer();

    boolean isIndirectObject();

    /**
     * The encoder that writes and reads objects of this one's kind.
     */
    default StateEncoder getEncoder() {
        return StateEncoder.of(asArrayDelegate());
    }

    /**
     * True while the object holds changes not yet written.
     */
    default boolean isDirty() {
        return getStatus().isDirty();
    }

    /**
     * The default isDirty calls this directly, so a null status would make isDirty fail.
     */
    ObjectStatus getStatus();
}
