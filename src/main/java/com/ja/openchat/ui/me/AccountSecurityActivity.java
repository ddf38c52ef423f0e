/*
 * Titled screen with a header only; PlainScreen supplies the layout and language setup.
 */
package com.ja.openchat.ui.me;

import com.ja.openchat.R;

public class AccountSecurityActivity extends PlainScreen.TitledActivity {
    public AccountSecurityActivity() {
        super(R.string.me_account_security);
    }
}
