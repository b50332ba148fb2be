/*
 * Assembles a parsing context around a token reader. The reader is wrapped in a DocumentTrailer,
 * and ObjectFactory builds a component that supplies the codec context and the root node, plus a
 * separate function context. The getters expose these objects; the parser is its own delegate and
 * has an empty name.
 */
package app.pdf.cos;

import app.core.factory.ObjectFactory;
import app.core.runtime.lang.io.MemoryStream;
import app.core.trailer.DocumentTrailer;
import app.core.trailer.Trailer;
import app.pdf.codec.CodecContext;
import app.parser.token.TokenReader;

public final class Parser implements Trailerable {

	private DocumentTrailer source;
	private PdfContextObject scanner;
	private FunctionNode context;


	public Parser() {
		// With no reader given, parsing runs over an empty in-memory stream.
		this(ObjectFactory.createTokenReader( new MemoryStream(), true));
	}


	public Parser(final TokenReader reader) {
		source = new DocumentTrailer(this, reader);

		// On prépare le scanner à utiliser
		scanner = (PdfContextObject) ObjectFactory.createComponent( 11, this, source);

		context = ObjectFactory.createContext();
	}


	@Override
	public final Trailer getTrailer( ) {
		return source;
	}


	@Override
	public final CodecContext getCodecContext( ) {
		return scanner.getCodecContext( );
	}


	@Override
	public final FunctionNode getContext( ) {
		return context;
	}


	@Override
	public final Trailerable getDelegate( ) {
		return this;
	}


	@Override
	public final RootNode getRoot( ) {
		return scanner.getRoot( );
	}


	@Override
	public final String getName( ) {
		return "";
	}

}
