/*
 * Serialises a DOCTYPE declaration for an XML stream writer, writing the name, optional public and
 * system identifiers, and an optional internal subset. The declaration is accepted only while the
 * document is in its initial state. The call then advances that state, so a second DOCTYPE is
 * rejected.
 */
package app.geo.layer.runtime.platform.base.xml;

import app.geo.layer.runtime.platform.base.output.CharSink;

final class DocTypeWriter extends XmlStreamWriterBase {
    DocTypeWriter(CharSink sink, WriterSettings settings, boolean option) {
        super(sink, settings, option);
    }

    @Override
    public final void writeDocType(String str, String str2, String str3, String str4) {
        // A null name and a name that is not a valid XML name both fail with the same "name"
        // argument error.
        if (str == null) {
            throw illegalArgument("name");
        } else if (XmlChars.isValidName(str)) {
            if (this.documentState == 0) {
                this.documentState = 10;
                // A start tag still left open is closed before markup is written, so the
                // declaration does not end up inside it.
                if (this.elementState == 2) {
                    closeStartTag();
                }
                prepareMarkup();
                out.append("<!DOCTYPE ");
                out.append(str);
                if (str2 != null) {
                    // When a public id is given, the system literal is always written as well,
                    // left empty when it is null. For example, name html with public id P and no
                    // system id gives <!DOCTYPE html PUBLIC "P" ""> with a double-quote quoteChar.
                    out.append(" PUBLIC ");
                    out.append(this.quoteChar);
                    out.append(str2);
                    out.append(this.quoteChar);
                    out.append(' ');
                    out.append(this.quoteChar);
                    if (str3 != null) {
                        out.append(str3);
                    }
                    out.append(this.quoteChar);
                } else if (str3 != null) {
                    out.append(" SYSTEM ");
                    out.append(this.quoteChar);
                    out.append(str3);
                    out.append(this.quoteChar);
                }
                if (str4 != null) {
                    // without any identifier the subset still needs a separator after the name
                    if (str2 == null && str3 == null) {
                        out.append(separatorChar);
                    }
                    // The subset text is copied between the brackets without escaping or checking.
                    out.append("[");
                    out.append(str4);
                    out.append("]");
                }
                out.append('>');
                lastEvent = 1;
                return;
            }
            throw illegalState("DocType");
        } else {
            throw illegalArgument("name");
        }
    }
}
