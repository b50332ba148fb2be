/*
 * Presents several offset streams as one continuous stream by keeping an ordered list of ranges,
 * each mapping an interval of combined positions onto an interval of one underlying stream. While
 * only the initial range exists, every operation goes straight to the parent class over the first
 * source's base stream. Once insert splits a range, reads, writes, seeks and length changes are
 * resolved through the range list and a private position. Reads and writes walk from the range
 * holding the current position to the range holding its end, seeking each segment's stream and
 * moving one block at a time. Every inserted stream is kept so that disposal can close them all.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.errors.ParseException;
import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.internal.common.math.MathUtils;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

/**
 * Ranges stay in ascending order and neighbours share a boundary value, for example [0,4], [4,7],
 * [7,13]; the last range's end is the combined length.
 */
public final class SplicedStream extends OffsetStream {
    // A part [start, end] of an underlying stream.
    static final class Segment {
        public Segment(final OffsetStream stream, int start, int end) {
            this.stream = stream;
            this.start = start;
            this.end = end;
        }


        private final OffsetStream stream;

        public int getStart() {
            return start;
        }

        private int start;

        public int getEnd() {
            return end;
        }

        /**
         * Rejects ends outside 0 to the stream's length, so a caller growing a segment must grow
         * the stream first. An end below start pulls start down with it, leaving an empty segment.
         */
        public void setEnd(int end) {
            if (end < 0 || end > stream.getLength())
                throw new ParseException(StringUtil2.format("Can't set left position with {0} because of this value exceeds stream range", end));

            if (end < start)
                start = end;

            this.end = end;
        }

        private int end;

        public OffsetStream getStream() {
            return stream;
        }
    }

    // A position range [start, end] of the spliced stream, backed by a segment.
    static final class Range {
        public Range(int start, int end, Segment segment) {
            this.segment = segment;
            this.start = start;
            this.end = end;
        }

        /**
         * Unlike Segment.setEnd there is no bounds check here; an end below start collapses the
         * range to that single point.
         */
        public void setEnd(int end) {
            if (end < start)
                start = end;

            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        private int start;
        private int end;

        public Segment getSegment() {
            return segment;
        }

        private final Segment segment;
    }

    private ResizableList<Range> ranges;

    public SplicedStream(OffsetStream source, boolean leaveOpen) {
        super(source.getBaseStream());

        ranges = new ResizableList<>();
        sources = new ResizableList<>();
        if (!leaveOpen)
            sources.append(source);
        ranges.append(new Range(0, (int) source.getLength(), new Segment(source, 0, (int) source.getLength())));
    }

    // Returns the index of the range containing the offset (or -1) and stores the range in rangeRef[0].
    private int findRange(int offset, Range[] rangeRef) {
        rangeRef[0] = null;
        final var count = ranges.size();
        Range range;

        for (int i = 0; i < count; i++) {
            range = ranges.get(i);
            if (offset >= range.getStart() && offset <= range.getEnd()) {
                rangeRef[0] = range;
                return i;
            }
        }

        return -1;
    }

    /**
     * Combined position, used only while there are two or more ranges; it starts at 0 and insert
     * does not set it, so it does not follow the parent's position.
     */
    private int position;

    @Override
    public long getPosition() {
        if (ranges.size() == 1) {
            return super.getPosition();
        }

        return position;
    }

    @Override
    public void seekToPosition(long value) {
        if (ranges.size() == 1) {
            super.seekToPosition(value);
            return;
        }

        position = (int) value;
    }


    @Override
    public boolean canSeek() {
        if (ranges.size() == 1) {
            return super.canSeek();
        }

        final var enumerator = ranges.cursor();
        try {
            while (enumerator.hasNext()) {
                if (!enumerator.next().getSegment().getStream().canSeek())
                    return false;
            }
        } finally {
            if (TypeUtils.isInstanceOf(enumerator, DisposableResource.class)) {
                enumerator.dispose();
            }
        }

        return true;
    }

    @Override
    public long getLength() {
        if (ranges.size() == 1) {
            return super.getLength();
        }

        // The last range ends furthest, so its end is the combined length; ranges [0,4], [4,7],
        // [7,13] give 13.
        return ranges.get(ranges.size() - 1).getEnd();
    }

