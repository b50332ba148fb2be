package app.geo.layer.imaging.internal.core.regex;

import app.geo.layer.core.collections.ResizableList;

import app.geo.layer.runtime.core.system.collections.ItemCollection;
import app.geo.layer.imaging.internal.core.generic.ItemEnumerable;
import app.geo.layer.runtime.core.system.collections.ItemEnumerator;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;

import java.util.Iterator;
import java.util.regex.Matcher;

/**
 * Represents a list of match groups returned by match operations.
 */
public class MatchGroupList implements ItemCollection, ItemEnumerable {

    private Match source;
    private Matcher matcher;
    private ResizableList<MatchGroup> groups;
    private ResizableList<String> groupNames;

    MatchGroupList(Match source, ResizableList<String> groupNames) {
        this.source = source;
        this.groupNames = groupNames;
        this.matcher = Match.getMatcher(source);
    }

    // Groups are built on first access.
    private ResizableList<MatchGroup> buildGroups() {
        if (this.groups == null) {
            int count = this.getGroupCount();
            this.groups = new ResizableList<>(count);

            for (int i = 0; i < count; i++) {
                String value = null;
                if (this.source.isSuccess()) {
                    value = this.matcher.group(i);
                }

                if (value == null) {
                    this.groups.add(MatchGroup.EMPTY);
                } else if (i >= this.groupNames.size()) {
                    this.groups.add(new MatchGroup(value, "", true));
                } else {
                    String captureName = this.matcher.group(0);
                    String groupName = this.groupNames.get(i);
                    this.groups.add(new MatchGroup(value, captureName, groupName, true, i));
                }
            }
        }
        return this.groups;
    }

    @Override
    public Object getItems() {
        return buildGroups();
    }


    /**
     * Returns the group at a given index.
     *
     * @param index the index of the group to return.
     * @return the group at the given index, or the empty group if the index is out of range.
     */
    public MatchGroup getGroup(int index) {
        return (index >= this.getGroupCount() || index < 0 ? MatchGroup.EMPTY
                : this.buildGroups().get(index));
    }

    @Override
    public ItemEnumerator getEnumerator() {
        return buildGroups().getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    @Override
    public void fillInto(AbstractArray dstArray, int i) {
        buildGroups().fillInto(dstArray, i);
    }

    /**
     * Represents the number of groups in the match.
     *
     * @return the number of groups in the match.
     */
    public int getGroupCount() {
        return matcher.groupCount() + 1;
    }

    @Override
    public int size() {
        return getGroupCount();
    }

}
