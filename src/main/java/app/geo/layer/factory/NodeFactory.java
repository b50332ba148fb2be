/*
 * Static helpers that create the objects, array codec, buffer reader and buffer sink a node uses
 * to copy and serialize itself. Object creation and the null object come from ObjectFactory, while
 * the reader and sink wrap a DataBuffer.
 */
package app.geo.layer.factory;

import app.geo.layer.runtime.factory.ObjectFactory;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.parser.context.ArrayDelegate;
import app.parser.token.BufferReader;
import app.parser.token.BufferSink;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;

/**
 * Makes the objects, codecs, readers and sinks a node uses to copy and serialize itself.
 */
public final class NodeFactory {
    private NodeFactory() {
    }

    public static PdfObject create(int kind, Trailerable trailerable) {
        return ObjectFactory.create(kind, trailerable);
    }

    public static ArrayDelegate newArrayDelegate() {
        return ObjectFactory.defaultCodec();
    }

    /**
     * Each call makes a new reader over the buffer it is given.
     */
    public static TokenReader wrapReader(DataBuffer buffer) {
        return new BufferReader(buffer);
    }

    public static OutputSink newOutputSink(DataBuffer buffer) {
        return new BufferSink(buffer);
    }

    public static PdfObject newNull() {
        return ObjectFactory.nullObject();
    }
}
