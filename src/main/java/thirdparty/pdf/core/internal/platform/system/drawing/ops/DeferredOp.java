package thirdparty.pdf.core.internal.platform.system.drawing.ops;

/**
 * A drawing operation kept back to run later.
 */
public interface DeferredOp {
}
