/*
 * Builds a Scene tree from a chunked binary drawing stream, read either straight from a RIFF
 * source or from a root entry inside a zip archive. The constructor only peeks at the first four
 * bytes to choose the container kind. load then opens the archive extras (external data files and
 * color profiles), checks the header, and hands the stream to parseChunk through parseUntilEnd.
 * parseChunk recurses into list chunks and passes plain chunks to converters chosen by tag. Page
 * chunks with an id above zero are recorded in pages and parsed later by loadPage, while version
 * and depth are shared state that a list chunk can change during parsing; release disposes the
 * streams held in the profile map, reader list, page map and disposable list, then the scene.
 */
package app.geo.layer.format.binary.core.io;

import app.geo.layer.format.binary.core.compression.InflateStream;
import app.geo.layer.format.binary.core.errors.ArgumentFailure;
import app.geo.layer.format.binary.core.segments.MarkerSegment;
import app.geo.layer.format.binary.core.tags.ChunkNames;
import com.lanvitec.sdk.core.internal.impl.loaders.LayerParser;
import app.geo.layer.format.binary.core.converters.ConverterFactory;
import app.geo.layer.format.binary.core.converters.ParserRegistry;
import app.geo.layer.format.binary.core.common.Copyable;
import app.geo.layer.format.binary.core.common.TypeUtils;
import app.geo.layer.format.binary.core.archive.ArchiveReader;
import app.geo.layer.imaging.internal.common.maps.ResourceNameMap;
import app.geo.layer.core.runtime.base.arrays.ByteOrderCodec;
import app.geo.layer.core.runtime.base.arrays.ChunkLayer;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.format.imaging.ImageDecoder;
import app.geo.layer.format.streams.ByteSource;
import app.geo.layer.format.streams.FileListReader;
import app.geo.layer.format.streams.ParsedSegments;
import app.geo.layer.core.model.AbstractLink;
import app.geo.layer.format.model.AuxiliaryElement;
import app.geo.layer.core.model.Bounds2;
import app.geo.layer.core.model.Container;
import app.geo.layer.core.model.Entity2;
import app.geo.layer.core.model.IndexGroup;
import app.geo.layer.core.model.IndexedContainer;
import app.geo.layer.core.model.Scene;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.core.collections.IntMap;
import app.geo.layer.format.collections.KeyValuePair;
import app.geo.layer.core.collections.ResizableList;

import java.util.Iterator;

public final class ImageStreamReader extends ImageReader
{
    /**
     * Version as a multiple of 100 from parseVersion; 0 means unset or unsupported, and loadScene
     * refuses to run while it is 0. parseChunk reads it for its 600, 700 and 1600 thresholds.
     */
    private int version;
    /**
     * Set by a version list chunk in parseChunk to 32 when version reaches 600, otherwise to 16.
     */
    private int depth;

    private Scene scene;
    /**
     * Maps a profile folder name to a stream over the first file listed in that folder; filled
     * only for zip input.
     */
    private final ResourceNameMap colorProfiles = new ResourceNameMap();
    /**
     * Streams handed to release for disposal; null entries are skipped there.
     */
    private final ResizableList<DisposableResource> disposables = new ResizableList<>();
    private final ConverterFactory converters = new ConverterFactory();
    /**
     * Page id to the reader, position and size lookup that loadPage needs to parse that page
     * later.
     */
    private final IntMap<Integer, PageData> pages = new IntMap<>();
    /**
     * External data readers in data-file-list order; parseChunk selects one by the index stored in
     * a 16-byte chunk body.
     */
    private final ResizableList<BinaryRecordReader> readers = new ResizableList<>();
    /**
     * The latest inflated buffer from parseChunk; the previous one is disposed when a new one
     * takes its place.
     */
    private ByteSource lastSource = null;

    /**
     * 0 for zip, 1 for a direct stream, -1 for unknown; fixed at construction.
     */
    private final int kind;
    private final ByteSource source;
    private ImageDecoder decoder;

    public ImageStreamReader(ByteSource source, ImageDecoder decoder)
    {
        // detectKind steps back after peeking, so load still starts at the caller's position.
        kind = detectKind(source);
        this.source = source;
        this.decoder = decoder;
    }

