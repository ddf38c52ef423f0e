/*
 * Static helpers shared by the sign-in view models. phone builds the full number sent to the chat
 * core, and countDown drives the resend label. result wraps a request with progress and toasts,
 * and startMain leaves the sign-in flow. result should be called as the request is sent, because
 * it shows progress immediately and only its callbacks hide it again.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.sahooz.library.Country;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** What the sign-in view models share: the code countdown, the request callback, the jump to the main screen. */
final class SignIn {
    static final int COUNT_DOWN_SECONDS = 60;

    private SignIn() {
    }

    /** The number with its dialling code, e.g. +8613800000001. */
    static String phone(Country country, String number) {
        // A null country sends the number with no dialling code. Only the number is trimmed.
        return (country != null ? country.codeStr : "") + number.trim();
    }

    /** Posts the seconds left each second, then the end text. */
    static CountDownTimer countDown(Application app, SingleLiveEvent<String> event, int endText) {
        return new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds up to whole seconds, so 59001 ms left shows 60 and 58999 ms shows 59.
                event.setValue(app.getString(R.string.count_down_text, (int) ((left + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                event.setValue(app.getString(endText));
            }
        }.start();
    }

    /** Shows progress until the reply; runs onOk on success, else shows the error. */
    static TgResultBlock<TgResponse> result(BaseViewModel vm, Runnable onOk) {
        Application app = vm.getApplication();
        // Progress shows as soon as the callback is built, before the request goes out.
        vm.showProgress();
        return new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                vm.hideProgress();
                // onOk runs only when the reply is ok. Any other reply shows the mapped error
                // message.
                if (obj.ok) onOk.run();
                else ToastUtils.showShort(message(app, obj.errString));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                vm.hideProgress();
                ToastUtils.showShort(app.getString(R.string.request_error));
            }
        };
    }

    private static String message(Application app, String err) {
        // String.valueOf turns a null error into text, so the switch does not throw. Null and
        // unknown codes fall to default and are shown as given.
        switch (String.valueOf(err)) {
            case "PASSWORD_INVALID":
            case "USER_NOT_FOUND":
                return app.getString(R.string.password_error);
            case "PHONE_CODE_INVALID":
                return app.getString(R.string.code_error);
            case "PHONE_NUMBER_INVALID":
                return app.getString(R.string.phone_error);
            case "PHONE_NUMBER_OCCUPIED":
                return app.getString(R.string.phone_registered);
            default:
                return err;
        }
    }

    /** Opens the main screen in a new task, closing the sign-in screens. */
    static void startMain() {
        App app = App.getInstanse();
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so back
        // does not return to sign-in. NEW_TASK is also required to start from the application
        // context.
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
