/*
 * Base class for PDF object nodes that holds a parent context, a Trailerable delegate, a trailing
 * flag, an in-progress flag and a per-node status object. Requests for the trailer, root, codec
 * context and name are forwarded to the delegate. Copying round-trips through serialization:
 * getDataBuffer writes the node with a NodeFactory codec into a rewound buffer, and copy reads
 * that buffer back into a fresh instance from newInstance. matchWithContext parses a new node of
 * the same kind from a reader and marks it in progress during the read. Subclasses supply the
 * kind, the value and newInstance.
 */
package app.pdf.cos;

import app.geo.layer.factory.NodeFactory;
import app.core.xref.XrefTable;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.common.lang.system.io.PdfRevision;
import app.geo.layer.util.lang.Casts;
import app.pdf.codec.CodecContext;
import app.parser.context.ArrayDelegate;
import app.parser.context.StateHandler;
import app.parser.context.StateWriter;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;

public abstract class AbstractNode implements PdfObject, Trailerable {
    private FunctionContext parent;
    private boolean trailing = false;
    private boolean inProgress = false;
    private Trailerable delegate;
    private final ObjectStatus status = new ObjectStatus();

    protected AbstractNode() {}

    /**
     * The stored delegate is the argument's own delegate, not the argument itself, so a node built
     * from another node shares that node's delegate.
     */
    protected AbstractNode(Trailerable trailerable) {
        if (trailerable == null) {
            throw new NullArgumentException("trailerable");
        }

        delegate = trailerable.getDelegate();
    }

    @Override
    public XrefTable getTrailer() {
        // With the no-argument constructor and no later setDelegate call, the delegate is null and
        // this call throws NullPointerException, as do the other forwarding methods except
        // getContext.
        return delegate.getTrailer();
    }

    protected final PdfObject createNode() {
        // The new node has the same kind and delegate as this one; matchWithContext uses it as the
        // target of the read.
        return NodeFactory.create(getKind(), delegate);
    }

    @Override
    public boolean isDirect() {
        return this instanceof PdfContextHolder;
    }

    final boolean isInProgress() {
        return inProgress;
    }

    protected final void propagateDirty(boolean dirty) {
        // The parent is told only when it is set and this node is not being filled by
        // matchWithContext, so values set while parsing do not mark the enclosing object dirty.
        if (getParent() != null && !inProgress) {
            getParent().markDirty(true);
        }
    }

    public abstract int getKind();

    @Override
    public boolean isIndirect() {
        return this instanceof Container;
    }

    @Override
    public PdfBoolean asBoolean() {
        return Casts.cast(this, PdfBoolean.class);
    }

    @Override
    public boolean isNull() {
        return this instanceof Token;
    }

    @Override
    public CodecContext getCodecContext() {
        return delegate.getCodecContext();
    }

    @Override
    public boolean isArray() {
        return this instanceof Leaf;
    }

    @Override
    public Leaf getType() {
        return Casts.cast(this, Leaf.class);
    }

    @Override
    public void setSource(FunctionContext source) {
        parent = source;
    }

    @Override
    public PdfObject copy() {
        // Copying serializes this node and parses the bytes back, so the copy shares no mutable
        // state with this node except what the codec carries over.
        ArrayDelegate codec = NodeFactory.newArrayDelegate();
        PdfObject instance = newInstance();
        TokenReader reader = NodeFactory.wrapReader(getDataBuffer());

        try {
            PdfObject[] result = new PdfObject[] {instance};
            // The array is the codec's out-parameter; read may replace its element, so result[0]
            // is returned rather than instance.
            codec.read(reader, result);
            return result[0];
        } finally {
            // The reader is disposed even when read throws.
            if (reader != null) {
                reader.dispose();
            }

        }
    }

    @Override
    public PdfDictionary asDictionary() {
        return Casts.cast(this, PdfDictionary.class);
    }

    @Override
    public FunctionNode getContext() {
        Trailerable trailerable = delegate;
        if (trailerable != null) {
            return trailerable.getContext();
        }
        // With no delegate, a new context object is returned on every call.
        return new PdfObjectContext();
    }

