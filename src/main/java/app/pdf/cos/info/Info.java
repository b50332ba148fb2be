package app.pdf.cos.info;

/**
 * The document information record of a dictionary holder.
 */
public interface Info {
}
