package app.geo.layer.runtime.dotnet.system.xml;

import java.util.ArrayList;

/**
 * The builders of a group's parts, in order.
 */
final class BuilderList extends ArrayList<GroupBuilder> {
}
