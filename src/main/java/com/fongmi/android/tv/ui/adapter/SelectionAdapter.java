/*
 * Holds a public, mutable selected position given at construction.
 */
package com.fongmi.android.tv.ui.adapter;

public class SelectionAdapter {
    public int selectedPosition;

    public SelectionAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
