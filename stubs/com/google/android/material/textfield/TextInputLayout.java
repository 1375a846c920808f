// Stand-in for material's TextInputLayout: a LinearLayout holding one inner view it creates.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final View oOoO0OoO0oOo0oOo;

    public TextInputLayout(Context context) {
        super(context);
        oOoO0OoO0oOo0oOo = new View(context);
        addView(oOoO0OoO0oOo0oOo);
    }
}
