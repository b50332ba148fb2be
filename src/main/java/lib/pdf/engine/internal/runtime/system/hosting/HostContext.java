package lib.pdf.engine.internal.runtime.system.hosting;

/**
 * The host a list works in.
 */
public interface HostContext {
}
