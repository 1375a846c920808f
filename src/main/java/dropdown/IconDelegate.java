/*
 * Wraps a Checkable icon; setIconChecked forwards directly to its setChecked.
 */
package dropdown;

import android.widget.Checkable;

public class IconDelegate {
    public final Checkable icon;

    public IconDelegate(Checkable icon) {
        this.icon = icon;
    }

    public void setIconChecked(boolean checked) {
        icon.setChecked(checked);
    }
}
