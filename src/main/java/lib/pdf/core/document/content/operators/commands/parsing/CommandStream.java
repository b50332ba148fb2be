/*
 * Parses a PDF content stream into Command objects in chunks, keeping only the current chunk in
 * memory. readFrom collects operands on a stack until an operator name appears, builds the command
 * through the registry, and stops after about 10000 commands or when no bytes are consumed. next
 * hands out the loaded commands and, when they run out, parses the following chunk from the shared
 * buffer. readPosition and lastChunkLength mark the byte range of the current chunk, which flush
 * uses to splice rewritten commands back into the buffer. size, seekTo and get all move the single
 * shared cursor and rewind by reparsing from byte 0.
 */
package lib.pdf.core.document.content.operators.commands.parsing;

import lib.pdf.core.system.runtime.reflection.Types;
import app.geo.layer.runtime.lang.system.ArrayBase;
import lib.pdf.core.system.runtime.base.Chars;
import lib.pdf.core.system.runtime.base.CommandFactory;
import lib.pdf.core.system.runtime.base.IndexException;
import lib.pdf.core.system.runtime.base.Maths;
import app.geo.layer.runtime.lang.system.PdfException;
import lib.pdf.core.system.runtime.base.collections.PdfList;
import lib.pdf.core.system.runtime.base.collections.generic.CommandList;
import lib.pdf.core.system.runtime.base.io.DataBuffer;
import lib.pdf.core.system.runtime.base.io.PdfRevision;
import lib.pdf.core.system.serialization.Tokens;
import app.pdf.cos.Token;
import app.pdf.cos.PdfObject;
import app.parser.token.OutputSink;
import app.parser.token.TokenReader;
import lib.pdf.core.document.content.operators.commands.Markers;
import lib.pdf.core.document.content.operators.commands.images.StreamCommand;
import lib.pdf.core.document.content.operators.CommandRegistry;

import java.util.Iterator;

/**
 * Iterates content-stream commands lazily, parsing about 10000 per chunk. The object is its own
 * iterator, so it holds only one cursor.
 */
public class CommandStream implements Iterable<Command>, Iterator<Command> {

	/**
	 * Holds only the current chunk; chunkIndex is the position inside it, while currentIndex
	 * counts commands across all chunks.
	 */
	private CommandList<Command> commands;
	/**
	 * readPosition is the byte offset just past the current chunk and lastChunkLength is that
	 * chunk's byte length, so the chunk starts at their difference.
	 */
	private long readPosition, lastChunkLength;
	private int currentIndex, chunkIndex;
	/**
	 * While true, size() must drain the cursor; once false, count holds the total.
	 */
	private boolean sizeUnknown;
	private int count;
	/**
	 * Set when a parsing step consumed no bytes before the end, which makes hasSourceData report
	 * no more data.
	 */
	private boolean stalled;
	/**
	 * Holds a full copy of the source only when the first chunk did not consume all of it.
	 */
	private DataBuffer buffer;
	private boolean modified;
	private CommandRegistry registry;

	public CommandStream() {
		readPosition = 0;
		lastChunkLength = 0;
		currentIndex = 0;
		chunkIndex = 0;
		sizeUnknown = true;
		count = 0;
		stalled = false;
		buffer = null;
		modified = false;
		registry = new CommandRegistry();
		commands = new CommandList<Command>();
		// A stream built without data has a known size of zero.
		sizeUnknown = false;
	}

	public CommandStream(DataBuffer source) {
		readPosition = 0;
		lastChunkLength = 0;
		currentIndex = 0;
		chunkIndex = 0;
		sizeUnknown = true;
		count = 0;
		stalled = false;
		buffer = null;
		modified = false;
		registry = new CommandRegistry();
		commands = new CommandList<Command>();
		if (source == null)
			throw new NullPointerException("stream");

		source.seek(0);
		readFrom(source);
		// The first chunk is parsed straight from source; only if bytes remain is the whole source
		// copied into the buffer for later chunks and rewinds, otherwise the empty buffer readFrom
		// created is disposed.
		if (readPosition < source.length() && !stalled) {
			ensureBuffer();
			source.seek(0);
			int length = (int)source.length();
			byte[] data = new byte[length];
			source.read(data, 0, length);
			buffer.write(data, 0, length);
		} else
			releaseSource();

		// The total is learned when next hands out the last command.
		sizeUnknown = true;
	}

