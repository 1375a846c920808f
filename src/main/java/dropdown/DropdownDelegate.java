/*
 * Adds the dropdown view and a popupShowing flag to IconDelegate. ActionRunnable's case 26 keeps
 * that flag and the icon in step with the popup.
 */
package dropdown;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public final class DropdownDelegate extends IconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public DropdownDelegate(Checkable icon, AutoCompleteTextView autoCompleteView) {
        super(icon);
        this.autoCompleteView = autoCompleteView;
    }
}
