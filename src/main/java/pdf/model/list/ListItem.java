package pdf.model.list;

/**
 * An item of an ObjectList.
 */
public interface ListItem {
}
