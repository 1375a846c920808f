/*
 * Wraps a single CustomRecyclerView so other code can reach it through one final field.
 */
package binding;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

public final class ListBinding {
    public final CustomRecyclerView recycler;

    public ListBinding(CustomRecyclerView recycler) {
        this.recycler = recycler;
    }
}
