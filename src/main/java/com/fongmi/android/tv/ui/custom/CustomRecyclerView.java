/*
 * A RecyclerView whose selectPosition only scrolls the given position into view through
 * scrollToPosition.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public void selectPosition(int position) {
        scrollToPosition(position);
    }
}
