// Stand-in for media3's DefaultTimeBar: a View whose scrubbing can be ended.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public boolean scrubbing;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    /**
     * Ends scrubbing; the flag says whether the scrub was canceled.
     */
    public void stopScrubbing(boolean canceled) {
        // Ignores canceled and tells no listener, unlike media3's DefaultTimeBar, which reports
        // the end of scrubbing to its listeners.
        scrubbing = false;
    }
}
