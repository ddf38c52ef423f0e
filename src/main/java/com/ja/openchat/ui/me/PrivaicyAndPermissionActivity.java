/*
 * Titled screen with a header only; PlainScreen supplies the layout and language setup.
 */
package com.ja.openchat.ui.me;

import com.ja.openchat.R;

public class PrivaicyAndPermissionActivity extends PlainScreen.TitledActivity {
    public PrivaicyAndPermissionActivity() {
        super(R.string.me_privacy);
    }
}
