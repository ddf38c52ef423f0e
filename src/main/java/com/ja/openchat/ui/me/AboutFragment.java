/*
 * Plain titled screen whose only text is the app's version name, formatted into the me_version
 * string.
 */
package com.ja.openchat.ui.me;

import com.ja.openchat.BuildConfig;
import com.ja.openchat.R;

public class AboutFragment extends PlainScreen.TitledFragment {
    public AboutFragment() {
        super(R.string.me_about);
    }

    @Override
    CharSequence text() {
        return getString(R.string.me_version, BuildConfig.VERSION_NAME);
    }
}
