/*
 * Reads and writes an image resources section, which is a 4-byte size followed by resource blocks.
 * read takes the size, then hands the stream to ResourceBlockReader until the position reaches the
 * section end. write puts every block in state 1, emits the summed block sizes, then lets each
 * block write itself. In a finally step it returns each block to state 0. The block list is the
 * only state: setBlocks replaces it, and getBlocks and getSize work from it.
 */
package app.geo.layer.imaging.internal.common.sections;

import app.geo.layer.imaging.internal.common.streams.ByteUtils;
import app.geo.layer.imaging.internal.core.decoding.ResourceBlockReader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.internal.common.resources.ResourceBlock;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.exceptions.ResourceFormatException;

import java.util.Iterator;

public class ImageResourceSection {

	private final ResizableList<ResourceBlock> blocks;

	/**
	 * Initializes a new instance of the {@link ImageResourceSection} class.
	 */
	public ImageResourceSection() {
		this.blocks = new ResizableList<ResourceBlock>();
	}

	private ImageResourceSection(ResizableList<ResourceBlock> blocks) {
		this.blocks = blocks;
	}

	/**
	 * Reads the {@link ImageResourceSection} from the specified stream.
	 *
	 * @param stream
	 *            The source stream.
	 * @return Instance of the {@link ImageResourceSection}.
	 *
	 * @exception ImageException stream is null reference.
	 * @exception ResourceFormatException the section cannot be read or is
	 *            corrupt.
	 */
	public static ImageResourceSection read(OffsetStream stream) {
		if (stream == null) {
			throw new ImageException("stream");
		}

		byte[] chunk = new byte[4];
		if (stream.read(chunk) != chunk.length) {
			throw new ResourceFormatException(
					"Cannot read ImageResources section. There is not enough bytes to read from.");
		}

		int sectionSize = ByteUtils.readInt(chunk, 0);
		// The end is measured from just after the size bytes. For example, at position 30 with a
		// size of 100, blocks must end at 130.
		long sectionEndPosition = stream.getPosition() + sectionSize;

		ResizableList<ResourceBlock> blocks = new ResizableList<ResourceBlock>();
		// A size of zero or less reads no blocks. The loop also stops as soon as a block leaves
		// the position at or past the end.
		while (stream.getPosition() < sectionEndPosition) {
			ResourceBlock block = ResourceBlockReader.read(stream);
			blocks.append(block);
		}

		// Reached when the last block overran the declared end, so the section is rejected rather
		// than trusted.
		if (stream.getPosition() != sectionEndPosition) {
			throw new ResourceFormatException(
					"Image resources section is corrupt. Cannot load resources.");
		}

		return new ImageResourceSection(blocks);
	}

	/**
	 * Sums each block's own size, and a null array gives 0. The 4-byte length prefix is not
	 * counted.
	 */
	public static int sizeOf(ResourceBlock[] blocks) {
		int result = 0;
		if (blocks != null) {
			for (ResourceBlock block : blocks) {
				result += block.getSize();
			}
		}
		return result;
	}

	/**
	 * Writes the ImageResources section into the specified stream.
	 *
	 * @param stream
	 *            The target stream.
	 *
	 * @exception ImageException stream is null reference.
	 */
	public void write(OffsetStream stream, int alignment) {
		if (stream == null) {
			throw new ImageException("stream");
		}

		try {
			Iterator<ResourceBlock> iterator = blocks.itemIterator();
			while (iterator.hasNext()) {
				iterator.next().setState(1);
			}
			// The prefix holds only the blocks' total size, so it matches the value read expects
			// to measure from after the prefix.
			stream.writeBytes(ByteUtils.intToBytes(getSize()));
			Iterator<ResourceBlock> writeIterator = blocks.itemIterator();
			while (writeIterator.hasNext()) {
				writeIterator.next().writeTo(stream);
			}

		} finally {
			Iterator<ResourceBlock> iterator = blocks.itemIterator();
			while (iterator.hasNext()) {
				iterator.next().setState(0);
			}
		}
	}

	/**
	 * Gets the total size of
	 * {@link app.geo.layer.imaging.internal.common.sections.ImageResourceSection}
	 * section.
	 *
	 * @return The size in bytes.
	 */
	public int getSize() {

		return sizeOf(blocks.toArray(new ResourceBlock[0]));
	}

	/**
	 * The old blocks are always dropped first, so passing null leaves the section empty.
	 */
	public void setBlocks(ResourceBlock[] blocks) {
		this.blocks.clear();
		if (blocks != null) {
			this.blocks.addRange(AbstractArray.asFixedList(blocks));
		}
	}

	public ResourceBlock[] getBlocks() {
		return blocks.toArray(new ResourceBlock[0]);
	}
}
