// Stand-in for material's TextInputLayout: a LinearLayout holding the EditText it creates.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EditText editText;

    public TextInputLayout(Context context) {
        super(context);
        // Creates its own EditText, unlike material's TextInputLayout, which only wraps an
        // EditText added to it as a child.
        editText = new EditText(context);
        addView(editText);
    }
}
