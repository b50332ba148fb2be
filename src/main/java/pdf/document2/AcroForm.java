package pdf.document2;

/**
 * The information and form record of a document model.
 */
public interface AcroForm {
}
