/*
 * Backs an AbstractList with an ArrayList, counts additions in length, and refuses them once
 * readOnly is set.
 */
package collections;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A list that a caller fills with add and then seals as read-only.
 */
public class BuildableList extends AbstractList<Object> {
    /**
     * A shared empty instance. The static block below marks it read-only right after construction,
     * so adding to it throws.
     */
    public static final BuildableList EMPTY = new BuildableList();

    static {
        EMPTY.readOnly = true;
    }

    public BuildableList parent;
    public boolean readOnly;
    /**
     * size reports this counter rather than the backing list's size, and only add(int, Object)
     * increments it.
     */
    public int length;
    private final ArrayList<Object> items = new ArrayList<>();

    public void ensureMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public void add(int index, Object item) {
        ensureMutable();
        // AbstractList.add(Object) calls this with index size(), so plain appends pass the same
        // read-only check.
        items.add(index, item);
        length++;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return length;
    }
}
