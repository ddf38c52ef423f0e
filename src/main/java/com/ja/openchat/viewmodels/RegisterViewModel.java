/*
 * The form lives in ObservableFields bound to the layout. The commands toggle the clear and
 * password-eye buttons and flip the two show-password events. sendCode sends the country-prefixed
 * number to the chat core and starts a countdown when the send succeeds. register checks each
 * required field, compares the two passwords and sends the registration; on success
 * SignIn.startMain replaces the task with the main screen. After setVerifiedPhone receives a
 * number, the phone and code rows are hidden and not checked, and that number is sent instead.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/** Registration: phone with its code, a name and the password typed twice; success signs the new account in. */
public class RegisterViewModel extends CountryViewModel {
    public final UIChangeObservable uc = new UIChangeObservable();
    public final ObservableField<String> userPhone = new ObservableField<>("");
    public final ObservableField<String> userCode = new ObservableField<>("");
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> password1 = new ObservableField<>("");
    public final ObservableInt phoneViewVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt inviterViewVisibility = new ObservableInt(View.GONE);
    public final ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    public final ObservableInt pwdBtnVisibility = new ObservableInt(View.INVISIBLE);
    public final ObservableInt pwdBtnVisibility1 = new ObservableInt(View.INVISIBLE);
    private CountDownTimer timer;
    /**
     * Null unless setVerifiedPhone set it. While it is set, register skips the phone and code
     * checks.
     */
    private String verifiedPhone;

    public final BindingCommand<String> onTextChangeCommand = new BindingCommand<>((BindingConsumer<String>) s ->
            clearBtnVisibility.set(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE));
    public final BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>((BindingConsumer<Boolean>) hasFocus ->
            clearBtnVisibility.set(hasFocus && !TextUtils.isEmpty(userPhone.get()) ? View.VISIBLE : View.INVISIBLE));
    public final BindingCommand<Boolean> onPwdFocusChangeCommand = new BindingCommand<>((BindingConsumer<Boolean>) hasFocus ->
            pwdBtnVisibility.set(hasFocus ? View.VISIBLE : View.INVISIBLE));
    public final BindingCommand<Boolean> onPwdFocusChangeCommand1 = new BindingCommand<>((BindingConsumer<Boolean>) hasFocus ->
            pwdBtnVisibility1.set(hasFocus ? View.VISIBLE : View.INVISIBLE));
    public final BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(() ->
            uc.pSwitchEvent.setValue(!Boolean.TRUE.equals(uc.pSwitchEvent.getValue())));
    public final BindingCommand passwordShowSwitchOnClickCommand1 = new BindingCommand(() ->
            uc.pSwitchEvent1.setValue(!Boolean.TRUE.equals(uc.pSwitchEvent1.getValue())));
    public final BindingCommand clearUserNameOnClickCommand = new BindingCommand(() -> userPhone.set(""));
    public final BindingCommand phoneCodeClickCommand = new BindingCommand(this::sendCode);
    public final BindingCommand loginOnClickCommand = new BindingCommand(this::register);

    public static class UIChangeObservable {
        public final SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Boolean> pSwitchEvent1 = new SingleLiveEvent<>();
    }

    public RegisterViewModel(@NonNull Application application) {
        super(application, null);
    }

    /** A phone already verified by its sign-in code: its phone and code rows hide and registration uses it. */
    public void setVerifiedPhone(String phone) {
        verifiedPhone = phone;
        if (phone != null) phoneViewVisibility.set(View.GONE);
    }

    private boolean missing(String value, int tip) {
        // Blank counts as missing: null, empty and whitespace-only values such as "  " all show
        // tip and return true.
        if (!TextUtils.isEmpty(value) && !value.trim().isEmpty()) return false;
        toast(tip);
        return true;
    }

    private void sendCode() {
        if (missing(userPhone.get(), R.string.input_phone_hint)) return;
        TelegramManager.getTelegramManager().sendPhone(getApplication(), SignIn.phone(country.get(), userPhone.get()), SignIn.result(this, () -> {
            if (timer != null) timer.cancel();
            // The countdown starts only after the code was sent. A second send cancels the old
            // timer first.
            timer = SignIn.countDown(getApplication(), uc.timerEvent, R.string.verify_code);
        }));
    }

    private void register() {
        // && binds tighter than ||, so the phone and code checks run only without a verified
        // phone, while the name and password are always checked. The first missing field stops the
        // rest, so only one toast shows.
        if (verifiedPhone == null && (missing(userPhone.get(), R.string.input_phone_hint) || missing(userCode.get(), R.string.input_code_hint))
                || missing(userName.get(), R.string.input_user_name_hint) || missing(password.get(), R.string.input_password_hint)) {
            return;
        }
        // password has passed missing, so it is non-null here. password1 may hold anything,
        // including nothing typed.
        if (!password.get().equals(password1.get())) {
            toast(R.string.password_not_same);
            return;
        }
        // The code and name are trimmed. The password is sent exactly as typed, spaces included.
        TelegramManager.getTelegramManager().register(getApplication(), verifiedPhone != null ? verifiedPhone : SignIn.phone(country.get(), userPhone.get()), userCode.get().trim(),
                userName.get().trim(), password.get(), null, SignIn.result(this, SignIn::startMain));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the countdown so it does not keep posting after the view model is cleared.
        if (timer != null) timer.cancel();
    }
}