    @Override
    public long seekFrom(long offset, int origin) {
        if (ranges.size() == 1) {
            return super.seekFrom(offset, origin);
        }

        ensureNotDisposed();
        // Origins 0, 1 and 2 mean begin, current and end; any other value leaves the position
        // unchanged, and the position is still returned.
        switch (origin) {
            case 0: // from the beginning
                seekToPosition(offset);
                break;
            case 1: // from the current position
                seekToPosition(getPosition() + offset);
                break;
            case 2: // from the end
                seekToPosition(getLength() + offset);
                break;
        }
        return getPosition();
    }
    
    @Override
    public byte[] readBytes(long position, long bytesCount) {
        if (ranges.size() == 1) {
            return super.readBytes(position, bytesCount);
        }

        ensureNotDisposed();
        // A position equal to the length is refused, so on an empty combined stream every call,
        // including toByteArray, throws here.
        if (position >= getLength() || position < 0)
            throw new UnsupportedColorException("position", "The starting position is out of stream bounds.");

        if (bytesCount > getLength())
            throw new UnsupportedColorException("bytesCount", "The stream does not contain so many bytes.");

        if (bytesCount + position > getLength() && bytesCount > 0)
            throw new ArgumentFailure("Reading so many bytes will cause passing the stream end.");

        // A non-seekable stream is accepted only when it already sits at the requested position.
        if (canSeek())
            seekToPosition(position);
        else if (getPosition() != position)
            throw new ParseException("Cannot seek to the desired position. The stream does not support seeking.");

        var bytes = new byte[(int) bytesCount];
        // read advances the combined position by the number of bytes it read.
        read(bytes);
        return bytes;
    }

    @Override
    public int readByte() {
        if (ranges.size() == 1) {
            return super.readByte();
        }

        ensureNotDisposed();
        if (read(singleByte) <= 0)
            return -1;
        // Masking turns the signed byte into 0 to 255, so -1 becomes 255.
        return (int) singleByte[0] & 255;
    }

    @Override
    public byte[] toByteArray() {
        if (ranges.size() == 1) {
            return super.toByteArray();
        }

        ensureNotDisposed();
        return readBytes(0, getLength());
    }

    @Override
    public void resetPosition() {
        if (ranges.size() == 1) {
            super.resetPosition();
            return;
        }
        seekFrom(0, 0);
    }

    @Override
    public void setLength(long value) {
        if (ranges.size() == 1) {
            super.setLength(value);
            return;
        }

        final var range = ranges.get(ranges.size() - 1);
        final var end = range.getEnd();
        // Growing branch: with a last range [7,13] and a value of 15, space is 2, the range
        // becomes [7,15], its stream gains 2 bytes and its segment end moves up by 2.
        if (end <= value) {
            final var intValue = (int) value;
            final var space = intValue - end;
            range.setEnd(intValue);
            final var stream = range.getSegment().getStream();
            // The stream must be lengthened before the segment end moves, because Segment.setEnd
            // rejects ends past the stream's length.
            stream.setLength(stream.getLength() + space);

            range.getSegment().setEnd(range.getSegment().getEnd() + space);
            return;
        }

        // Shrinking branch: the range containing the new length is kept and the ones after it are
        // dropped; with [0,4], [4,7], [7,13] and a value of 5, index 1 is found and space is
        // 7-5=2.
        final var rangeRef = new Range[]{null};
        final var intValue = (int) value;
        final var rangeIndex = findRange(intValue, rangeRef);
        final var currentRange = rangeRef[0];

        if (rangeIndex == -1 || currentRange == null) {
            throw new ParseException(StringUtil2.format("Failed to get range for specified position={0}", intValue));
        }

        if (rangeIndex < ranges.size() - 1) {
            ranges.removeRange(rangeIndex + 1, ranges.size() - rangeIndex - 1);
        }

        final var space = currentRange.getEnd() - intValue;
        currentRange.setEnd(intValue);
        final var stream = currentRange.getSegment().getStream();
        stream.setLength(stream.getLength() - space);

        // The kept range's segment shrinks by the same amount.
        currentRange.getSegment().setEnd(currentRange.getSegment().getEnd() - space);
    }


