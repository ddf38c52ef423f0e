/*
 * Titled settings screen with no body text, built by PlainScreen.TitledFragment.
 */
package com.ja.openchat.ui.me;

import com.ja.openchat.R;

public class DataStorageFragment extends PlainScreen.TitledFragment {
    public DataStorageFragment() {
        super(R.string.me_data_storage);
    }
}
