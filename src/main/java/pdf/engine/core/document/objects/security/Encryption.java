package pdf.engine.core.document.objects.security;

/**
 * The security record of a document root.
 */
public interface Encryption {
}