    /**
     * Splits the range holding destPos into a left part ending at destPos, a new range covering
     * the whole source, and a right part with the rest of the original range, then shifts every
     * later range by the source length. Example: one range [0,10] and a 3-byte source inserted at
     * 4 give [0,4], then [4,7] over the source, then [7,13] over original bytes 4 to 10.
     */
    public void insert(int destPos, OffsetStream source, boolean leaveOpen) {
        final var rangeRef = new Range[]{null};
        final var rangeIndex = findRange(destPos, rangeRef);
        final var currentRange = rangeRef[0];

        if (rangeIndex == -1 || currentRange == null) {
            throw new ParseException(StringUtil2.format("Can't insert stream into specified position {0} because of  it's out of range", destPos));
        }

        // Unless leaveOpen, recorded so that disposeInternal closes this stream together with the
        // others.
        if (!leaveOpen)
            sources.append(source);

        final var leftLength = destPos - currentRange.getStart(); //length of left segment
        final var rightLength = currentRange.getEnd() - destPos; // length of right segment

        final var sourceLength = (int) source.getLength();

        currentRange.setEnd(currentRange.getStart() + leftLength);
        currentRange.getSegment().setEnd(currentRange.getSegment().getStart() + leftLength);

        final var newRange = new Range(destPos, (int) source.getLength() + destPos, new Segment(source, 0, (int) source.getLength()));
        // The right segment starts at the segment end as read after the truncation above, so
        // the truncation must come first.
        final var newRightRange = new Range(newRange.getEnd(), newRange.getEnd() + rightLength,
                new Segment(currentRange.getSegment().getStream(),
                        currentRange.getSegment().getEnd(), currentRange.getSegment().getEnd() + rightLength));

        var splittedRanges = new ResizableList<Range>();
        splittedRanges.append(newRange);
        splittedRanges.append(newRightRange);

        var rangesCount = ranges.size();
        // Only ranges that followed the split one are shifted; this runs before the two new ranges
        // are inserted so they are not shifted a second time.
        for (var i = rangeIndex + 1; i < rangesCount; i++) {
            var range = ranges.get(i);
            range.setStart(range.getStart() + sourceLength);
            range.setEnd(range.getEnd() + sourceLength);
        }

        ranges.insertAll(rangeIndex + 1, splittedRanges);
    }

    @Override
    public void writeBytes(byte[] bytes) {

        if (ranges.size() == 1) {
            super.writeBytes(bytes);
            return;
        }

        write(bytes, 0, bytes.length);
    }

    @Override
    public void writeByte(byte value) {
        if (ranges.size() == 1) {
            super.writeByte(value);
            return;
        }

        ensureNotDisposed();
        writeBytes(new byte[]{value});
    }

    @Override
    public void write(byte[] bytes, int offset, int count) {

        if (ranges.size() == 1) {
            super.write(bytes, offset, count);
            return;
        }

        // Uses the same traversal as read: the first range starts at the matching offset inside
        // its segment, each later range starts at its segment start, and each block is capped by
        // what remains in the range and in the request.
        var positionCombined = (int) getPosition();
        final var end = positionCombined + count;
        if (end > getLength())
            setLength(end);
        final var rangeRef = new Range[]{null};
        final var startRangeStartIndex = findRange(positionCombined, rangeRef);
        // Only the returned index bounds the loop; rangeRef is overwritten and not used
        // afterwards.
        final var endRangeIndex = findRange(end, rangeRef);

        int relativePosition = positionCombined - ranges.get(startRangeStartIndex).getStart();
        var absolutePosition = ranges.get(startRangeStartIndex).getSegment().getStart() + relativePosition;

        int blockLength;

        // write spliced stream part.
        var bytesWritten = 0;
        var writesCount = end - positionCombined;
        for (var i = startRangeStartIndex; i <= endRangeIndex; i++) {
            final var currentRange = ranges.get(i);
            final var currentSegment = currentRange.getSegment();
            final var stream = currentSegment.getStream();

            if (i != startRangeStartIndex)
                absolutePosition = currentSegment.getStart();

            if (i != startRangeStartIndex) {
                positionCombined = currentRange.getStart();
            }

            stream.seekToPosition(absolutePosition);

            int availableBytes = currentRange.getEnd() - positionCombined;
            blockLength = MathUtils.min(availableBytes, writesCount);

            stream.write(bytes, offset + bytesWritten, blockLength);

            bytesWritten += blockLength;
            writesCount -= blockLength;
        }

        // Moves the combined position past every byte handed to the segment streams.
        seekToPosition(getPosition() + bytesWritten);
    }

