/*
 * Holds the holder for a vertical grid; ActionRunnable's case 5 selects its first row.
 */
package grid;

import app.holder.ValueRef;

import com.fongmi.android.tv.ui.custom.CustomVerticalGridView;

public final class GridTask {
    public final ValueRef<CustomVerticalGridView> binding;

    public GridTask(ValueRef<CustomVerticalGridView> binding) {
        this.binding = binding;
    }
}
