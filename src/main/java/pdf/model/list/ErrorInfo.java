package pdf.model.list;

/**
 * The error object a NameTable gives for its nodes.
 */
public interface ErrorInfo {
}
