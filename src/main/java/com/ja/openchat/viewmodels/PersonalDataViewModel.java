/*
 * loadData fills the fields from the cached UserInfo at once, then asks the chat core for the bio
 * and country and publishes the whole UserMyInfo through uc.myInfo. Every edit ends in save: text
 * dialogs, the country picker and a new avatar. save sends one field to setMyProfile and, on
 * success, calls loadData again so the fields show what the server now holds. Photo and country
 * picks are only requested through the uc events; the screen runs the picker and hands the result
 * back to setAvatar or setCountry. Long clicks copy the user name, nick or phone through
 * MeViewModel.copy.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.Uri;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.sahooz.library.Country;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** The signed-in user's profile; every edit is saved through the chat core. */
public class PersonalDataViewModel extends BaseViewModel {
    public ObservableField<String> userNameSub = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> userSignature = new ObservableField<>();
    public ObservableField<String> userPhone = new ObservableField<>();
    public ObservableField<String> countryName = new ObservableField<>();
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();
    public ObservableField<Boolean> showRigthArrow = new ObservableField<>(true);
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent<Void> pickPhoto = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> pickCountry = new SingleLiveEvent<>();
        /**
         * Set with postValue, which LiveData accepts from any thread.
         */
        public MutableLiveData<UserMyInfo> myInfo = new MutableLiveData<>();
    }

    public PersonalDataViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData() {
        UserInfo user = UserInfo.getUserInfo();
        if (user != null) {
            userNameSub.set(user.username);
            userName.set(user.displayName());
            userPhone.set(user.phone_number);
            userAvatar.set(user);
            // ObservableField.set skips notifying when the same object is set again, so
            // notifyChange forces observers to rebind with the reloaded UserInfo.
            userAvatar.notifyChange();
        }
        TelegramManager.getTelegramManager().queryUserMyInfo(getApplication(), new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                // A null reply leaves the bio and country as they were.
                if (obj == null) return;
                userSignature.set(obj.bio);
                countryName.set(obj.country);
                uc.myInfo.postValue(obj);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /** Saves one profile field, then reloads the profile. */
    public void save(String field, Object value) {
        // Each request carries exactly one field, keyed by the server's name for it: first_name,
        // username, bio, country or photo.
        TelegramManager.getTelegramManager().setMyProfile(getApplication(), Collections.singletonMap(field, value), new TgCallback<TgResponse>(getApplication()) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (obj != null && obj.ok) {
                    loadData();
                } else {
                    // Shows the server's error text when there is one, otherwise the generic
                    // request error.
                    ToastUtils.showShort(obj != null && obj.errString != null ? obj.errString : getApplication().getString(R.string.request_error));
                }
            }
        });
    }

    /** The country picker's "country" result (a Country as JSON). */
    public void setCountry(String country) {
        Country c = Country.fromJson(country);
        // A result that does not parse is ignored. Only the country's name is saved.
        if (c != null) save("country", c.name);
    }

    public void setAvatar(Uri photo) {
        // The picked image is copied into app storage first because the saved value is a file
        // path, not the content Uri. The timestamp gives each copy its own name.
        File file = new File(getApplication().getFilesDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getApplication().getContentResolver().openInputStream(photo);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream. The loop stops on any value that is not
            // positive.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            KLog.d("avatar: " + e);
            ToastUtils.showShort(getApplication().getString(R.string.request_error));
            // If the copy fails, nothing is saved.
            return;
        }
        save("photo", file.getAbsolutePath());
    }

    private void edit(int title, String value, String field) {
        // A dialog needs an activity context, so the top activity is used rather than the
        // application.
        Activity activity = ActivityUtils.getTopActivity();
        EditText input = new EditText(activity);
        input.setText(value);
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> save(field, input.getText().toString().trim()))
                .show();
    }

    public BindingCommand headerOnClickCommand = new BindingCommand<>(() -> uc.pickPhoto.call());
    public BindingCommand countryOnClickCommand = new BindingCommand<>(() -> uc.pickCountry.call());
    /**
     * The nick dialog is prefilled with the shown display name but saves into first_name.
     */
    public BindingCommand nickOnClickCommand = new BindingCommand<>(() -> edit(R.string.me_nick, userName.get(), "first_name"));
    public BindingCommand nameOnClickCommand = new BindingCommand<>(() -> edit(R.string.me_user_name, userNameSub.get(), "username"));
    public BindingCommand signatureOnClickCommand = new BindingCommand<>(() -> edit(R.string.me_signature, userSignature.get(), "bio"));
    /**
     * Opens QrCodeFragment inside the container activity.
     */
    public BindingCommand qrOnClickCommand = new BindingCommand<>(() -> startContainerActivity(QrCodeFragment.class.getCanonicalName()));
    public BindingCommand nameOnLongClickCommand = new BindingCommand<>(() -> MeViewModel.copy(getApplication(), userNameSub.get()));
    public BindingCommand nickOnLongClickCommand = new BindingCommand<>(() -> MeViewModel.copy(getApplication(), userName.get()));
    public BindingCommand phoneOnLongClickCommand = new BindingCommand<>(() -> MeViewModel.copy(getApplication(), userPhone.get()));
}
