/*
 * Pairs a holder for the episode list with a holder for the vertical grid. ActionRunnable reads
 * both at run time, scanning the list for the activated episode and selecting its row in the grid.
 */
package dialog;

import androidx.leanback.widget.VerticalGridView;

import app.holder.ValueRef;

import com.fongmi.android.tv.bean.Episode;

import java.util.ArrayList;

public final class EpisodeDialog {
    public final ValueRef<ArrayList<Episode>> adapter;
    public final ValueRef<VerticalGridView> binding;

    public EpisodeDialog(ValueRef<ArrayList<Episode>> adapter, ValueRef<VerticalGridView> binding) {
        this.adapter = adapter;
        this.binding = binding;
    }
}
