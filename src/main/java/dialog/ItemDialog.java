/*
 * Pairs a holder for a recycler view with a holder for a row index. When run, ActionRunnable
 * selects that index in the view.
 */
package dialog;

import app.holder.DataRef;
import app.holder.ValueRef;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

public final class ItemDialog {
    public final ValueRef<CustomRecyclerView> holder;
    public final DataRef<Integer> binding;

    public ItemDialog(ValueRef<CustomRecyclerView> holder, DataRef<Integer> binding) {
        this.holder = holder;
        this.binding = binding;
    }
}
