/*
 * Declares a page as a document object that exposes its context node, its page resources and its
 * page attributes.
 */
package pdf.page;

import app.pdf.cos.FunctionNode;
import app.pdf.cos.Trailerable;
import pdf.engine.core.document.pages.resources.PageResources;

public interface Page extends Trailerable {
	@Override
	FunctionNode getContext();

	PageResources getPageResources();

	PageAttributes getPageAttributes();
}
