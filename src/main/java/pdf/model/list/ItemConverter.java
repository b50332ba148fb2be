package pdf.model.list;

/**
 * Converts the items of a list.
 */
public interface ItemConverter {
}
