/*
 * Declares a page content stream that can be attached to a page container and may carry
 * encryption. It exposes raw or decoded contents, its stream dictionary, stream data replaceable
 * with a compressed or uncompressed flag, a font map and the document root.
 */
package pdf.page;

import app.pdf.cos.Container;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionNode;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfDictionary;
import pdf.engine.core.document.objects.security.Encryption;
import pdf.engine.core.runtime.fonts.FontMap;

public interface PageStream extends FunctionContext {
	void attach(Container page);

	Encryption getEncryption();

	StreamContents getDecodedContents(boolean decompress);

	void decompress();

	void setEncryption(Encryption encryption, boolean addToDocument);

	@Override
	FunctionNode getContext();

	StreamContents getContents();

	FunctionContext getStreamDictionary();

	void setStreamData(byte[] data, boolean isCompressed);

	PdfContextHolder getContextHolder();

	FontMap getFontMap();

	PdfDictionary getDocumentRoot();
}
