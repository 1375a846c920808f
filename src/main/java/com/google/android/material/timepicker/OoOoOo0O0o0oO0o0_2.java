package com.google.android.material.timepicker;

/**
 * A callback that the caller hands to the runnable's case 0.
 */
public interface OoOoOo0O0o0oO0o0_2 {
    void OoOoOo0O0o0oO0o0();
}
