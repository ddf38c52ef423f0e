/*
 * Drives phone sign-in. getCode checks the number and the agreement tick, then sends the full
 * number to the core. Through the callback built by SignIn.result, it starts a resend countdown
 * and opens the code screen with that number. The countdown timer lives here and is cancelled when
 * the view model is cleared.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.ja.openchat.ui.login.LoginPhoneCodeFragment;
import com.zy.openchat.core.manager.TelegramManager;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/** Phone sign-in: the number, its country, the agreement tick and the get-code button. */
public class LoginByPhoneViewModel extends CountryViewModel {
    public final UIChangeObservable uc = new UIChangeObservable();
    public final ObservableField<String> userPhone = new ObservableField<>("");
    public final ObservableField<Boolean> isRead = new ObservableField<>(false);
    /**
     * Set only inside the callback given to SignIn.result and null until then, which is why
     * onCleared checks it.
     */
    private CountDownTimer timer;

    public final BindingCommand isReadOnClickCommand = new BindingCommand(() -> isRead.set(!isRead.get()));
    public final BindingCommand getCodeOnClickCommand = new BindingCommand(this::getCode);

    public static class UIChangeObservable {
        public final SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    public LoginByPhoneViewModel(@NonNull Application application) {
        super(application, null);
    }

    private void getCode() {
        // The checks run in order, so an empty number is reported before a missing agreement tick.
        if (TextUtils.isEmpty(userPhone.get())) {
            toast(R.string.input_phone_hint);
            return;
        }
        if (!isRead.get()) {
            toast(R.string.please_agree_first);
            return;
        }
        // The typed number is combined with the picked country, and the same combined string goes
        // to the code screen under the key phone.
        String phone = SignIn.phone(country.get(), userPhone.get());
        TelegramManager.getTelegramManager().sendPhone(getApplication(), phone, SignIn.result(this, () -> {
            timer = SignIn.countDown(getApplication(), uc.timerEvent, R.string.verify_code);
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            startContainerActivity(LoginPhoneCodeFragment.class.getCanonicalName(), bundle);
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the countdown, so it no longer posts to timerEvent once the view model is gone.
        if (timer != null) timer.cancel();
    }
}
