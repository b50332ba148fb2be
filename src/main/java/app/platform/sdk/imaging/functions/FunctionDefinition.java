package app.platform.sdk.imaging.functions;

import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionNode;

/**
 * A PDF function.
 */
public interface FunctionDefinition extends FunctionContext {
    /**
     * The input dimension of function.
     * <returns>The input dimension of function.</returns>
     */
    int getInputDimension();

    /**
     * The output dimension of function.
     * <returns>The output dimension of function.</returns>
     */
    int getOutputDimension();

    /**
     * The domain of function.
     * <returns>The domain of function.</returns>
     */
    double[] getDomain();

    @Override
    FunctionNode getContext();
}
