/*
 * Backs the password sign-in screen. Bound fields hold the name, the password and the agreement
 * tick, and focus and text commands show or hide the clear and password-toggle buttons. login
 * validates the input, then calls loginByPassword. The phone-login link shows only when the
 * pre-login app config allows phone codes.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ja.openchat.R;
import com.ja.openchat.ui.login.RegisterFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/** Password sign-in: a user name (or phone number under the chosen country) and a password. */
public class LoginViewModel extends CountryViewModel {
    public final UIChangeObservable uc = new UIChangeObservable();
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    /**
     * Both buttons start invisible and change only through the focus and text commands below.
     */
    public final ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    public final ObservableInt pwdBtnVisibility = new ObservableInt(View.INVISIBLE);
    public final ObservableField<Boolean> isRead = new ObservableField<>(false);

    public final BindingCommand registerUserOnClickCommand = new BindingCommand(() -> startContainerActivity(RegisterFragment.class.getCanonicalName()));
    public final BindingCommand isReadOnClickCommand = new BindingCommand(() -> isRead.set(!isRead.get()));
    public final BindingCommand finishOnClickCommand = new BindingCommand(this::onBackPressed);
    /**
     * Runs on each edit of the name field, so the clear button appears with the first character
     * and goes away when the field is empty.
     */
    public final BindingCommand<String> onTextChangeCommand = new BindingCommand<>((BindingConsumer<String>) s ->
            clearBtnVisibility.set(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE));
    /**
     * On focus the clear button shows only if the name is already non-empty; losing focus always
     * hides it.
     */
    public final BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>((BindingConsumer<Boolean>) hasFocus ->
            clearBtnVisibility.set(hasFocus && !TextUtils.isEmpty(userName.get()) ? View.VISIBLE : View.INVISIBLE));
    public final BindingCommand<Boolean> onPwdFocusChangeCommand = new BindingCommand<>((BindingConsumer<Boolean>) hasFocus ->
            pwdBtnVisibility.set(hasFocus ? View.VISIBLE : View.INVISIBLE));
    /**
     * The event starts with no value, so the first tap sends true and each later tap sends the
     * opposite of the last.
     */
    public final BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(() ->
            uc.pSwitchEvent.setValue(!Boolean.TRUE.equals(uc.pSwitchEvent.getValue())));
    public final BindingCommand clearUserNameOnClickCommand = new BindingCommand(() -> userName.set(""));
    public final BindingCommand loginOnClickCommand = new BindingCommand(this::login);
    /** Shown only while phone login is allowed, when the phone screen lies beneath: back to it. */
    public final BindingCommand loginByPhoneOnClickCommand = new BindingCommand(this::finish);

    public static class UIChangeObservable {
        public final SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Boolean> showLoginByPhoneEvent = new SingleLiveEvent<>();
    }

    public LoginViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        AppConfigInfo info = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // A missing config counts as not allowed, so the phone-login link stays hidden.
        uc.showLoginByPhoneEvent.setValue(info != null && info.phone_code_login);
    }

    private void login() {
        // Only the name is trimmed; the password goes to the core exactly as typed.
        String name = userName.get() == null ? "" : userName.get().trim();
        if (name.isEmpty()) {
            toast(R.string.input_user_name_hint);
        } else if (TextUtils.isEmpty(password.get())) {
            toast(R.string.input_password_hint);
        } else if (!isRead.get()) {
            toast(R.string.please_agree_first);
        } else {
            // An all-digit name is read as a phone number under the picked country. For example,
            // 12345 goes through SignIn.phone, while abc1, 1-23 or +123 is sent unchanged as a
            // user name.
            String user = name.matches("\\d+") ? SignIn.phone(country.get(), name) : name;
            TelegramManager.getTelegramManager().loginByPassword(getApplication(), user, password.get(),
                    SignIn.result(this, SignIn::startMain));
        }
    }
}