	// Parses the next chunk starting at readPosition; no new step starts once it holds 10000 commands.
	private void readFrom(DataBuffer source) {
		ensureBuffer();
		// Non-Token objects from openSection are pushed here until it returns null; the following
		// readLine is then taken as the operator name.
		PdfList<Object> stack = new PdfList<Object>();
		commands = new CommandList<Command>();
		chunkIndex = 0;
		long position = readPosition;
		source.seek(position);
		TokenReader tokenReader = null;
		try {
			tokenReader = Tokens.openReader(source);
			long length = tokenReader.length();
			while (position < length && commands.size() < 10000) {
				PdfObject token;
				do {
					token = tokenReader.openSection(null);
					if (token != null)
						if (!(token instanceof Token))
							stack.add(token);
				} while (token != null);

				String commandString = tokenReader.readLine();
				if (isKnownCommand(commandString, registry)) {
					Command command = createCommand(commandString, registry);
					command.load(stack);
					commands.add(command);
					// The bytes after a stream marker are raw data, read separately from the token
					// flow.
					if (commandString.equals(Markers.STREAM)) {
						StreamCommand imageCommand = (StreamCommand)command;
						StreamScanner.beginStream(tokenReader);
						byte[] data;
						long imageLength = -1;
						if (imageCommand.getFilter() == null && imageCommand.getColors() == 1)
							imageLength = (((long)imageCommand.getColors() * imageCommand.getWidth() + 7 & -8L) >> 3) * imageCommand.getHeight();
						// A known length that fits is read exactly before skipping to the end
						// marker; otherwise bytes are gathered until the marker is confirmed by
						// StreamScanner.isStreamEnd.
						if (imageLength >= 0 && imageLength <= length - tokenReader.getPosition()) {
							int length2 = (int)imageLength;
							data = new byte[length2];
							tokenReader.readBytes(data, 0, length2);
							do {
								String str = tokenReader.readString(2);
								if (str.equals(Markers.ENDSTREAM)) {
									tokenReader.skip(2, 1);
									break;
								}
								tokenReader.readByte();
							} while (!tokenReader.atEnd());
						} else {
							PdfList<Byte> array = new PdfList<Byte>();
							while (true) {
								String str = tokenReader.readString(2);
								if (str.equals(Markers.ENDSTREAM) && StreamScanner.isStreamEnd(tokenReader)) {
									tokenReader.skip(2, 1);
									break;
								}
								array.add(tokenReader.readByte());
								if (tokenReader.atEnd())
									break;
							}
							data = (byte[])ArrayBase.unwrap(array.toArray(Types.typeOf(byte.class)));
						}
						// The raw data becomes the single operand of a separate ENDSTREAM command
						// added right after the stream command.
						Command dataCommand = createCommand(Markers.ENDSTREAM, registry);
						stack.clear();
						stack.add(data);
						dataCommand.load(stack);
						commands.add(dataCommand);
					}
					stack.clear();
				} else if (!commandString.equals("") && !tokenReader.atEnd()) {
					// Split a run of operators written without separators into known commands
					String iterator = "";
					// Each time the accumulated characters form a known name a command is made;
					// any pending operands go to the first of them.
					for (int k = 0; k < commandString.length(); k++) {
						iterator = Chars.append(iterator, commandString.charAt(k));
						if (isKnownCommand(iterator, registry)) {
							Command command = createCommand(iterator, registry);
							command.load(stack);
							commands.add(command);
							stack.clear();
							iterator = "";
						}
					}

					// Characters left over never formed a known name.
					if (!iterator.equals(""))
						throw new PdfException("Corrupt content.");
				}
				long newPosition = tokenReader.getPosition();
				// No progress before the end of the data: stop parsing
				if (position == newPosition && !tokenReader.atEnd()) {
					stalled = true;
					break;
				}
				position = newPosition;
			}
		} finally {
			// Runs in finally so readPosition advances even if parsing throws; a chunk from byte
			// 500 to 1200 leaves lastChunkLength 700 and readPosition 1200.
			lastChunkLength = position - readPosition;
			readPosition = position;
			if (tokenReader != null)
				tokenReader.dispose();
		}
	}

