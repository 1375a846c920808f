// Stand-in for androidx CoordinatorLayout: a plain ViewGroup, used here only as a parameter type.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    /**
     * Places no children, unlike androidx CoordinatorLayout, which positions its children here.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