    /**
     * Checks the four-byte signature, skips the four-byte size, checks a three-byte code, then
     * turns the next byte into a version; outVersion[0] stays -1 when either check fails, so a
     * rejected header differs from a zero version.
     */
    private static boolean readHeader(BinaryRecordReader reader, int[] outVersion)
    {
        outVersion[0] = -1;
        if (reader.readInt() != 0x46464952)
            return false;
        reader.readInt();
        if (reader.readInt24() != 0x524443)
            return false;
        outVersion[0] = parseVersion(reader.readByte());
        return true;
    }

    /**
     * Probes without consuming: the position is restored and the probe reader disposed even when
     * the header check fails, and a runtime exception counts as unsupported. A version of 0 or
     * less is rejected as well.
     */
    public static boolean isSupported(ByteSource source)
    {
        try
        {
            int kind = detectKind(source);
            if (kind < 0) return false;
            long start = source.getPosition();
            BinaryRecordReader reader = openReader(kind, source, true);
            try
            {
                int[] version = { 0 };
                if (!readHeader(reader, version)) return false;
                if (version[0] <= 0) return false;
            }
            finally
            {
                source.setPosition(start);
                if (reader != null) reader.dispose();
            }
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    // 0: zip archive, 1: RIFF stream, -1: unknown
    private static int detectKind(ByteSource source)
    {
        // Reads four bytes and steps back four; the bytes are combined little-endian, so header[0]
        // becomes the lowest byte of value.
        byte[] header = new byte[4];
        source.read(header, 0, 4);
        source.setPosition(source.getPosition() - 4);
        int value = (header[3] & 0xFF) << 24 | (header[2] & 0xFF) << 16 | (header[1] & 0xFF) << 8 | header[0] & 0xFF;
        if (value == 0x4034B50) return 0;
        if (value == 0x46464952) return 1;
        return -1;
    }

    /**
     * Maps one character byte to a version: a space gives 300, '1' to '9' give 100 to 900, and 'A'
     * and above give (c - 55) * 100, so 'A' gives 1000 and 'G' gives 1600; '0', the other bytes
     * below 49 and bytes 58 to 64 give 0.
     */
    private static int parseVersion(byte value)
    {
        int c = value & 0xFF;
        if (c == 32) return 300;
        if (c < 49)  return 0;
        if (c < 58)
            c -= 48;
        else
        {
            if (c < 65) return 0;
            c -= 55;
        }
        return c * 100;
    }

    /**
     * For zip input the reader wraps root.dat when the archive has it, otherwise riffdata.cdr, and
     * the archive object is disposed before returning; the list flag is passed on only in that
     * case. Unknown kinds give null.
     */
    private static BinaryRecordReader openReader(int kind, ByteSource source, boolean list)
    {
        if (kind < 0) return null;
        if (kind == 0)
        {
            ArchiveReader streamReader = new ArchiveReader(source);
            try
            {
                String fileName = !streamReader.containsEntry("content\\root.dat") ? "content\\riffdata.cdr" : "content\\root.dat";
                ParsedSegments file = streamReader.openEntry(fileName);
                return new BinaryRecordReader(file, list);
            }
            finally
            {
                streamReader.dispose();
            }
        }
        if (kind == 1)
            return new BinaryRecordReader(source);
        return null;
    }

    /**
     * Returns a bounded view of the next length bytes of the reader's source. When decompress is
     * set, the view is inflated in 1024-byte blocks into an in-memory buffer and that buffer is
     * returned instead.
     */
    private static ByteSource sliceSource(BinaryRecordReader reader, int length, boolean decompress)
    {
        long offset = reader.getSource().getPosition();
        ByteSource sub = new BoundedSource(reader.getSource(), reader.getSource().getPosition(), reader.getSource().getPosition() + length);
        if (!decompress) return sub;
        ParsedSegments buffer = new ParsedSegments();
        try
        {
            byte[] bytes = new byte[1024];
            InflateStream stream = new InflateStream(sub, 1);
            try
            {
                int nbytes;
                while ((nbytes = stream.read(bytes, 0, 1024)) > 0)
                    buffer.write(bytes, 0, nbytes);
            }
            finally
            {
                stream.dispose();
            }
        }
        finally
        {
            sub.dispose();
        }
        // Moves the parent explicitly to the end of the compressed slice so the caller continues
        // right after it, and rewinds the buffer so it is read from its start.
        reader.getSource().setPosition(offset + length);
        buffer.setPosition(0);
        return buffer;
    }

    /**
     * For zip input, collects external data files and color profiles first, then restores the
     * position so openReader starts from the same place. Returns false when no reader opens or the
     * header is rejected, otherwise the result of loadScene.
     */
    public final boolean load()
    {
        if (kind == 0)
        {
            long offset = source.getPosition();
            ArchiveReader archive = new ArchiveReader(source);
            try
            {
                if (archive.containsEntry("content\\dataFileList.dat"))
                {
                    ByteSource entry = archive.openEntry("content\\dataFileList.dat");
                    try
                    {
                        FileListReader fileList = new FileListReader(entry);
                        try
                        {
                            // Each line names a file under content\data, and its place in readers
                            // is the index that 16-byte chunks use to refer to it.
                            while (!fileList.atEnd())
                            {
                                String fileName = StringUtil2.concat("content\\data\\", fileList.readLine());
                                readers.append(new BinaryRecordReader(archive.openEntry(fileName)));
                            }
                        }
                        finally
                        {
                            fileList.dispose();
                        }
                    }
                    finally
                    {
                        if (entry != null) entry.dispose();
                    }
                }
                // For each profile folder only the first listed file is kept, and a name already
                // in the map is not replaced.
                ResizableList.CloneableCursor<String> iter1 = archive.listEntries("color/profiles/", true).cursor();
                try
                {
                    while (iter1.hasNext())
                    {
                        String name = iter1.next();
                        ResizableList<String> files = archive.listEntries(StringUtil2.concat("color/profiles/", name, "/"), false);
                        if (files.size() > 0 && !colorProfiles.containsKey(name))
                            colorProfiles.put(name, new OffsetStream(archive.openEntry(StringUtil2.concat("color/profiles/", name, "/", files.itemAt(0)))));
                    }
                }
                finally
                {
                    if (TypeUtils.canCastTo(iter1, DisposableResource.class))
                        iter1.dispose();
                }
            }
            finally
            {
                archive.close();
            }
            source.setPosition(offset);
        }
        BinaryRecordReader reader = openReader(kind, source, false);
        if (reader == null)
        {
            if (reader != null) reader.dispose();
            return false;
        }
        boolean returnValue;
        try
        {
            int[] version = { 0 };
            if (!readHeader(reader, version)) return false;
            this.version = version[0];
            returnValue = loadScene(reader);
            // When the reader reads an archive entry rather than the source itself, that entry
            // stream is kept in disposables so release disposes it.
            if (source != reader.getSource())
                disposables.append(reader.getSource());
        }
        finally
        {
            reader.dispose();
        }
        return returnValue;
    }

    /**
     * Parses a deferred page on its first call only, because a container that already has children
     * returns true at once. An unknown id throws, and a page without a container returns false.
     */
    public final boolean loadPage(int pageId)
    {
        if (!pages.containsKey(pageId))
            throw new ArgumentFailure(StringUtil2.format("PageId={0} not existing", pageId));
        PageData page = pages.get(pageId);
        Container cont = page.getContainer();
        if (cont == null) return false;
        if (cont.getChildren().size() > 0) return true;
        // The stored reader may have moved on since the page chunk was seen, so it is sent back to
        // the recorded offset.
        page.getReader().getSource().setPosition(page.getOffset());
        scene.setActivePage(cont);
        parseUntilEnd(page.getReader(), cont, page.getLookup());
        return true;
    }

    public final Scene getScene() { return scene; }

    public final ResourceNameMap getColorProfiles() { return colorProfiles; }

    /**
     * Rewinds to the start, so the outer RIFF chunk itself is parsed as a list chunk; its list
     * type matches the version branch in parseChunk, which sets version and depth again from the
     * header byte.
     */
    public final boolean loadScene(BinaryRecordReader reader)
    {
        if (version == 0) return false;
        reader.getSource().seek(0, 0);
        scene = new Scene(decoder);
        return parseUntilEnd(reader, scene, null);
    }

    public final void setVersion(int ver)
    {
        this.version = ver;
    }

    public final boolean parseUntilEnd(BinaryRecordReader reader, Container container, int[] offsets)
    {
        // Stops at the first chunk that parseChunk rejects and reports false.
        while (!reader.atEnd())
            if (!parseChunk(reader, container, offsets)) return false;
        return true;
    }

    /**
     * Disposes each profile stream with its base stream, each reader with its source, then the
     * loose disposables and the scene, and calls the base release only after its own state is
     * cleared.
     */
    @Override
    protected final void release()
    {
        Iterator iter1 = colorProfiles.cursor();
        while (iter1.hasNext())
        {
            KeyValuePair entry = (KeyValuePair) iter1.next();
            ((OffsetStream) entry.getValue()).getBaseStream().dispose();
            ((OffsetStream) entry.getValue()).dispose();
        }
        colorProfiles.clear();
        var iter2 = readers.cursor();
        try
        {
            while (iter2.hasNext())
            {
                var elem = iter2.next();
                elem.getSource().dispose();
                elem.dispose();
            }
        }
        finally
        {
            if (TypeUtils.canCastTo(iter2, DisposableResource.class))
                iter2.dispose();
        }
        readers.clear();
        IntMap.EntryCursor iter3 = pages.cursor();
        try
        {
            while (iter3.hasNext())
            {
                KeyValuePair entry = (KeyValuePair) iter3.next();
                ((PageData) entry.getValue()).getReader().getSource().dispose();
                ((PageData) entry.getValue()).getReader().dispose();
            }
        }
        finally
        {
            if (TypeUtils.canCastTo(iter3, DisposableResource.class))
                iter3.dispose();
        }
        pages.clear();
        var iter4 = disposables.cursor();
        try
        {
            while (iter4.hasNext())
            {
                var resource = iter4.next();
                if (resource != null)
                    resource.dispose();
            }
        }
        finally
        {
            if (TypeUtils.canCastTo(iter4, DisposableResource.class))
                iter4.dispose();
        }
        disposables.clear();
        lastSource = null;
        if (this.scene != null)
        {
            this.scene.dispose();
            this.scene = null;
        }
        super.release();
    }

    public final int getVersion()
    {
        return version;
    }

    /**
     * Reads one chunk at the current position and, on success, leaves the reader at the chunk end
     * whatever the body consumed. Returns true when only padding remains, false for a size outside
     * the lookup table, a negative size, or a compressed list whose header check fails.
     */
    public final boolean parseChunk(BinaryRecordReader reader, AbstractLink container, int[] offsets)
    {
        BinaryRecordReader dataReader = reader;
        // A target that is not a container is replaced by its next link, which the cast requires
        // to be a container.
        Container root = TypeUtils.isInstance(container, Container.class) ? (Container) container : (Container) container.getNext();

        // skip zero padding before the next chunk
        try
        {
            while (!reader.atEnd() && (reader.readByte() & 0xff) == 0)
            {
            }
        }
        catch (RuntimeException e)
        {
            ChunkLayer.report(e);
            throw e;
        }
        // Padding that runs to the end of input ends the parse successfully.
        if (reader.atEnd()) return true;

        // The padding loop already consumed the first byte of the tag, so step back one byte
        // before reading the full tag.
        reader.getSource().seek(-1, 1);
        int tag = reader.readInt();
        int size = reader.readInt();
        // With a lookup table the size field is an index, not a byte count; for example a stored
        // size of 2 with offsets {0, 40, 96} becomes 96, and a stored 3 is rejected.
        if (offsets != null && offsets.length > 0)
        {
            if (size < 0 || size >= offsets.length) return false;
            size = offsets[size];
        }
        if (size < 0) return false;
        // Body start; the final seek and the remaining length of a compressed list are both
        // measured from here.
        long offset = reader.getSource().getPosition();

        // RIFF and LIST chunks carry a list type after the size
        int extTag;
        if (tag != 0x46464952 && tag != 0x5453494C)
            extTag = 0;
        else
        {
            extTag = reader.readInt();
            // From version 700 on, a list of this type is retagged so it falls to the plain-chunk
            // branch and is built by a converter instead of being recursed into.
            if (extTag == 0x746C7473 && version >= 700)
                tag = extTag;
        }

        if (tag == 0x46464952 || tag == 0x5453494C)
        {
            // List contents go to the parent of the current root when it has one.
            Container parent = root.getParent2();
            if (parent != null) root = parent;
            // The size covers the four-byte list type already read.
            int length = size - 4;
            if (extTag == 0x72706D63)
            {
                // Compressed list: the compressed length comes from the stream, 12 bytes are
                // skipped, and a signature plus two 16-bit fields equal to 1 and 4 must match or
                // the chunk is rejected.
                length = reader.readInt();
                reader.getSource().seek(12, 1);
                if (reader.readInt() != 0x676E5043) return false;
                if (reader.readShort() != 1) return false;
                if (reader.readShort() != 4) return false;
            }
            else if (extTag == 0x65676170)
            {
                // Page list: the page header is parsed into a new indexed container added to the
                // scene, and the position after that header is recorded so the body can be parsed
                // later.
                IndexedContainer index = new IndexedContainer();
                new LayerParser().parse(reader, this, index, 0);
                scene.addChild(index);
                PageData data = new PageData();
                data.setReader(reader);
                data.setSize(length);
                data.setOffset(reader.getSource().getPosition());
                data.setContainer(index);
                data.setLookup(offsets);
                pages.put(index.getPageId(), data.copy());
                scene.setLayer(scene.getLayer() + 1);
                // Only a page with id 0 or below is parsed inline now; other pages skip to the
                // chunk end and wait for loadPage.
                if (index.getPageId() > 0)
                {
                    reader.getSource().seek(offset + size, 0);
                    return true;
                }
            }
            else if (extTag == 0x206A626F)
            {
                // This list type attaches its contents to the scene's parent instead of the
                // current root.
                root = scene.getParent2();
            }
            else if (extTag == 0x20707267 || extTag == 0x676B6E6C)
            {
                String tagName = "group";
                ChunkNames.note(tagName);
            }
            else if ((extTag & 0xFFFFFF) == 0x524443 || (extTag & 0xFFFFFF) == 0x726463)
            {
                // The top byte of the list type goes to parseVersion; for example 0x37 gives
                // version 700 and depth 32, while 0x35 gives 500 and depth 16.
                int t = (int)((extTag & 0xFF000000L & 0xFFFFFFFFL) >> 24);
                version = parseVersion((byte)t);
                if (version >= 600)
                    depth = 32;
                else
                    depth = 16;
            }
            else if (extTag == 0x74636576 || extTag == 0x74706C63)
            {
                String tagName = "Vector";
                ChunkNames.note(tagName);
            }

            // Only the compressed list type is inflated; the other lists are read through a
            // bounded view of the same source.
            ByteSource ds = sliceSource(reader, length, extTag == 0x72706D63);
            disposables.append(ds);
            if (TypeUtils.isInstance(ds, ParsedSegments.class))
            {
                // An inflated buffer replaces and disposes the previous one, so lastSource holds
                // one inflated buffer at a time.
                if (lastSource != null) lastSource.dispose();
                lastSource = ds;
            }
            BinaryRecordReader readerChunk = new BinaryRecordReader(ds);
            try
            {
                if (extTag != 0x72706D63)
                    parseUntilEnd(readerChunk, root, offsets);
                else
                {
                    // The bytes after the compressed body up to the chunk end are inflated too and
                    // read as 32-bit ints, which become the size lookup for every chunk in the
                    // compressed body; for example body offset 100, size 500 and reader position
                    // 350 give 250 bytes.
                    long rem = (size + offset) - reader.getSource().getPosition();
                    MarkerSegment marker = new MarkerSegment();
                    ByteSource tmp = sliceSource(reader, (int)rem, true);
                    try
                    {
                        byte[] bytes = new byte[4];
                        // A trailing group of fewer than four bytes is ignored.
                        while (tmp.read(bytes, 0, 4) == 4)
                            marker.add(ByteOrderCodec.readInt32(bytes, 0));
                    }
                    finally
                    {
                        tmp.dispose();
                    }
                    parseUntilEnd(readerChunk, root, marker.toArray());
                }
            }
            finally
            {
                readerChunk.close();
            }
        }
        else
        {
            Container owner = root;
            long offset0 = reader.getSource().getPosition();
            // A tag with no registered element is skipped by the seek to the chunk end.
            AbstractLink element = converters.create(tag);
            if (element != null)
            {
                element.setParent(scene);
                var converter = ParserRegistry.forElement(element);
                if (converter != null)
                {
                    int[] count = { size };
                    // From version 1600 a 16-byte body is an indirection: a data file index, the
                    // real count and an offset in that file. For example index 1, count 300 and
                    // offset 4096 make the converter parse 300 from position 4096 of the second
                    // data file; with an index out of range the offset is not read and the current
                    // reader is used.
                    if (version >= 1600 && count[0] == 16)
                    {
                        int index = reader.readInt();
                        count[0] = reader.readInt();
                        if (index >= 0 && index < readers.size())
                        {
                            int roffset = reader.readInt();
                            dataReader = readers.itemAt(index);
                            dataReader.getSource().seek(roffset, 0);
                        }
                    }
                    converter.parse(dataReader, this, element, count[0]);
                }
            }
            reader.getSource().seek(offset0 + size, 1);
            // Entity2 and auxiliary elements are not attached here; bounds are set on the owner,
            // and other elements become its children.
            if (element != null && !TypeUtils.isInstance(element, Entity2.class) && !TypeUtils.isInstance(element, AuxiliaryElement.class))
            {
                if (TypeUtils.isInstance(element, Bounds2.class))
                    owner.setBounds(element);
                else if (TypeUtils.isInstance(element, IndexGroup.class))
                {
                    // Each index group goes into the first enabled child container, which is then
                    // disabled so the next index group lands in the next enabled one; when none is
                    // left it joins the owner directly.
                    boolean joined = false;
                    var children = owner.getChildren();
                    int len = children.size();
                    for (int i = 0; i < len; i++)
                    {
                        Container child = TypeUtils.asType(children.itemAt(i), Container.class);
                        if (child != null && child.isEnabled())
                        {
                            child.addChild(element);
                            child.setEnabled(false);
                            joined = true;
                            break;
                        }
                    }
                    if (!joined) owner.addChild(element);
                }
                else
                    owner.addChild(element);
            }
        }
        // Absolute seek to the chunk end, so the next chunk starts right after this one however
        // much the body consumed.
        reader.getSource().seek(offset + size, 0);
        return true;
    }

    public final void setDepth(int depth)
    {
        this.depth = depth;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final ConverterFactory getConverters()
    {
        return converters;
    }

    /**
     * Record of a deferred page whose copies share the reader, lookup array and container instead
     * of duplicating them.
     */
    public static class PageData extends Copyable<PageData> implements Cloneable
    {
        private long offset;
        private BinaryRecordReader reader;
        private int size;
        private int[] lookup;
        private IndexedContainer container;

        public PageData()
        {
        }

        @Override
        public void copyFrom(Object object)
        {
            copyTo((PageData) object);
        }

        public final long getOffset() { return offset; }

        public final void setContainer(IndexedContainer container) { this.container = container; }

        public final void setReader(BinaryRecordReader reader) { this.reader = reader; }

        public PageData copy()
        {
            PageData copy = new PageData();
            copyTo(copy);
            return copy;
        }

        public final void setOffset(long offset) { this.offset = offset; }

        @Override
        public Object clone()
        {
            return copy();
        }

        /**
         * Reader, container and lookup are compared by reference, while size and offset are
         * compared by value.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (!(o instanceof PageData)) return false;
            PageData other = (PageData)o;
            return (other.reader == reader)
                    && (other.size == size)
                    && (other.offset == offset)
                    && (other.container == container)
                    && (other.lookup == lookup);
        }

        @Override
        public int hashCode()
        {
            return super.hashCode();
        }

        public final int[] getLookup() { return lookup; }

        /**
         * Copies references only, so both records point at the same reader and lookup array.
         */
        public void copyTo(PageData page)
        {
            page.reader = reader;
            page.size = size;
            page.offset = offset;
            page.container = container;
            page.lookup = lookup;
        }

        public final IndexedContainer getContainer() { return container; }

        @Override
        public Object cloneObject()
        {
            return copy();
        }

        public final BinaryRecordReader getReader() { return reader; }

        public final void setLookup(int[] lookup) { this.lookup = lookup; }

        public final void setSize(int size) { this.size = size; }
    }
}
