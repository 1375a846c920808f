/*
 * A subclass of OptionList that adds no behaviour and only gives choice lists their own type.
 */
package lists;

import java.util.List;

/**
 * The choices a setting offers and the one selected.
 */
public final class ChoiceList extends OptionList {
    public ChoiceList(List<Object> items, Object selected) {
        super(items, selected);
    }
}
