/*
 * Converts dp to pixels using the system display density and rounds to the nearest pixel: 10 dp at
 * density 1.5 gives 15.
 */
package ui;

import android.content.res.Resources;

public final class Dimens {
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
