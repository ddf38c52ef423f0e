/*
 * Fills two hooks of the inherited code-check flow: onPhoneSet labels the timer for resending, and
 * onCodeOk sends the user on to the next screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ja.openchat.R;
import com.ja.openchat.ui.login.RegisterFragment;
import com.zy.openchat.core.model.user.UserInfo;

/** Checks the code sent for phone sign-in; a known number goes to the main screen, a new one to register
 * with the verified phone. */
public class LoginPhoneCodeViewModel extends PhoneCodeViewModel {
    public LoginPhoneCodeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onPhoneSet() {
        uc.timerEvent.setValue(getApplication().getString(R.string.resend_verify_code));
    }

    @Override
    protected void onCodeOk() {
        // A stored UserInfo marks an existing account. Otherwise registration is opened with the
        // inherited phone and this screen is closed, so back does not return to it.
        if (UserInfo.getUserInfo() != null) {
            SignIn.startMain();
        } else {
            Bundle verified = new Bundle();
            verified.putString("phone", phone);
            startContainerActivity(RegisterFragment.class.getCanonicalName(), verified);
            finish();
        }
    }
}
