/*
 * Keeps the list and the selected value exactly as given. getItems returns the same list reference
 * that was passed in, so changes made by its owner show through, and the selected value is matched
 * against the items by its callers.
 */
package lists;

import java.util.List;

/**
 * The options a setting offers and the one selected.
 */
public class OptionList {
    private final List<Object> items;
    private final Object selected;

    public OptionList(List<Object> items, Object selected) {
        this.items = items;
        this.selected = selected;
    }

    public List<Object> getItems() {
        return items;
    }

    public Object getSelected() {
        return selected;
    }
}
