/*
 * One no-argument method, invoked each time the holding action runs.
 */
package com.google.android.material.timepicker;

/**
 * A callback that the caller hands to the runnable's case 0.
 */
public interface Callback {
    void invoke();
}