    @Override
    public int read(byte[] bytes) {
        if (ranges.size() == 1) {
            return super.read(bytes);
        }

        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(final byte[] buffer, int offset, int count) {

        if (ranges.size() == 1) {
            return super.read(buffer, offset, count);
        }

        // Example with ranges [0,4], [4,7], [7,13], position 2 and count 6: range 0 gives 2 bytes
        // from offset 2, range 1 gives 3 bytes from the source, and range 2 gives 1 byte from
        // segment offset 4, 6 bytes in all.
        var positionCombined = (int) getPosition();
        final var end = positionCombined + count;
        final var rangeRef = new Range[]{null};
        final var startRangeStartIndex = findRange(positionCombined, rangeRef);
        if (startRangeStartIndex == -1)
            return 0;
        final var endRangeIndex = end > getLength() ? ranges.size() - 1 : findRange(end, rangeRef);

        int relativePosition = positionCombined - ranges.get(startRangeStartIndex).getStart();
        var absolutePosition = ranges.get(startRangeStartIndex).getSegment().getStart() + relativePosition;

        // read
        int blockLength;

        //read spliced stream part.
        var bytesReaded = 0;
        var bytesLeft = end - positionCombined;
        for (var i = startRangeStartIndex; i <= endRangeIndex; i++) {
            final var currentRange = ranges.get(i);
            final var currentSegment = currentRange.getSegment();
            final var stream = currentSegment.getStream();

            if (i != startRangeStartIndex)
                absolutePosition = currentSegment.getStart();

            if (i != startRangeStartIndex)
                positionCombined = currentRange.getStart();

            stream.seekToPosition(absolutePosition);

            int availableBytes = currentRange.getEnd() - positionCombined;
            blockLength = MathUtils.min(availableBytes, bytesLeft);

            // The count the stream reports is used, so a short read lowers the total returned and
            // the later offsets in the buffer.
            blockLength = stream.read(buffer, offset + bytesReaded, blockLength);

            bytesReaded += blockLength;
            bytesLeft -= blockLength;
        }

        // Advances the combined position by the bytes read, so 2 plus 6 gives 8 in the example
        // above.
        seekToPosition(getPosition() + bytesReaded);
        return bytesReaded;
    }

    @Override
    public Object duplicate() {
        // Duplicates only the stream behind the range at the current position, not the spliced
        // view, and it runs this lookup even while there is a single range.
        ensureNotDisposed();

        final var rangeRef = new Range[]{null};
        final var rangeIndex = findRange((int) getPosition(), rangeRef);
        final var currentRange = rangeRef[0];

        if (rangeIndex == -1 || currentRange == null) {
            throw new ParseException(StringUtil2.format("Failed to get range for specified position={0}", getPosition()));
        }

        return currentRange.getSegment()
                .getStream()
                .duplicate();
    }

    @Override
    public void flush() {
        if (ranges.size() == 1) {
            super.flush();
            return;
        }

        // A stream that appears in several ranges, such as the original stream after an insert, is
        // flushed once per range.
        final var enumerator = ranges.cursor();
        try {
            while (enumerator.hasNext()) {
                enumerator.next().getSegment().getStream().flush();
            }
        } finally {
            if (TypeUtils.isInstanceOf(enumerator, DisposableResource.class)) {
                enumerator.dispose();
            }
        }
    }

    @Override
    protected void closeResources() {
        // The parent's resources are released even if closing the sources throws.
        try {
            disposeInternal();
        } finally {
            super.closeResources();
        }
    }

    @Override
    protected void disposeInternal() {
        // onClosed runs after onClosing in every case, through the finally block.
        onClosing();
        try {
            final var thisSources = sources;
            if (thisSources != null) {
                final var enumerator = thisSources.cursor();
                try {
                    while (enumerator.hasNext()) {
                        final var thisSource = enumerator.next();
                        // Sources that are already disposed are skipped, so no stream in the list
                        // is disposed twice.
                        if (!thisSource.isDisposed())
                            thisSource.dispose();
                    }
                } finally {
                    if (TypeUtils.isInstanceOf(enumerator, DisposableResource.class)) {
                        enumerator.dispose();
                    }
                }
            }
            // Clearing the list makes a repeated disposal skip the loop.
            sources = null;
        } finally {
            onClosed();
        }
    }

    /**
     * Every stream added without leaveOpen, the initial one first; the ranges refer into these
     * streams, and disposal closes them all.
     */
    private ResizableList<OffsetStream> sources;
    /**
     * One-byte buffer shared by all readByte calls on this instance.
     */
    private byte[] singleByte = new byte[1];
}
