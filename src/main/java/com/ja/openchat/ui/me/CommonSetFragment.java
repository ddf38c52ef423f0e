/*
 * Titled settings screen with no body text, built by PlainScreen.TitledFragment.
 */
package com.ja.openchat.ui.me;

import com.ja.openchat.R;

public class CommonSetFragment extends PlainScreen.TitledFragment {
    public CommonSetFragment() {
        super(R.string.me_common_set);
    }
}
