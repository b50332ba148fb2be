package app.geo.layer.engine.core.base.lists;

import java.util.ArrayList;

/**
 * A growable buffer of list items.
 */
public final class ListBuffer extends ArrayList<Object> {
}
