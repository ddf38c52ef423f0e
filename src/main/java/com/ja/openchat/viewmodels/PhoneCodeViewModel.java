/*
 * setData reads the phone, shows where the code went and calls onPhoneSet, which by default sends
 * a code at once. Every request goes through SignIn.result, so progress shows until the reply and
 * errors become toasts. The resend command sends again and restarts the countdown only when the
 * send succeeds. check verifies the typed code, and onCodeOk closes the screen. Subclasses change
 * the flow by overriding onPhoneSet and onCodeOk.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** Sends a code to the "phone" argument, counts down to a resend, and checks the code typed. */
public class PhoneCodeViewModel extends BaseViewModel {
    public final UIChangeObservable uc = new UIChangeObservable();
    public final ObservableField<String> sentTip = new ObservableField<>();
    /**
     * Protected so subclasses use the same number. It is null when no bundle was given.
     */
    protected String phone;
    private CountDownTimer timer;

    public final BindingCommand resendOnClickCommand = new BindingCommand(() -> sendCode(true));

    public static class UIChangeObservable {
        public final SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    public PhoneCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setData(Bundle bundle) {
        phone = bundle != null ? bundle.getString("phone") : null;
        sentTip.set(getApplication().getString(R.string.code_sent_to, phone));
        onPhoneSet();
    }

    /** Sends the first code; the sign-in screen, whose code is already sent, offers a resend instead. */
    protected void onPhoneSet() {
        sendCode(false);
    }

    private void sendCode(boolean restartCountDown) {
        TelegramManager.getTelegramManager().sendPhone(getApplication(), phone, SignIn.result(this, () -> {
            // The first send passes false, so it never starts the countdown itself.
            if (restartCountDown) startCountDown();
        }));
    }

    public void startCountDown() {
        // A running timer is cancelled first, so two countdowns never post to timerEvent at once.
        if (timer != null) timer.cancel();
        timer = SignIn.countDown(getApplication(), uc.timerEvent, R.string.resend_verify_code);
    }

    public void check(String code) {
        TelegramManager.getTelegramManager().checkCode(getApplication(), code, SignIn.result(this, this::onCodeOk));
    }

    protected void onCodeOk() {
        ToastUtils.showShort(getApplication().getString(R.string.phone_code_ok));
        finish();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer so it does not keep posting after the view model is cleared.
        if (timer != null) timer.cancel();
    }
}
