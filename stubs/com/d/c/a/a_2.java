// Stand-in for NineOldAndroids view helpers in shortened form (com.d.c.a), handing on to the View properties.
package com.d.c.a;

import android.view.View;

/** View property proxy: a tells whether a proxy is needed (never here); a(view).c(y) sets the pivot Y. */
public class a_2 {
    public static final boolean a = false;
    private final View view;

    private a_2(View view) { this.view = view; }

    public static a_2 a(View view) { return new a_2(view); }

    public void c(float pivotY) { view.setPivotY(pivotY); }
    public void b(float pivotX) { view.setPivotX(pivotX); }
}
