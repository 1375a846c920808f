/*
 * A leanback VerticalGridView whose selectPosition passes the position straight to
 * setSelectedPosition, matching CustomRecyclerView's method name.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;

import androidx.leanback.widget.VerticalGridView;

public class CustomVerticalGridView extends VerticalGridView {
    public CustomVerticalGridView(Context context) {
        super(context);
    }

    public void selectPosition(int position) {
        setSelectedPosition(position);
    }
}
