/*
 * Reads the Android API level once, when the class loads. Any Throwable raised while reading, for
 * example where Build is unavailable, leaves the value null.
 */
package platform;

import android.os.Build;

public final class RuntimeVersion {
    /**
     * The Android API level, or null on a plain JVM.
     */
    public static final Integer version = read();

    private static Integer read() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable e) {
            return null;
        }
    }
}
