// Stand-in for media3's PlayerView: a plain FrameLayout.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds no player or child views, unlike media3's PlayerView, which builds its own content views.
 */
public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }
}
