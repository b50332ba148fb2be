/*
 * Models a PDF font dictionary that may or may not carry an embedded font program, and works out
 * on demand which font file backs it. Lazy getters read the dictionary once and cache what they
 * find; ensureLoaded resolves fileRef, program and cachedFileRef from the descriptor's streams,
 * the font cache or a substitute program, and most queries call it first. embedFontFile,
 * setEmbedded and reset read the resolved font's bytes, wrap them in a stream and pass it to the
 * subclass's attachFontFile. Clearing fileRef or fontFile forces a fresh resolution on the next
 * access.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.RandomSource;
import pdf.lib.core.engine.runtime.util.StringList;
import pdf.lib.core.engine.runtime.util.Operators;
import app.geo.layer.runtime.font.FontLicenseHolder;
import app.geo.layer.runtime.font.FontFileRef;
import app.geo.layer.runtime.font.FontFile;
import app.geo.layer.runtime.font.CidFontFile;
import pdf.lib.core.engine.programs.FontProgram;
import pdf.lib.core.engine.encoding.FontEncoding;
import pdf.lib.core.engine.runtime.system.io.PdfRevision;
import pdf.lib.core.engine.runtime.system.text.regex.Match;
import pdf.lib.core.engine.runtime.system.text.regex.Regex;
import pdf.lib.core.engine.objects.FontObjects;
import pdf.lib.core.engine.substitution.FontProgramFactory;
import pdf.lib.core.engine.programs.loading.FontProgramLoader;
import pdf.lib.core.engine.programs.EmbeddedProgram;
import pdf.lib.core.engine.text.TextHolder;
import pdf.lib.core.engine.runtime.system.collections.generic.Holder;
import pdf.lib.core.exceptions.EmbeddingException;
import pdf.lib.core.model.objects.PdfName;
import app.pdf.cos.PdfObject;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfString;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.FunctionContext;
import pdf.lib.core.model.text.encoding.mapping.EncodingFactory;
import pdf.document.StringCodec;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public abstract class EmbeddedFont extends FunctionCore implements
		Type1Font {
	/**
	 * Volatile so that the double-checked creation in withSubsetPrefix never hands out a partly
	 * built instance; lock guards that creation.
	 */
	private static volatile RandomSource randomSource;
	private static Object lock;
	/**
	 * The order matters: ensureLoaded tests indexOf results against positions 0 to 3.
	 */
	private static final StringList subtypeNames;
	private FontProgram program;
	private String subtype;
	private String baseFontName;
	protected FontDescriptor descriptor;
	private FontFile fontFile;
	/**
	 * Null means not yet resolved; ensureLoaded returns at once when it is set, so nulling it
	 * forces a new lookup.
	 */
	private FontFileRef fileRef;
	/**
	 * The file found in the font cache for a substitute font; getGlyphProgram and getCharEncoding
	 * read it, and it stays null when the font came from its own streams.
	 */
	private FontFileRef cachedFileRef;
	private FontFile resolvedFile;
	private PdfDictionary dictionary;
	private FontEncoding encoding;
	/**
	 * True when the descriptor holds any of FontFile, FontFile2 or FontFile3; updateFlags
	 * recomputes it.
	 */
	private boolean fontFileEmbedded;
	private boolean embeddedOnly;
	private boolean customEncoding;
	private boolean forceLoad;
	/**
	 * Starts true and is set false when a lookup or embedding fails; isFixedPitch reports it.
	 */
	private boolean found;
	private String errorMessage;
	private boolean throwOnError;
	private boolean initialized;

	protected EmbeddedFont(final FunctionContext functionContext) {
		super(functionContext, functionContext.getSize(), functionContext.getGeneration());
		new Holder<>();
		this.encoding = null;
		this.dictionary = null;
		this.forceLoad = false;
		this.found = true;
		this.errorMessage = "";
		this.throwOnError = false;
		this.initialized = false;
		// getDescriptor reads the dictionary lazily, so the flag reflects the streams already
		// present when the object is built.
		this.fontFileEmbedded = (this.getDescriptor() != null && (this.getDescriptor().getFontFile() != null || this.getDescriptor().getFontFile2() != null || this.getDescriptor().getFontFile3() != null));
		// A StubFunction whose BaseFont is missing or empty triggers a repair pass over the fonts
		// of the whole context.
		if (this instanceof StubFunction && (this.getFontProgramType() == null || this.getFontProgramType().getName().equals(""))) {
			final FontNameRepairer instance = FontNameRepairer.getInstance(functionContext.getContext());
			instance.repairType3Fonts();
		}
	}

	/**
	 * Always records the message; it throws only when throwOnError is set, otherwise callers
	 * return their own failure code.
	 */
	private void setError(final String errorMessage) {
		this.errorMessage = errorMessage;
		if (this.throwOnError) {
			throw new EmbeddingException(this.errorMessage);
		}
	}

	private void setBaseFont(final PdfName pdfName) {
		if (this.getDictionary().containsKey("BaseFont")) {
			this.getDictionary().putItem("BaseFont", pdfName);
		} else {
			this.getDictionary().put("BaseFont", pdfName);
		}
		// Clearing both cached names makes the next getSubtype, getBaseFontName or
		// isCustomEncoding re-parse the new BaseFont.
		this.subtype = null;
		this.baseFontName = null;
	}

	private void ensureLoaded() {
		if (this.fileRef != null) {
			return;
		}
		// The lookup name falls back to the descriptor's FontName when BaseFont gives an empty
		// name.
		String s = this.getSubtype();
		if (StringCodec.isEmpty(s) && this.getDescriptor() != null && this.getDescriptor().getFontName() != null) {
			s = this.getDescriptor().getFontNameValue();
		}
		if (this.fileRef == null) {
			try {
				// Standard and embedded-only fonts are served by a substitute program
				if (this.embeddedOnly || this.getFontProgramType() != null && StringCodec.isStandardName(this.getFontProgramType().getName()) && !this.isSymbolic()) {
					// Here the cache lookup only fills cachedFileRef; fileRef always comes from
					// the substitute program.
					this.cachedFileRef = FontCache.getInstance().lookupFile(this.getFontProgramType().getName(), true);
					this.found = true;
					this.fileRef = (this.program = FontProgramFactory.create(this)).getFileRef();
				} else if (this.getDescriptor() != null) {
					if (!this.isSymbolic()) {
						// A cache miss falls back to a substitute with found set false; the early
						// return still runs the finally block, which does nothing because program
						// is already set.
						this.fileRef = FontCache.getInstance().findFile(s);
						if (this.fileRef == null) {
							this.found = false;
							this.fileRef = (this.program = FontProgramFactory.create(this)).getFileRef();
							this.cachedFileRef = null;
							return;
						}
						// A Type3Font resolved to a file whose kind is not 1 gets an
						// EmbeddedProgram built from that file's data.
						if (Operators.isInstance(this, Type3Font.class) && this.fileRef.getKind() != 1) {
							this.program = new EmbeddedProgram(this.getSubtype(), this.fileRef.getData());
							FontProgramLoader.load(this.program, this.fileRef);
						}
					} else {
						// Symbolic means the font carries its own stream; FontFile3 is tried
						// first, then FontFile, then FontFile2.
						if (this.getDescriptor().getFontFile3() != null) {
							// The font's Subtype is matched against subtypeNames: CIDFontType2 (0)
							// or TrueType (1) gives kind 0, anything else, including an unknown
							// name (-1), gives kind 1.
							final int index = EmbeddedFont.subtypeNames.indexOf(this.getFontDescriptor().getName());
							if (index == 0 || index == 1) {
								this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile3().getStreamPath()), 0);
							} else {
								this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile3().getStreamPath()), 1);
							}
						} else if (this.getDescriptor().getFontFile() != null) {
							this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile().getStreamPath()), 0);
						} else if (this.getDescriptor().getFontFile2() != null) {
							// The FontFile2 stream's own Subtype decides: Type1C (2) or
							// CIDFontType0C (3) uses the two-argument constructor with kind 2.
							// With no Subtype entry the stream is used with kind 0.
							final PdfObject item = this.getDescriptor().getFontFile2().getItem("Subtype");
							if (item != null) {
								try {
									final int index2 = EmbeddedFont.subtypeNames.indexOf(item.toString());
									if (index2 == 2 || index2 == 3) {
										this.fileRef = new FontFileRef(2, new FontStreamSource(this.getDescriptor().getFontFile2().getStreamPath()));
									} else {
										this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile2().getStreamPath()), 0);
									}
								} catch (RuntimeException ex) {
									// Any failure while matching the Subtype falls back to kind 0.
									Log.i("ASPOSE", "Exception occur", ex);
									this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile2().getStreamPath()), 0);
								}
							} else {
								this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile2().getStreamPath()), 0);
							}
						}
						if (this.fileRef != null) {
							this.found = true;
							// Called only to fill the cached subtype and tag.
							this.getSubtype();
							return;
						}
						// Last resort for a symbolic font; a miss returns with fileRef still null,
						// so the next call tries again.
						this.fileRef = FontCache.getInstance().findFile(this.getDescriptor().getFontName().toString());
						if (this.fileRef == null) {
							return;
						}
					}
					this.found = true;
				} else if (this.getFontProgramType() != null) {
					// With no descriptor the BaseFont name alone is looked up, and no program is
					// kept.
					this.fileRef = FontCache.getInstance().findFile(this.getSubtype());
					if (this.fileRef != null) {
						this.found = true;
						this.program = null;
					}
				} else if (!(this instanceof StubFunction)) {
					// A non-stub font with neither descriptor nor BaseFont is rejected; the
					// finally block still runs before the exception leaves.
					throw new FontException("Invalid font");
				}
			} finally {
				if (this.program == null && this.fileRef == null) {
					// Runs after every branch, early return or throw: if no file was resolved and
					// no program was made, one is loaded by name, and on success its file sets
					// fileRef and cachedFileRef.
					final FontProgram loadProgram = FontProgramFactory.loadProgram(s, this.isSymbolic(), false);
					if (loadProgram != null) {
						this.found = true;
						this.program = loadProgram;
						this.fileRef = loadProgram.getFileRef();
						this.cachedFileRef = FontCache.getInstance().lookupFile(this.getSubtype(), true);
					}
				}
			}
		}
	}

	// Splits a subset-tagged name such as "ABCDEF+Name" into the name and its tag
	private void parseName() {
		String name;
		if (this.getFontProgramType() != null) {
			name = this.getFontProgramType().asNameObject().getName();
		} else {
			name = "";
		}
		this.subtype = name;
		final String[] array = {name};
		final String[] array2 = {this.baseFontName};
		// A name like "ABCDEF+Name" matches; baseFontName then gets group 1 of the find and
		// subtype gets group 2. A name with no tag, such as "Name", keeps subtype "Name" and sets
		// baseFontName to "".
		final Regex prefixPattern = new Regex("([A-Z]{6})\\+(.*)");
		array[0] = name;
		// baseFontName ends up non-null even when empty, so the parse runs only once per BaseFont.
		array2[0] = "";
		if (prefixPattern.match(array[0]).isSuccess()) {
			final Match match = new Regex("([A-Z]{6})\\+(.*)").find(array[0]);
			array2[0] = match.group(1).getValue();
			array[0] = match.group(2).getValue();
		}
		this.subtype = array[0];
		this.baseFontName = array2[0];
		// customEncoding is only ever raised here, never cleared.
		if (this.baseFontName != null && !this.baseFontName.equals("")) {
			this.customEncoding = true;
		}
	}

	private byte[] readFontBytes() {
		byte[] array = null;
		try {
			// A font already collected as a CidFontFile is re-serialized through a PdfRevision,
			// which is disposed even on failure.
			if (this.getFontFile() instanceof CidFontFile) {
				final PdfRevision pdfRevision = new PdfRevision();
				try {
					this.getExistingFile().load(pdfRevision.getInput());
					pdfRevision.parse();
					return pdfRevision.getBytes();
				} finally {
					pdfRevision.dispose();
				}
			} else {
				// Otherwise the first stream of the resolved file is read to its end.
				final InputStream openStream = this.getFileRef().getStreams()[0].getStream().openStream();
				try {
					final ByteArrayOutputStream out = new ByteArrayOutputStream();
					final byte[] buffer = new byte[8192];
					int n;
					while ((n = openStream.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					array = out.toByteArray();
				} finally {
					openStream.close();
				}
			}
		} catch (Exception ex) {
		}
		// Any exception yields null.
		return array;
	}

	// Prefixes the name with a random six-letter subset tag
	public static String withSubsetPrefix(final String s) {
		// Double-checked creation: only the first caller takes the lock, and the second test stops
		// a racing caller from creating a second source.
		if (EmbeddedFont.randomSource == null) {
			synchronized (EmbeddedFont.lock) {
				if (EmbeddedFont.randomSource == null) {
					EmbeddedFont.randomSource = new RandomSource();
				}
			}
		}
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; ++i) {
			// Each of the six characters is a code drawn by randomSource.nextInt(65, 88); the tag,
			// "+" and the name give a result of the form XXXXXX+Name.
			sb.append((char) EmbeddedFont.randomSource.nextInt(65, 88));
		}
		sb.append("+").append(s);
		return sb.toString();
	}

	@Override
	public final void reset() {
		// Embeds the current bytes as a kind 2 stream with Length1 set to the byte count, so 40000
		// bytes give Length1 40000.
		final byte[] bytes = this.readFontBytes();
		if (bytes == null) {
			this.found = false;
			return;
		}
		final PdfDictionary stream = FontObjects.createStream(this, 2, bytes);
		stream.put("Length1", FontObjects.toPdfNumber(bytes.length));
		this.attachFontFile(FontObjects.wrap(this, this.getTrailer().getDocument(), 0, stream));
		this.setEmbedded(true);
		this.customEncoding = true;
		// fileRef and fontFile are cleared only after setEmbedded, so the next access resolves the
		// font again from the new stream.
		this.fileRef = null;
		this.fontFile = null;
		PdfCollection.of(this.getDictionary()).remove(this);
	}

	@Override
	public final void resetState() {
		// For a collected CID file the inner file supplies the name.
		final FontFile fontFile = (this.getFontFile() instanceof CidFontFile) ? ((CidFontFile) this.getFontFile()).getFile() : this.getFontFile();
		PdfCollection.of(this.getDictionary()).add(this);
		// BaseFont is set before the descriptor's FontName because getFontProgramType reads it
		// back from the dictionary.
		this.setBaseFont(FontObjects.toPdfObject(FontObjects.toPdfString(fontFile.getName())));
		this.getDescriptor().setFontName(this.getFontProgramType());
		this.setEmbedded(false);
		this.customEncoding = false;
	}

	public final void updateFlags() {
		if (this.getDescriptor() != null) {
			this.fontFileEmbedded = (this.getDescriptor().getFontFile() != null || this.getDescriptor().getFontFile2() != null || this.getDescriptor().getFontFile3() != null);
		} else {
			this.fontFileEmbedded = false;
		}
	}

	public final PdfDictionary getDictionary() {
		if (this.dictionary == null) {
			this.dictionary = Operators.cast(this.getValue(), PdfDictionary.class);
		}
		return this.dictionary;
	}

	@Override
	public final PdfName getFontDescriptor() {
		// Returns the dictionary's Subtype entry; ensureLoaded matches it against subtypeNames.
		return this.getDictionary().get("Subtype").asNameObject();
	}

	public final void markForceLoad() {
		this.forceLoad = true;
	}

	public final FontProgram getProgram() {
		return this.program;
	}

	@Override
	public final boolean isEmbedded() {
		// Reports the embeddedOnly flag, not fontFileEmbedded.
		return this.embeddedOnly;
	}

	@Override
	public final PdfName getFontProgramType() {
		if (this.getDictionary() != null && this.getDictionary().containsKey("BaseFont")) {
			return this.getDictionary().get("BaseFont").asNameObject();
		}
		return null;
	}

	@Override
	public boolean isSymbolic() {
		// ensureLoaded uses this to decide whether to read the font's own streams instead of the
		// font cache.
		return !this.embeddedOnly && this.fontFileEmbedded;
	}

	@Override
	public boolean isFixedPitch() {
		// Triggers resolution and reports whether a real file or program was found.
		this.ensureLoaded();
		return this.found;
	}

	@Override
	public final boolean isBold() {
		return this.getFontFile() instanceof CidFontFile;
	}

	public final void clearForceLoad() {
		this.forceLoad = false;
	}

	@Override
	public final String getBaseFontName() {
		if (this.baseFontName == null) {
			this.parseName();
		}
		return this.baseFontName;
	}

	@Override
	public final boolean isCustomEncoding() {
		if (this.baseFontName == null) {
			this.parseName();
		}
		return this.customEncoding;
	}

	@Override
	public final FontEncoding getGlyphMapper() {
		if (this.encoding == null) {
			// Created once and then cached; later changes to the font do not rebuild it.
			this.encoding = EncodingFactory.create(this);
		}
		return this.encoding;
	}

	public final void setDescriptor(final FontDescriptor descriptor) {
		this.getDictionary().put("FontDescriptor", descriptor);
		this.descriptor = descriptor;
	}

	@Override
	public final PdfName getType() {
		return this.getDictionary().get("Type").asNameObject();
	}

	public final CidFontFile getExistingFile() {
		return PdfCollection.of(this.getDictionary()).getFile(this);
	}

	@Override
	public boolean canEncodeText(final String s, final PdfString[] array) {
		return this.encodeInto(new TextHolder(s), array);
	}

	@Override
	public final FontFileRef getGlyphProgram() {
		this.ensureLoaded();
		// Null unless resolution went through a substitute program or a cache lookup for one.
		return this.cachedFileRef;
	}

	@Override
	public double toGlyphSpace(final double n) {
		if (this.getDescriptor() == null || this.getDescriptor().getFontBBox() == null) {
			return 0.0;
		}
		// Scales by bounding-box width per 1000 units: width 2000 and n 12 give 24.0. It returns
		// 0.0 without a descriptor or box.
		return this.getDescriptor().getFontBBox().getWidth() / 1000.0 * n;
	}

	public final void clearCache() {
		// Only fontFile and fileRef are dropped; program and cachedFileRef are kept while the font
		// is resolved again at once.
		this.fontFile = null;
		this.fileRef = null;
		this.ensureLoaded();
	}

	@Override
	public void setEmbedded(final boolean fontFileEmbedded) {
		// Once a collected file exists only the flag changes; turning it off resets the owner of a
		// DescendantFont, or the font itself.
		if (this.getExistingFile() != null) {
			this.fontFileEmbedded = fontFileEmbedded;
			if (!fontFileEmbedded) {
				if (this instanceof DescendantFont) {
					((DescendantFont) this).getOwner().resetState();
				} else {
					this.resetState();
				}
			}
			return;
		}
		// Nothing is embedded when no file was found, when a program stands in, or for
		// embedded-only fonts.
		if (!this.isFixedPitch() || this.hasUnicodeMap() || this.embeddedOnly) {
			return;
		}
		if (fontFileEmbedded) {
			if (!this.fontFileEmbedded) {
				if (this.getDescriptor() != null) {
					if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile")) {
						this.getDescriptor().getFontFileDictionary().remove("FontFile");
					}
					if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile2")) {
						this.getDescriptor().getFontFileDictionary().remove("FontFile2");
					}
					if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile3")) {
						this.getDescriptor().getFontFileDictionary().remove("FontFile3");
					}
				}
				byte[] bytes = null;
				PdfDictionary pdfDictionary = null;
				// Two specific font names share one stream per context, keyed by font name, unless
				// the encoding is custom or the file is CID, so the bytes are read and stored only
				// once.
				if (("Times New Roman".equals(this.getFontFile().getName()) || "MS Gothic".equals(this.getFontFile().getName())) && !this.isCustomEncoding() && !(this.getFontFile() instanceof CidFontFile)) {
					final Object[] array = {null};
					final boolean b = !this.getContext().getFonts().getCache().tryGet(this.getFontFile().getName(), array);
					Object cached = array[0];
					if (b) {
						bytes = this.readFontBytes();
						if (bytes != null) {
							final PdfContextHolder stream = FontObjects.createStream(this, 2, bytes);
							cached = stream;
							stream.put("Length1", FontObjects.toPdfNumber(bytes.length));
							this.getContext().getFonts().getCache().store(this.getFontFile().getName(), cached);
						}
					}
					if (cached != null) {
						// A stream taken from the cache is reused through an anonymous copy of its
						// stream object.
						pdfDictionary = ((PdfContextHolder) cached).getStreamObject().asAnonymous();
					}
				} else {
					bytes = this.readFontBytes();
					if (bytes != null) {
						pdfDictionary = FontObjects.createStream(this, 2, bytes);
						pdfDictionary.put("Length1", FontObjects.toPdfNumber(bytes.length));
					}
				}
				// Without bytes, found becomes false and nothing is attached, and the old
				// font-file entries are already gone.
				if (pdfDictionary == null) {
					this.found = false;
					return;
				}
				this.attachFontFile(FontObjects.wrap(this, this.getTrailer().getDocument(), 0, pdfDictionary));
				this.fontFileEmbedded = true;
			}
		} else {
			if (this.getDescriptor() != null) {
				if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile")) {
					final FunctionContext parentObject = this.getDescriptor().getFontFileDictionary().get("FontFile").getParentObject();
					if (parentObject != null) {
						// Each indirect font-file object is released from the trailer before its
						// entry is removed, and fileRef is cleared so the font resolves again.
						this.getTrailer().release(parentObject);
					}
					this.getDescriptor().getFontFileDictionary().remove("FontFile");
				}
				if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile2")) {
					final FunctionContext parentObject2 = this.getDescriptor().getFontFileDictionary().get("FontFile2").getParentObject();
					if (parentObject2 != null) {
						this.getTrailer().release(parentObject2);
					}
					this.getDescriptor().getFontFileDictionary().remove("FontFile2");
				}
				if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile3")) {
					final FunctionContext parentObject3 = this.getDescriptor().getFontFileDictionary().get("FontFile3").getParentObject();
					if (parentObject3 != null) {
						this.getTrailer().release(parentObject3);
					}
					this.getDescriptor().getFontFileDictionary().remove("FontFile3");
				}
				this.fileRef = null;
			}
			this.fontFileEmbedded = fontFileEmbedded;
		}
	}

	@Override
	public double toTextSpace(final double n) {
		if (this.getDescriptor() == null || this.getDescriptor().getWidths() == null) {
			return 0.0;
		}
		// Same scaling as toGlyphSpace but with the Widths width; 0.0 when it is missing.
		return this.getDescriptor().getWidths().getWidth() / 1000.0 * n;
	}

	@Override
	public final boolean hasUnicodeMap() {
		this.ensureLoaded();
		// True only when resolution produced a program.
		return this.program != null;
	}

	public boolean encodeInto(final TextHolder textHolder, final PdfString[] array) {
		// Always reports success; the caller's array must hold at least one slot for the encoded
		// string.
		array[0] = FontObjects.encodeText(this.getGlyphMapper().encode(textHolder.content), this, false);
		return true;
	}

	@Override
	public FontDescriptor getDescriptor() {
		// The condition reduces to the dictionary holding FontDescriptor; an indirect entry uses
		// its parent object, a direct one is wrapped first.
		if (this.descriptor == null && this.getDictionary() != null && ((!this.embeddedOnly && this.getDictionary().containsKey("FontDescriptor")) || this.getDictionary().containsKey("FontDescriptor"))) {
			final PdfObject item = this.getDictionary().get("FontDescriptor");
			this.descriptor = FontObjects.createDescriptor(this, item.isIndirectObject() ? item.getParentObject() : FontObjects.wrap(this, this.getTrailer().getDocument(), 0, item));
		}
		return this.descriptor;
	}

	public final int embedFontFile() {
		// Returns -1 when already embedded, 0 on any failure after setError, otherwise the size of
		// the new font-file object.
		if (this.fontFileEmbedded) {
			return -1;
		}
		// Existing font-file entries are removed first, so a failed embed leaves the descriptor
		// with none.
		if (this.getDescriptor() != null) {
			if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile")) {
				this.getDescriptor().getFontFileDictionary().remove("FontFile");
			}
			if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile2")) {
				this.getDescriptor().getFontFileDictionary().remove("FontFile2");
			}
			if (this.getDescriptor().getFontFileDictionary().containsKey("FontFile3")) {
				this.getDescriptor().getFontFileDictionary().remove("FontFile3");
			}
		}
		if (this.getFontFile() == null) {
			this.setError("Can't load font");
			return 0;
		}
		// forceLoad bypasses the license check; fonts holding a license use LicensePolicy, all
		// others a permissive policy.
		final boolean allowEmbedding = this.forceLoad || (Operators.isInstance(this.getFontFile(), FontLicenseHolder.class) ? new LicensePolicy(Operators.cast(this.getFontFile(), FontLicenseHolder.class)) : new PermissivePolicy()).isEmbeddable();
		if (!allowEmbedding) {
			this.setError("Font embedding is prohibited because of font license restrictions");
			return 0;
		}
		byte[] bytes = null;
		PdfDictionary pdfDictionary = null;
		if (("Times New Roman".equals(this.getFontFile().getName()) || "MS Gothic".equals(this.getFontFile().getName())) && !this.isCustomEncoding() && !(this.getFontFile() instanceof CidFontFile)) {
			final PdfContextHolder[] array = {null};
			final boolean b = !this.getContext().getFonts().getCache().tryGet(this.getFontFile().getName(), array);
			PdfContextHolder stream = array[0];
			if (b) {
				bytes = this.readFontBytes();
				if (bytes != null) {
					stream = FontObjects.createStream(this, 2, bytes);
					stream.put("Length1", FontObjects.toPdfNumber(bytes.length));
					this.getContext().getFonts().getCache().store(this.getFontFile().getName(), stream);
				}
			}
			if (stream != null) {
				pdfDictionary = stream.getStreamObject().asAnonymous();
			}
		} else {
			bytes = this.readFontBytes();
			if (bytes != null) {
				pdfDictionary = FontObjects.createStream(this, 2, bytes);
				pdfDictionary.put("Length1", FontObjects.toPdfNumber(bytes.length));
			}
		}
		if (pdfDictionary != null) {
			final FunctionContext fontFileObject = FontObjects.wrap(this, this.getTrailer().getDocument(), 0, pdfDictionary);
			// The size is read before the object is attached.
			final int size = fontFileObject.getSize();
			this.attachFontFile(fontFileObject);
			this.fontFileEmbedded = true;
			return size;
		}
		this.found = false;
		this.setError("Can't load font");
		return 0;
	}

	public final void setFontFile(final FontFile fontFile) {
		// Replaces any resolved state: no program, found true, fileRef taken from the given file;
		// cachedFileRef is left as it was.
		this.program = null;
		this.found = true;
		this.fontFile = fontFile;
		this.fileRef = fontFile.getFileRef();
	}

	@Override
	public FontFile getFontFile() {
		this.ensureLoaded();
		// A file already collected for this dictionary always wins over resolution.
		if (this.getExistingFile() != null) {
			return this.getExistingFile();
		}
		if (this.fontFile == null && this.fileRef != null) {
			try {
				this.fontFile = FontObjects.loadFontFile(this.getContext(), this.fileRef);
			} catch (RuntimeException ex) {
				try {
					// If loading fails, the FontFile2 stream is tried as kind 0, and if that fails
					// too a substitute program is used with found set false.
					this.fileRef = FontFileRef.create(new FontStreamSource(this.getDescriptor().getFontFile2().getStreamPath()), 0);
					this.fontFile = FontObjects.loadFontFile(this.getContext(), this.fileRef);
				} catch (RuntimeException ex2) {
					this.found = false;
					this.fileRef = (this.program = FontProgramFactory.create(this)).getFileRef();
					this.cachedFileRef = null;
					// This last load has no further fallback.
					this.fontFile = FontObjects.loadFontFile(this.getContext(), this.fileRef);
				}
			}
		}
		return this.fontFile;
	}

	@Override
	public final FontFileRef getFileRef() {
		this.ensureLoaded();
		return this.fileRef;
	}

	@Override
	public final String getSubtype() {
		if (this.subtype == null) {
			this.parseName();
		}
		return this.subtype;
	}

	@Override
	public final void clearCache2() {
		final FontFile fontFile = this.getFontFile();
		boolean customEncoding;
		// Only files whose kind is not 2 and that have no license take this path: the file type is
		// registered, BaseFont gets a random subset tag and the font is embedded.
		if (fontFile.getKind() != 2 && (!(fontFile instanceof FontLicenseHolder) || ((FontLicenseHolder) fontFile).getLicense() == null)) {
			PdfCollection.of(this.getDictionary()).addFontFile(this, fontFile.getFileType());
			this.setBaseFont(FontObjects.toPdfObject(FontObjects.toPdfString(withSubsetPrefix(fontFile.getName()))));
			customEncoding = true;
			// setBaseFont has cleared the cached names, so isCustomEncoding inside setEmbedded
			// re-parses the tagged name and already sees true, which skips the shared-stream path.
			this.setEmbedded(true);
		} else {
			customEncoding = false;
		}
		this.customEncoding = customEncoding;
	}

	protected final void setFontFileEmbedded(final boolean fontFileEmbedded) {
		this.fontFileEmbedded = fontFileEmbedded;
	}

	/**
	 * Receives the wrapped font-file stream from reset, setEmbedded and embedFontFile; callers set
	 * fontFileEmbedded only after it returns.
	 */
	public abstract void attachFontFile(final FunctionContext p0);

	protected final void setEmbeddedOnly(final boolean embeddedOnly) {
		// Affects isEmbedded, isSymbolic, the ensureLoaded branch and which loader getCharEncoding
		// uses.
		this.embeddedOnly = embeddedOnly;
	}

	@Override
	public final FontFile getCharEncoding() {
		this.ensureLoaded();
		// Built once, only when a program exists and a cached file was found; otherwise it stays
		// null.
		if (this.resolvedFile == null && this.hasUnicodeMap()) {
			if (this.cachedFileRef != null) {
				this.resolvedFile = (this.embeddedOnly ? FontObjects.loadOpenFile(this.cachedFileRef) : FontObjects.loadFontFile(this.getContext(), this.cachedFileRef));
			}
		}
		return this.resolvedFile;
	}
	static {
		// lock must exist before withSubsetPrefix can synchronize on it.
		EmbeddedFont.lock = new Object();
		subtypeNames = new StringList("CIDFontType2", "TrueType", "Type1C", "CIDFontType0C", "OpenType");
	}
}