    @Override
    public FunctionContext getParent() {
        return parent;
    }

    @Override
    public abstract Object getValue();

    @Override
    public boolean isStream() {
        return this instanceof PdfBoolean;
    }

    public boolean isTrailing() {
        return trailing;
    }

    @Override
    public Trailerable getDelegate() {
        return delegate;
    }

    final void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    @Override
    public PdfDictionary getRoot() {
        return delegate.getRoot();
    }

    @Override
    public Token asStream() {
        return Casts.cast(this, Token.class);
    }

    @Override
    public PdfString asName() {
        return Casts.cast(this, PdfString.class);
    }

    @Override
    public boolean isNumeric() {
        return this instanceof PdfNumber;
    }

    protected abstract PdfObject newInstance();

    @Override
    public PdfNumber asNumber() {
        return Casts.cast(this, PdfNumber.class);
    }

    /**
     * Unlike the constructor, this stores the given value as is, with no null check and no
     * unwrapping to its delegate.
     */
    public void setDelegate(Trailerable delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isBoolean() {
        return this instanceof PdfContextHolder ? false : this instanceof PdfDictionary;
    }

    @Override
    public Container asNameObject() {
        return Casts.cast(this, Container.class);
    }

    @Override
    public abstract void setValue(Object value);

    @Override
    public PdfArray toArray() {
        return Casts.cast(this, PdfArray.class);
    }

    @Override
    public String toString() {
        // A node whose value is null, such as EmptyNode, falls back to Object's class-and-hash
        // string.
        if (getValue() != null) {
            return getValue().toString();
        }
        return super.toString();
    }

    @Override
    public FunctionContext getParentObject() {
        return Casts.cast(this, FunctionContext.class);
    }

    // Reads a new node from the reader when the bytes match this node's type.
    public boolean matchWithContext(byte[] bytes, TokenReader reader, PdfObject[] result) {
        // Cleared first so a caller sees null when the bytes do not match.
        result[0] = null;
        // The cast requires the concrete subclass to implement StateHandler; otherwise a
        // ClassCastException is thrown.
        if (!((StateHandler) this).matchBytes(bytes)) {
            return false;
        } else {
            result[0] = createNode();
            ((StateHandler) result[0]).onDirtyChanged(isTrailing());
            ((AbstractNode) Casts.cast(result[0], AbstractNode.class)).inProgress = true;
            ArrayDelegate codec = NodeFactory.newArrayDelegate();
            StateWriter writer = (StateWriter) codec;
            writer.setDirty(isTrailing());
            codec.read(reader, result);
            ((AbstractNode) Casts.cast(result[0], AbstractNode.class)).inProgress = false;
            return true;
        }
    }

    @Override
    public PdfContextHolder getContextHolder() {
        return Casts.cast(this, PdfContextHolder.class);
    }

    @Override
    public boolean isDocumentAttached() {
        return this instanceof PdfArray;
    }

    @Override
    public boolean isEncrypted() {
        return this instanceof PdfName;
    }

    // Serializes this node into a buffer that is rewound to its start.
    @Override
    public DataBuffer getDataBuffer() {
        // Each call serializes afresh, so the buffer reflects the node's current value.
        PdfRevision buffer = new PdfRevision();
        ArrayDelegate codec = NodeFactory.newArrayDelegate();
        OutputSink sink = NodeFactory.newOutputSink(buffer);

        try {
            codec.write(sink, this);
        } finally {
            // The sink is disposed even if write throws, before the buffer is rewound.
            sink.dispose();
        }

        // Rewinding lets a reader such as the one in copy start at the first written byte.
        buffer.seek(0L, 0);
        return buffer;
    }

    /**
     * Stores the flag that isTrailing returns and that matchWithContext passes on to nodes it
     * parses.
     */
    public void onDirtyChanged(boolean trailing) {
        this.trailing = trailing;
    }

    @Override
    public String getName2() {
        return delegate.getName2();
    }

    @Override
    public boolean isIndirectObject() {
        return this instanceof FunctionContext;
    }

    @Override
    public ObjectStatus getStatus() {
        // The status object is created once per node and the same instance is returned on every
        // call.
        return status;
    }
}