	private void flush() {
		if (modified) {
			ensureBuffer();
			// Head is every byte before the current chunk.
			int length = (int)(readPosition - lastChunkLength);
			byte[] head = new byte[length];
			CommandList<Command> list = commands;
			PdfRevision memoryStream = new PdfRevision();
			OutputSink writer = Tokens.openWriter(memoryStream);
			for (int k = 0; k < list.size(); k++)
				((Command)list.get(k)).write(writer);

			byte[] bs = memoryStream.toByteArray();
			byte[] tail = null;
			// Tail is every byte after the current chunk.
			if (buffer.length() - readPosition > 0)
				tail = new byte[(int)(buffer.length() - readPosition)];

			buffer.read(head, 0, length);
			buffer.seek(readPosition);
			if (tail != null)
				buffer.read(tail, 0, tail.length);

			if (buffer != null)
				buffer.close();

			// The buffer is rebuilt as head, then the reserialized chunk, then tail.
			releaseSource();
			ensureBuffer();
			buffer.write(head, 0, length);
			buffer.write(bs, 0, bs.length);
			if (tail != null)
				buffer.write(tail, 0, tail.length);
		}
		modified = false;
	}

	private static boolean isKnownCommand(String name, CommandRegistry commandList) {
		if (name == null)
			return false;

		return commandList.getCommands().containsKey(name);
	}

	private void ensureBuffer() {
		if (buffer == null)
			buffer = new PdfRevision();
	}

	public static byte[] serialize(Command command) {
		if (command == null)
			throw new NullPointerException("command");

		PdfRevision memoryStream = new PdfRevision();
		command.write(Tokens.openWriter(memoryStream));
		return memoryStream.toByteArray();
	}

	private static Command createCommand(String name, CommandRegistry commandList) {
		// The registry maps operator names to factories; an unknown name throws instead of
		// returning null.
		CommandFactory commandFactory = (Command)commandList.getCommands().get(name);
		if (commandFactory == null)
			throw new PdfException("Command doesn't exist.");

		return (Command)commandFactory.create();
	}

	private boolean hasSourceData() {
		// More chunks exist only while unread bytes remain in the buffer and parsing has not
		// stalled.
		boolean result = buffer != null && readPosition < buffer.length();
		if (stalled)
			result = false;

		return result;
	}

	public boolean hasLoadedCommands() {
		// A chunk may hold more than 10000 commands when one parsing step adds several.
		return chunkIndex < commands.size();
	}

	@Override
	public Command next() {
		if (hasLoadedCommands()) {
			Command command = commands.get(chunkIndex);
			chunkIndex++;
			currentIndex++;
			// Once the last command is handed out, the running index equals the total count.
			if (!hasNext() && sizeUnknown) {
				count = currentIndex;
				sizeUnknown = false;
			}
			return command;
		} else if (hasSourceData()) {
			// Pending edits to the current chunk are written back before readFrom replaces the
			// chunk list.
			flush();
			readFrom(buffer);
			return next();
		}
		// An exhausted stream yields null rather than throwing.
		return null;
	}

	public void releaseSource() {
		buffer.dispose();
		buffer = null;
	}

	@Override
	public boolean hasNext() {
		if (hasLoadedCommands())
			return true;
		else
			return hasSourceData();
	}

	public void seekTo(int index) {
		// size() may run the cursor to the end to learn the count; index equal to size is allowed
		// and leaves the cursor past the last command.
		if (index < 0 || index > size())
			throw new IndexException(new StringBuilder().append("index=").append(index).toString());

		// Moving backwards reparses from byte 0; with no buffer the whole content is already in
		// commands, so resetting chunkIndex is enough.
		if (index < currentIndex) {
			currentIndex = 0;
			chunkIndex = 0;
			readPosition = 0;
			if (buffer != null)
				readFrom(buffer);
		}

		if (index == currentIndex)
			return;

		while (hasNext()) {
			if (currentIndex == index)
				break;

			next();
		}
	}

	@Override
	public Iterator<Command> iterator() {
		// Returns the same object every time, so all iterators share one cursor.
		seekTo(0);
		return this;
	}

	@Override
	public void remove() {
		throw new Maths();
	}

	public int size() {
		if (!sizeUnknown) {
			return count;
		} else {
			// Draining through next sets count on the last command; with no commands, count stays
			// 0.
			while (hasNext())
				next();

			sizeUnknown = false;
			return this.size();
		}
	}

	public Command get(int index) {
		// Yields null when index equals size.
		seekTo(index);
		return next();
	}
}
