// Stand-in for androidx RecyclerView: a ViewGroup that keeps the position it was last asked to show.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public int scrollPosition;

    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * Only records the position, unlike androidx RecyclerView, which hands it to its layout
     * manager and does nothing without one.
     */
    public void scrollToPosition(int position) {
        scrollPosition = position;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
