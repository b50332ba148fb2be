/*
 * Pairs a text label with an array of Record items. The array is kept as passed, so later edits to
 * it show through getItems.
 */
package app.geo.layer.core.model;

public class Container2 extends EntityBase {
    private String label;
    private Record[] items;

    public final void setItems(Record[] value) {
        items = value;
    }

    public final Record[] getItems() {
        return items;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }
}
