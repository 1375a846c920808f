/*
 * Holds the CustomRecyclerView passed at construction in a public final field and adds no
 * behaviour.
 */
package settings;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

public final class OptionDialog {
    public final CustomRecyclerView recycler;

    public OptionDialog(CustomRecyclerView recycler) {
        this.recycler = recycler;
    }
}
