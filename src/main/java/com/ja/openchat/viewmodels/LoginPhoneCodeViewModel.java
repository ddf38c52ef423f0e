package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.ja.openchat.ui.login.RegisterFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/** Checks the code sent for phone sign-in; a known number goes to the main screen, a new one to register. */
public class LoginPhoneCodeViewModel extends BaseViewModel {
    public final UIChangeObservable uc = new UIChangeObservable();
    public final ObservableField<String> sentTip = new ObservableField<>();
    private String phone;
    private CountDownTimer timer;

    public final BindingCommand resendOnClickCommand = new BindingCommand(() ->
            TelegramManager.getTelegramManager().sendPhone(getApplication(), phone, SignIn.result(this, () ->
                    timer = SignIn.countDown(getApplication(), uc.timerEvent, R.string.resend_verify_code))));

    public static class UIChangeObservable {
        public final SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    public LoginPhoneCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setData(Bundle bundle) {
        phone = bundle != null ? bundle.getString("phone") : null;
        sentTip.set(getApplication().getString(R.string.code_sent_to, phone));
        uc.timerEvent.setValue(getApplication().getString(R.string.resend_verify_code));
    }

    public void check(String code) {
        TelegramManager.getTelegramManager().checkCode(getApplication(), code, SignIn.result(this, () -> {
            if (UserInfo.getUserInfo() != null) {
                SignIn.startMain(getApplication());
            } else {
                startContainerActivity(RegisterFragment.class.getCanonicalName());
                finish();
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (timer != null) timer.cancel();
    }
}
