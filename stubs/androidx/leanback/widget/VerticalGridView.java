// Stand-in for leanback's VerticalGridView: a RecyclerView that keeps its selected position.
package androidx.leanback.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalGridView extends RecyclerView {
    private int selectedPosition;

    public VerticalGridView(Context context) {
        super(context);
    }

    /**
     * Only stores the value, unlike leanback's VerticalGridView, which also scrolls the grid to
     * that position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
