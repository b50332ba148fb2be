/*
 * Reads an object stream (a stream whose Type is ObjStm) when constructed, and can write the
 * objects it holds back out as a new object stream. The constructor parses the header's pairs of
 * object number and offset. It loads each object whose cross-reference entry carries the
 * container's own object number into the container and records that object's id. write() drops ids
 * that have left the cross-reference table and serialises the remaining objects into a header
 * buffer and a values buffer. It then joins the two buffers, sets Type, N and First on the
 * container's dictionary and hands the result to the context holder's writer. add() and remove()
 * change only the id list; the objects themselves stay in the cross-reference table.
 */
package app.pdf.cos;

import app.buffers.ByteBuffers;
import app.common.codec.ByteBuffer;
import app.common.codec.IndirectRef;
import app.common.codec.RefFactory;
import app.common.factory.PdfFactory;
import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.common.lang.system.collections.KeySet;
import app.common.lang.system.collections.PdfList;
import app.common.lang.system.io.PdfRevision;
import app.common.lang.util.Casts;
import app.common.xref.XRefEntry;
import app.pdf.cos.streams.PdfStream;
import app.parser.context.ArrayDelegate;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import java.util.Iterator;

public final class ObjectStreamWriter implements ObjectStream {

    /**
     * Object numbers held by this stream; write() emits them in the order getObjectIds iterates.
     */
    private PdfList objectIds = new PdfList();
    /**
     * The same container is stored as both source and target: objects are read from its
     * cross-reference table and stored back into it.
     */
    private FunctionContext source;
    private Trailerable target;

    public ObjectStreamWriter(FunctionContext container) {
        // A null container is rejected before anything is parsed, and parsing runs immediately, so
        // a malformed stream fails at construction.
        if (container == null) {
            throw new NullArgumentException("object");
        }
        this.source = container;
        this.target = container;
        loadObjects(container);
    }

    private void loadObjects(FunctionContext container) {
        PdfStream stream = (PdfStream) ((PdfContextHolder) container.getValue()).getValue();
        // Either a missing Type or any name other than ObjStm throws before the stream data is
        // touched.
        if (!stream.getDictionary().containsKey("Type") || !"ObjStm".equals(((Container) stream.getDictionary().get("Type")).getName())) {
            throw new PdfException("Wrong type of object. Stream should be of Type=ObjStm.");
        }
        try {
            // Token reader over the stream's data; the header pairs start at byte 0 of this data.
            TokenReader reader = PdfFactory.createReader(stream.asStream());
            PdfNumber first = (PdfNumber) stream.getDictionary().get("First");
            PdfNumber n = (PdfNumber) stream.getDictionary().get("N");
            if (first == null || n == null) {
                throw new PdfException("Object stream should contain N and First entries.");
            }
            // For example, N=2 and First=12 mean two header pairs, with the objects starting at
            // byte 12.
            int count = n.intValue();
            long firstOffset = first.longValueOf();
            // Every pair in the header takes at least two bytes, so N cannot exceed First.
            if (count < 0 || firstOffset < 0 || count > firstOffset) {
                throw new PdfException("Invalid N or First value in object stream.");
            }
            // The header is read from the very start, so the reader is rewound first.
            reader.seek(0L, 0);
            java.util.List<long[]> pairs = new java.util.ArrayList<>();
            ArrayDelegate ad = PdfFactory.newArrayDelegate();
            // The header holds pairs of object number and offset relative to First.
            for (int i = 0; i < count; i++) {
                // Each ArrayDelegate.read call replaces the slot in buf with the next token read,
                // so one read yields the object number and the next yields its offset.
                PdfObject object = PdfFactory.createEmpty(10);
                PdfObject offset = PdfFactory.createEmpty(10);
                PdfObject[] buf = new PdfObject[1];
                buf[0] = object;
                ad.read(reader, buf);
                object = buf[0];
                buf[0] = offset;
                ad.read(reader, buf);
                offset = buf[0];
                long[] pair = new long[2];
                pair[0] = ((PdfNumber) object).longValueOf();
                // Header offsets are relative to First: with First=12, the header "7 0 9 30" gives
                // the pairs (7,12) and (9,42).
                pair[1] = ((PdfNumber) offset).longValueOf() + firstOffset;
                pairs.add(pair);
            }
            long[][] identifierWithOffset = pairs.toArray(new long[0][]);
            try {
                // The reader context stays active while objects are parsed and is switched off on
                // both the normal and the failing path.
                reader.getContext().setActive(true);
                for (int i2 = 0; i2 < ArrayBase.wrap(identifierWithOffset, 1, true).getTotalLength(); i2++) {
                    // Only ids whose cross-reference entry reports this container's object number
                    // are loaded; all other pairs are skipped.
                    if (Casts.cast(this.source, Trailerable.class).getXRef().getEntry((int) identifierWithOffset[i2][0], 0).getObjectNumber() == container.getObjectNumber()) {
                        reader.seek(identifierWithOffset[i2][1], 0);
                        // A placeholder of the next token's type is stored under the id before the
                        // object's content is read, and the fully read object replaces it
                        // afterwards.
                        PdfObject type = PdfFactory.create(reader.getTokenizer().nextTokenType(), this.target);
                        PdfFactory.setObject(this.target, (int) identifierWithOffset[i2][0], 0, type);
                        PdfObject[] objBuf = new PdfObject[]{type};
                        ad.read(reader, objBuf);
                        PdfFactory.setObject(this.target, (int) identifierWithOffset[i2][0], 0, objBuf[0]);
                        this.objectIds.addId((int) identifierWithOffset[i2][0]);
                    }
                }
                reader.getContext().setActive(false);
            } catch (Throwable th) {
                reader.getContext().setActive(false);
                throw th;
            }
        } finally {
            // The stream is disposed in every case, including when the header or an object fails
            // to parse.
            stream.dispose();
        }
    }

