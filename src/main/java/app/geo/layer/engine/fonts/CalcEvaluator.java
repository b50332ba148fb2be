/*
 * Function context that adds formula options, a cell reference and a parent reference, and narrows
 * getContext to a FunctionNode.
 */
package app.geo.layer.engine.fonts;

import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionNode;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfString;

public interface CalcEvaluator extends FunctionContext {
    PdfNumber getFormulaOptions();

    @Override
    FunctionNode getContext();

    PdfString getCellRef();

    PdfString getParentRef();
}
