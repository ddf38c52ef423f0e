/*
 * Titled settings screen with no body text, built by PlainScreen.TitledFragment.
 */
package com.ja.openchat.ui.me;

import com.ja.openchat.R;

public class NotificationSoundSetFragment extends PlainScreen.TitledFragment {
    public NotificationSoundSetFragment() {
        super(R.string.me_notification_sound);
    }
}
