/*
 * Brings up the soft keyboard for a given view.
 */
package com.zy.openchat.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    /** Focuses the view and shows the soft keyboard for it. */
    public static void openKeyBoard(Context context, View view) {
        // Focus must be allowed first, or requestFocus can't move focus to the view and
        // showSoftInput has no focused target.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
