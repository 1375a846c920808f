/*
 * A plain bean whose only state is the activated flag, false until set.
 */
package com.fongmi.android.tv.bean;

public class Episode {
    private boolean activated;

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