    @Override
    public final void write() {
        PdfRevision header = new PdfRevision();
        PdfRevision values = new PdfRevision();
        ByteBuffer buffer = ByteBuffers.allocate(2);
        IndirectRef ref = RefFactory.createRef(2);
        OutputSink sinkValues = PdfFactory.createSink(values);
        OutputSink sinkHeader = PdfFactory.createSink(header);
        ArrayDelegate adVals = PdfFactory.newArrayDelegate();
        ArrayDelegate adObjs = PdfFactory.newArrayDelegate();
        try {
            sinkHeader.getContext().setActive(true);
            // Drop ids whose objects are no longer in the cross-reference table.
            PdfList toRemove = new PdfList();
            // Removal happens in a second pass, so the ids are not changed while this iterator
            // walks them.
            Iterator idIterator = getObjectIds().iterator();
            while (idIterator.hasNext()) {
                int id = (Integer) idIterator.next();
                if (this.source.getXRef().getEntry(id, 0) == null) {
                    toRemove.addId(id);
                }
            }
            Iterator removeIterator = toRemove.iterator();
            while (removeIterator.hasNext()) {
                remove((Integer) removeIterator.next());
            }
            Iterator writeIterator = getObjectIds().iterator();
            int index = 0;
            while (writeIterator.hasNext()) {
                int id = (Integer) writeIterator.next();
                XRefEntry entry = this.source.getXRef().getEntry(id, 0);
                // The entry's index becomes its position within this stream, counted from 0 in
                // write order.
                entry.setIndex(index);
                PdfObject obj = (PdfObject) this.source.getXRef().getObjectEntry(entry).getValue();
                long[] buf = new long[1];
                // writeValue fills buf[0] with the offset that is written into the header beside
                // the id.
                adVals.writeValue(sinkValues, obj, buf);
                long offset = buf[0];
                // A newline separates consecutive object bodies in the values buffer.
                sinkValues.writeChar('\n');
                PdfNumber num1 = (PdfNumber) PdfFactory.create(10, id);
                PdfNumber num2 = (PdfNumber) PdfFactory.create(10, offset);
                // Each pair goes into the header as "id offset ", for example "7 0 9 30 ".
                adObjs.writeObject(sinkHeader, num1);
                adObjs.writeObject(sinkHeader, num2);
                sinkHeader.writeChar(' ');
                index++;
            }
            // The closing newline is part of the header, so First counts it: "7 0 9 30 \n" is 10
            // bytes, giving First=10, and the object bodies start at byte 10 of data.
            sinkHeader.writeChar('\n');
            sinkHeader.getContext().setActive(false);
        } catch (Throwable th) {
            sinkHeader.getContext().setActive(false);
            throw th;
        }
        byte[] data = new byte[((int) (header.length() + values.length()))];
        header.seek(0L, 0);
        header.writeTo(data, 0, (int) header.length());
        values.seek(0L, 0);
        values.writeTo(data, (int) header.length(), (int) values.length());
        PdfDictionary streamDict = this.source.asDictionary();
        streamDict.putItem("Type", PdfFactory.create(3, "ObjStm"));
        // N is read after pruning, so it matches the number of pairs just written.
        streamDict.putItem("N", PdfFactory.create(10, getCount()));
        streamDict.putItem("First", PdfFactory.create(10, header.length()));
        this.source.getContextHolder().getWriter().writeObject(ref, streamDict, new PdfRevision(buffer.wrap(data)));
    }

    @Override
    public final FunctionContext getObject(long objectId) {
        // Looks the id up in the cross-reference table at generation 0, whether or not the id is
        // registered in this stream.
        return this.source.getXRef().getObject((int) objectId, 0);
    }

    @Override
    public final void add(FunctionContext container) {
        if (container == null) {
            throw new NullArgumentException("item");
        }
        if (container.getGeneration() != 0) {
            throw new PdfException("Generation of object should be 0.");
        }
        if (this.objectIds.contains(container.getObjectNumber())) {
            throw new PdfException("objectId is registered already");
        }
        this.objectIds.addId(container.getObjectNumber());
    }

    public final int getCount() {
        return this.objectIds.size();
    }

    @Override
    public final KeySet getObjectIds() {
        return this.objectIds.keySet(Casts.typeOf(int.class));
    }

    @Override
    public final FunctionContext getSource() {
        return this.source;
    }

    @Override
    public final void remove(int id) {
        this.objectIds.removeId(id);
    }
}
