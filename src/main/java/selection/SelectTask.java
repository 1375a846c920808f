/*
 * Pairs an AdapterView with the item position to select in it; both are fixed at construction.
 */
package selection;

import android.widget.AdapterView;

public final class SelectTask {
    public final AdapterView<?> view;
    public final int position;

    public SelectTask(AdapterView<?> view, int position) {
        this.view = view;
        this.position = position;
    }
}
