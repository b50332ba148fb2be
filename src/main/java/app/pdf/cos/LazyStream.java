/*
 * Represents a PDF stream object whose dictionary and data live in a stream source, and reads and
 * writes it in PDF syntax through the nested StreamLoader. Every dictionary operation goes to the
 * dictionary of the current source. That source comes from a delegate holder when one is set and
 * from the own accessor otherwise, so the delegate overrides parent, value and writer alike. A
 * change listener on the source's change event marks the object modified, and setValue and release
 * detach and dispose the old source before dropping it. Reading parses the dictionary and then the
 * data up to endstream, decrypting it unless it is an XRef stream. Writing refreshes Length,
 * encrypts if needed and copies the data in 1024-byte blocks.
 */
package app.pdf.cos;

import app.geo.layer.runtime.lang.system.Logger2;
import app.core.lang.base.PdfIOException;

import java.util.Iterator;

public class LazyStream extends AbstractNode implements PdfContextHolder,
        app.parser.context.StateHandler {

    /**
     * Shared matcher that matchBytes consults first; it is created once through the factory with a
     * new Parser.
     */
    private static PdfObject handler = app.core.factory.ObjectFactory.create(7, new Parser());
    /**
     * Logger handed out by getHandler, keyed on the StreamLoader class.
     */
    private static Logger2 streamType = app.geo.layer.imaging.internal.common.util.TypeUtils.getLogger(StreamLoader.class);

    /**
     * When non-null, parent, value and writer come from this holder, and through the writer so
     * does every dictionary lookup. Both parsers reset it to null before filling the stream.
     */
    private PdfContextHolder delegate3;
    /**
     * Subscribed to the accessor's change event so that any edit to the source marks this object
     * modified; it is replaced on each local setValue and cleared by release.
     */
    private app.pdf.cos.access.ChangeListener changeListener;
    /**
     * Own stream source, used only while no delegate is set; it is null after release.
     */
    private pdf.model.stream.StreamSource accessor;

    /**
     * The holder must also be a Trailerable or the cast throws. The chained constructor installs
     * an empty source before the delegate is assigned, so that source goes unused while the
     * delegate is set.
     */
    public LazyStream(PdfContextHolder holder) {
        this((Trailerable) holder);
        this.delegate3 = holder;
    }

    public LazyStream(Trailerable trailer)
    {
        super(trailer);
        final LazyStream owner = this;
        this.changeListener = new app.pdf.cos.access.ChangeListener() {

            @Override
            public final void onChange() {
                owner.propagateDirty(true);
            }
        };
        // Starts with an empty data array, an empty dictionary and an empty filter list. No
        // delegate is set yet, so setValue stores this as the accessor and marks the object
        // modified.
        setValue(app.core.factory.ObjectFactory.createAccessorFromBytes(app.core.filters.FilterFactory.create(0), app.core.factory.ObjectFactory.createEmptyDictionary(trailer), new byte[0]));
    }

    public LazyStream(Trailerable trailer, pdf.model.stream.StreamSource source)
    {
        this(trailer);
        // A null source is rejected before the accessor is replaced.
        if (source == null) {
            throw new app.geo.layer.runtime.lang.system.NullArgumentException("accessor");
        }
        app.geo.layer.imaging.internal.common.util.TypeUtils.cast(accessor, pdf.model.stream.DecodedStream.class).changeEvent.remove(changeListener);
        accessor.dispose();
        accessor = source;
        // The source must be castable to DecodedStream so that edits to it reach the listener.
        app.geo.layer.imaging.internal.common.util.TypeUtils.cast(source, pdf.model.stream.DecodedStream.class).changeEvent.add(changeListener);
    }

    private boolean hasDelegate() {
        return this.delegate3 != null;
    }

    private PdfDictionary currentDictionary() {
        // Fails if called after release with no delegate, because getWriter then returns null.
        return getWriter().getDictionary();
    }

    @Override
    public Logger2 getHandler() {
        return streamType;
    }

    @Override
    public PdfObject getItemByKey(Container key) {
        // Looks the key up by its name, unlike containsKeyObject, which passes the key object
        // itself.
        return get(key.getName());
    }

    @Override
    public boolean containsKeyObject(Container key) {
        return this.currentDictionary().containsKeyObject(key);
    }

    @Override
    public PdfObject getItem(String key) {
        return currentDictionary().getItem(key);
    }

    @Override
    public int getKind() {
        return 9;
    }

    @Override
    public void putItem(String key, PdfObject value) {
        currentDictionary().putItem(key, value);
    }

    @Override
    public boolean acceptSource(app.parser.token.TokenReader lexer) {
        // Wraps this stream through the factory so that the wrapper's own acceptSource and the
        // dictionary codec can be used for lookahead.
        PdfObject wrapper = app.core.factory.ObjectFactory.create(7, new Object[]{this});
        boolean found = false;
        if (((app.parser.context.StateHandler) wrapper).acceptSource(lexer)) {
            // Remembers where the dictionary starts so the lexer can be put back after the trial
            // read.
            long position = lexer.getPosition();
            app.core.factory.ObjectFactory.getDictionaryCodec().read(lexer, new PdfObject[]{wrapper});
            lexer.markPosition();
            // Only a dictionary followed directly by the six-character stream keyword counts; a
            // plain dictionary yields false.
            found = "stream".equals(lexer.readString(6));
            // Restores the start position, so a positive check consumes no input.
            lexer.seek(position, 0);
        }
        return found;
    }

    @Override
    public app.parser.context.ArrayDelegate asArrayDelegate() {
        // A new loader on each call; the loader keeps no instance state.
        return new StreamLoader();
    }

    @Override
    public app.core.lang.base.collections.EntryCollection getEntries() {
        return currentDictionary().getEntries();
    }

    @Override
    public void setSource(FunctionContext parent) {
        // The parent is stored on the delegate when there is one, matching getParent.
        if (hasDelegate()) {
            delegate3.setSource(parent);
        } else {
            super.setSource(parent);
        }
    }

    @Override
    public PdfObject copy() {
        // Copies through the base class, makes the copy anonymous and registers it with the
        // original under the trailer's owner.
        PdfContextHolder result = super.copy().getContextHolder();
        app.core.factory.ObjectFactory.registerCopy(this, getTrailer().getOwner(), 0, result);
        return result;
    }

    @Override
    public pdf.model.stream.StreamSource getWriter() {
        return hasDelegate() ? delegate3.getWriter() : this.accessor;
    }

    @Override
    public FunctionContext getParent() {
        return hasDelegate() ? delegate3.getParent() : super.getParent();
    }

    @Override
    public Object getValue() {
        return hasDelegate() ? delegate3.getValue() : this.accessor;
    }

    @Override
    public void put(String key, PdfObject value) {
        currentDictionary().put(key, value);
    }

    @Override
    public int getStateCode() {
        return 9;
    }

    @Override
    public PdfObject get(String name) {
        return currentDictionary().get(name);
    }

    @Override
    public boolean isReadOnly() {
        return currentDictionary().isReadOnly();
    }

    @Override
    public app.core.lang.base.collections.EntryIterator entryIterator() {
        return currentDictionary().entryIterator();
    }

    @Override
    public Iterator iterator() {
        return entryIterator();
    }

    @Override
    protected final PdfObject newInstance() {
        return app.core.factory.ObjectFactory.wrap(this);
    }

    @Override
    public boolean matchBytes(byte[] bytes) {
        // Accepts input the shared handler recognizes, and otherwise any bytes that begin with the
        // stream keyword.
        return ((app.parser.context.StateHandler) handler).matchBytes(bytes) ? true : app.pdf.io.ByteMatcher.startsWith(bytes, "stream");
    }

    @Override
    public app.core.lang.base.collections.EntryCollection getKeys() {
        return currentDictionary().getKeys();
    }

    @Override
    public boolean containsKey(String name) {
        return currentDictionary().containsKey(name);
    }

    @Override
    public void setItemByKey(Container key, PdfObject value) {
        currentDictionary().setItemByKey(key, value);
    }

    @Override
    public PdfContextHolder getIndirect() {
        return currentDictionary().getIndirect();
    }

    @Override
    public void remove(String key) {
        currentDictionary().remove(key);
    }

    @Override
    public void setValue(Object value) {
        // With a delegate the value is only forwarded; the listener and the modified flag are left
        // untouched here.
        if (hasDelegate()) {
            delegate3.setValue(value);
            return;
        }
        // A value that does not cast to a StreamSource is rejected before the old source is
        // touched.
        pdf.model.stream.StreamSource newStreamSource = app.geo.layer.imaging.internal.common.util.TypeUtils.cast(value, pdf.model.stream.StreamSource.class);
        if (newStreamSource == null) {
            throw new app.geo.layer.runtime.lang.system.PdfException();
        }
        // Detaches the old listener before disposing the old source, so the old source can no
        // longer mark this object modified.
        if (this.accessor != null) {
            app.geo.layer.imaging.internal.common.util.TypeUtils.cast(this.accessor, pdf.model.stream.DecodedStream.class).changeEvent.remove(this.changeListener);
            this.accessor.dispose();
        }
        final LazyStream owner = this;
        this.changeListener = new app.pdf.cos.access.ChangeListener() {

            @Override
            public final void onChange() {
                owner.propagateDirty(true);
            }
        };
        // From here on every dictionary call and every write goes to the new source.
        this.accessor = newStreamSource;
        app.geo.layer.imaging.internal.common.util.TypeUtils.cast(newStreamSource, pdf.model.stream.DecodedStream.class).changeEvent.add(this.changeListener);
        // Replacing the source always counts as a modification.
        propagateDirty(true);
    }

    /**
     * Detaches and disposes the own source and drops the delegate; a second call only clears
     * fields that are already null. Dictionary calls afterwards fail because getWriter returns
     * null.
     */
    public void release() {
        if (accessor != null) {
            app.geo.layer.imaging.internal.common.util.TypeUtils.cast(accessor, pdf.model.stream.DecodedStream.class).changeEvent.remove(changeListener);
            this.accessor.dispose();
        }
        this.accessor = null;
        this.delegate3 = null;
        this.changeListener = null;

    }

    /**
     * Codec that reads a stream object from a token reader and writes it to an output sink;
     * getCodec hands out a new one.
     */
    static class StreamLoader implements app.parser.context.ArrayDelegate {
        /**
         * For a delegated stream, hands the delegate to the dictionary codec. Otherwise writes the
         * dictionary, keyword, data and endstream itself inside a pushed context state that is
         * popped on every exit. When writePosition is set, pos[0] receives the output offset where
         * the dictionary begins.
         */
        private static void writeStream(app.parser.token.OutputSink output, PdfObject wrapper, boolean writePosition, long[] pos) {
            try {
                app.parser.context.ArrayDelegate codec;
                LazyStream stream;
                boolean delegated;
                boolean pushed = false;
                try {
                    codec = app.core.factory.ObjectFactory.getDictionaryCodec();
                    stream = (LazyStream) wrapper;
                    delegated = stream.hasDelegate();
                    if (!delegated) {
                        app.parser.context.ArrayBuilder builder = app.core.factory.ObjectFactory.createContextState(9);
                        output.getContext().push(builder);
                        pushed = true;
                        app.geo.layer.runtime.lang.system.buffer.DataBuffer dataBuffer = stream.getWriter().getData();
                        // Encryption happens before Length is set, so Length counts the bytes
                        // actually written.
                        if (PdfObjects.isEncrypted(output.getContext())) {
                            dataBuffer = stream.getCodecContext().encrypt(dataBuffer, stream);
                        }
                        // A missing Length entry is added, and an existing one is updated in
                        // place; for 2500 data bytes it becomes 2500 either way.
                        PdfObject lengthDescription = stream.getWriter().getDictionary().get("Length");
                        if (lengthDescription == null) {
                            PdfObject lengthObject = app.core.factory.ObjectFactory.create(10, (double) dataBuffer.getLength());
                            // The dictionary is unlocked only for this put and its prior read-only
                            // state is restored in finally, even if the put throws.
                            boolean wasReadOnly = stream.getWriter().getDictionary().isReadOnly();
                            try {
                                ((PdfDictionary2) stream.getWriter().getDictionary()).setReadOnly(false);
                                stream.getWriter().getDictionary().put("Length", lengthObject);
                            } finally {
                                ((PdfDictionary2) stream.getWriter().getDictionary()).setReadOnly(wasReadOnly);
                            }
                        } else {
                            PdfObjects.toNumber(lengthDescription).setValue((double) dataBuffer.getLength());
                        }
                        if (writePosition) {
                            pos[0] = output.getPosition();
                        }
                        // Writes the accessor's dictionary, which now carries the refreshed
                        // Length.
                        codec.write(output, stream.accessor.getDictionary());
                        output.writeText("stream");
                        // CR LF follows the keyword before the data, and another CR LF precedes
                        // endstream.
                        output.writeChar('\r');
                        output.writeChar('\n');
                        byte[] block = new byte[1024];
                        // Rewinds the buffer so the data is written from its start even if it was
                        // read before. With 2500 bytes the loop writes 1024, 1024 and 452 bytes
                        // and stops when read returns zero or less.
                        dataBuffer.seek(0L, 0);
                        while (true) {
                            int n = dataBuffer.read(block, 0, 1024);
                            if (n <= 0) {
                                break;
                            }
                            output.write(block, 0, n);
                        }
                        output.writeChar('\r');
                        output.writeChar('\n');
                        output.writeText("endstream");
                    }
                } catch (ClassCastException ex) {
                    // A cast failure, such as a wrapper that is not a LazyStream, is reported as a
                    // syntax error after any pushed context state is popped.
                    app.parser.context.PdfSyntaxException error = new app.parser.context.PdfSyntaxException();
                    if (pushed) {
                        output.getContext().pop();
                    }
                    throw error;
                } catch (Throwable th) {
                    if (pushed) {
                        output.getContext().pop();
                    }
                    throw th;
                }
                // The non-delegated path pops the state it pushed and ends here.
                if (!delegated) {
                    output.getContext().pop();
                    return;
                }
                // The delegated path pushes no state; the dictionary codec writes the delegate,
                // recording its position when requested.
                try {
                    if (writePosition) {
                        codec.write(output, stream.delegate3, pos);
                    } else {
                        codec.write(output, stream.delegate3);
                    }
                } catch (ClassCastException ex) {
                    throw new app.parser.context.PdfSyntaxException();
                }
            } catch (Throwable th) {
                // Rethrows the original throwable unchanged, checked or not, without declaring it.
                throw sneakyThrow(th);
            }
        }

        /**
         * Parses the data that follows an already-read dictionary dict into the LazyStream in
         * objectHolder[0], using the same length, scanning and decryption rules as read. It
         * replaces the top context state instead of adding one, and it does not pop that state at
         * the end.
         */
        public static void readStream(app.parser.token.TokenReader lexer, PdfObject[] objectHolder, PdfDictionary2 dict) {
            try {
                try {
                    app.parser.context.ArrayBuilder arrayBuilder = app.core.factory.ObjectFactory.createContextState(9);
                    lexer.getContext().pop();
                    lexer.getContext().push(arrayBuilder);
                    LazyStream stream = (LazyStream) objectHolder[0];
                    // Clears any delegate so that setValue below stores the parsed source locally.
                    stream.delegate3 = null;
                    app.core.factory.ObjectFactory.getDictionaryCodec();
                    // Both the stream and its dictionary are flagged in progress while parsing and
                    // are unflagged in finally, even on failure.
                    stream.setInProgress(true);
                    stream.setSource(dict.getParent());
                    app.geo.layer.imaging.internal.common.util.TypeUtils.cast(dict, PdfDictionary2.class).setInProgress(true);
                    try {
                        PdfObject filterObj = dict.get("Filter");
                        // No Filter entry gives an empty filter list.
                        app.core.filters.FilterList dataFilters = filterObj == null ? app.core.filters.FilterFactory.create(0) : app.core.filters.FilterFactory.fromObject(filterObj);
                        PdfObject lengthObj = dict.get("Length");
                        double length = 0;
                        // Length is taken from the value of a FunctionContext when it has one, or
                        // from a direct number; anything else leaves 0.
                        if (lengthObj instanceof FunctionContext && lengthObj.getValue() != null) {
                            length = ((PdfNumber) (lengthObj.getValue())).doubleValue();
                        } else if ( lengthObj instanceof PdfNumber) {
                            length = ((PdfNumber) (lengthObj)).doubleValue();
                        }
                        lexer.markPosition();
                        // Skips the six characters of the stream keyword and the whitespace after
                        // it, leaving position at the first data byte.
                        lexer.seek(6, 1);
                        lexer.skipWhitespace();
                        long position = lexer.getPosition();
                        // A zero, negative or missing Length gives a zero-byte buffer, which the
                        // scan below then sizes.
                        long remaining = length > 0 ? (long) length : 0L;
                        app.pdf.io.BoundedInput streamBuffer = new app.pdf.io.BoundedInput(lexer.getLexer(), remaining);
                        app.geo.layer.runtime.lang.system.buffer.DataBuffer dataBuffer = streamBuffer;
                        lexer.seek(position + remaining, 0);
                        lexer.skipWhitespace();
                        lexer.markPosition();
                        // the declared length is wrong: scan for the end marker instead
                        if (!"endstream".equals(lexer.readString(9))) {
                            // The scan restarts at the first data byte and advances one byte at a
                            // time until endstream is seen. If reading a byte does not move the
                            // position, the input has ended, and a syntax error is thrown instead
                            // of looping forever.
                            lexer.seek(position, 0);
                            while (!"endstream".equals(lexer.readString(9))) {
                                long before = lexer.getPosition();
                                lexer.readByte();
                                if (lexer.getPosition() == before) {
                                    throw new app.parser.context.PdfSyntaxException();
                                }
                            }
                            // The buffer length becomes the distance from the data start to the
                            // marker; data starting at offset 100 with endstream found at 150
                            // gives 50 bytes.
                            streamBuffer.setLength(lexer.getPosition() - position);
                        }
                        // Skips the nine characters of endstream.
                        lexer.seek(9, 1);
                        try {
                            // XRef streams skip decryption, since the PDF standard leaves
                            // cross-reference streams unencrypted.
                            boolean notXRef = !(dict.asDictionary().containsKey("Type") && "XRef".equals(dict.asDictionary().get("Type").toString()));
                            stream.setValue(app.core.factory.ObjectFactory.createAccessor(dataFilters, dict, PdfObjects.isEncrypted(lexer.getContext()) && notXRef ? stream.getCodecContext().decrypt(dataBuffer, stream) : dataBuffer));
                        } catch (PdfIOException ioEx) {
                            throw new PdfRuntimeException("Can't initialize IPdfStreamAccessor", ioEx);
                        }
                    } finally {
                        stream.setInProgress(false);
                        app.geo.layer.imaging.internal.common.util.TypeUtils.cast(dict, PdfDictionary2.class).setInProgress(false);
                    }
                } catch (ClassCastException ex) {
                    // Cast failures, such as a holder that is not a LazyStream, become syntax
                    // errors.
                    throw new app.parser.context.PdfSyntaxException(new PdfIOException(ex));
                }
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public void write(app.parser.token.OutputSink output, PdfObject wrapper, long[] pos) {
            // Resets the slot so that a failure before the position is recorded leaves 0 rather
            // than an old value.
            pos[0] = 0;
            writeStream(output, wrapper, true, pos);
        }

        @Override
        public void write(app.parser.token.OutputSink output, PdfObject wrapper) {
            // A throwaway array, since the position is not wanted here.
            writeStream(output, wrapper, false, new long[]{0});
        }

        /**
         * Reads the dictionary first. The dictionary codec may put a different object in the
         * holder, and a LazyStream result is returned as it stands. Otherwise the stream data is
         * parsed and stored on the stream in objectHolder[0]. The pushed context state is popped
         * in finally on every path.
         */
        @Override
        public void read(app.parser.token.TokenReader lexer, PdfObject[] objectHolder) {
            LazyStream flagged = null;
            try {
                app.parser.context.ArrayBuilder arrayBuilder = app.core.factory.ObjectFactory.createContextState(9);
                lexer.getContext().push(arrayBuilder);
                LazyStream stream = (LazyStream) objectHolder[0];
                stream.delegate3 = null;
                app.parser.context.ArrayDelegate dictionary = app.core.factory.ObjectFactory.getDictionaryCodec();
                // The wrapper is built around this stream as a Trailerable and takes its parent,
                // so that the dictionary codec reads into it.
                PdfObject wrapper = app.core.factory.ObjectFactory.create(7, app.geo.layer.imaging.internal.common.util.TypeUtils.cast(stream, Trailerable.class));
                stream.setInProgress(true);
                flagged = stream;
                wrapper.setSource(stream.getParent());
                PdfObject[] objectHolder2 = new PdfObject[]{wrapper};
                dictionary.read(lexer, objectHolder2);
                wrapper = objectHolder2[0];

                if (wrapper instanceof LazyStream) {
                    objectHolder[0] = wrapper;
                } else {
                    // Here the read object must be a PdfDictionary2; otherwise the cast error
                    // becomes a syntax error.
                    app.geo.layer.imaging.internal.common.util.TypeUtils.cast(wrapper, PdfDictionary2.class).setInProgress(true);
                    try {
                        PdfObject filterObj = ((PdfDictionary) wrapper).get("Filter");
                        app.core.filters.FilterList dataFilters = filterObj == null ? app.core.filters.FilterFactory.create(0) : app.core.filters.FilterFactory.fromObject(filterObj);
                        PdfObject lengthObj = ((PdfDictionary) wrapper).get("Length");
                        double length = 0;
                        if (lengthObj instanceof FunctionContext && lengthObj.getValue() != null) {
                            length = ((PdfNumber) (lengthObj.getValue())).doubleValue();
                        } else if ( lengthObj instanceof PdfNumber) {
                            length = ((PdfNumber) (lengthObj)).doubleValue();
                        }
                        lexer.markPosition();
                        lexer.seek(6, 1);
                        lexer.skipWhitespace();
                        long position = lexer.getPosition();
                        // As in readStream, a Length of 0 or below gives an empty buffer, which
                        // the scan then sizes.
                        long remaining = length > 0 ? (long) length : 0L;
                        app.pdf.io.BoundedInput streamBuffer = new app.pdf.io.BoundedInput(lexer.getLexer(), remaining);
                        app.geo.layer.runtime.lang.system.buffer.DataBuffer dataBuffer = streamBuffer;
                        lexer.seek(position + remaining, 0);
                        lexer.skipWhitespace();
                        lexer.markPosition();
                        // the declared length is wrong: scan for the end marker instead
                        if (!"endstream".equals(lexer.readString(9))) {
                            lexer.seek(position, 0);
                            // Scans for endstream exactly as readStream does, failing if the input
                            // ends first.
                            while (!"endstream".equals(lexer.readString(9))) {
                                long before = lexer.getPosition();
                                lexer.readByte();
                                if (lexer.getPosition() == before) {
                                    throw new app.parser.context.PdfSyntaxException();
                                }
                            }
                            streamBuffer.setLength(lexer.getPosition() - position);
                        }
                        lexer.seek(9, 1);
                        try {
                            boolean notXRef = !(wrapper.asDictionary().containsKey("Type") && "XRef".equals(wrapper.asDictionary().get("Type").toString()));
                            // As in readStream, XRef streams skip decryption.
                            dataBuffer = PdfObjects.isEncrypted(lexer.getContext()) && notXRef ? stream.getCodecContext().decrypt(dataBuffer, stream) : dataBuffer;
                            stream.setValue(app.core.factory.ObjectFactory.createAccessor(dataFilters, (PdfDictionary) wrapper, dataBuffer));
                        } catch (PdfIOException ioEx) {
                            throw new PdfRuntimeException("Can't initialize IPdfStreamAccessor", ioEx);
                        }
                    } finally {
                        stream.setInProgress(false);
                        app.geo.layer.imaging.internal.common.util.TypeUtils.cast(wrapper, PdfDictionary2.class).setInProgress(false);
                    }

                }

            } catch (ClassCastException ex) {
                throw new app.parser.context.PdfSyntaxException(new PdfIOException(ex));
            } finally {
                if (flagged != null) {
                    flagged.setInProgress(false);
                }
                lexer.getContext().pop();
            }
        }

        /**
         * The unchecked cast to T is erased, so the original throwable is thrown unchanged; the
         * return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
