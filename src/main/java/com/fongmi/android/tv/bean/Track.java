/*
 * A bean holding one selection flag, false until setSelected changes it.
 */
package com.fongmi.android.tv.bean;

public class Track {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
