/*
 * Feeds the me tab from the stored UserInfo. refreshUser copies the username, display name, phone
 * and user object into observable fields. Long-press commands copy those fields to the clipboard,
 * and click commands open the related screens. Entries with no screen all share one toast.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.ja.openchat.ui.contact.search.PublicSearchFragment;
import com.ja.openchat.ui.me.AboutFragment;
import com.ja.openchat.ui.me.AccountSecurityActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.ja.openchat.ui.me.NearbyFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.ja.openchat.ui.me.SetFragment;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** The me tab: the signed-in user and the screens it opens. */
public class MeViewModel extends BaseViewModel {
    /**
     * Holds the account's username; userName holds the display name instead.
     */
    public ObservableField<String> userNameSub = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();
    public ObservableField<String> userPhone = new ObservableField<>();

    public MeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Nothing here calls this, so the fields stay empty until the screen does. With no stored user
     * it returns early and earlier values remain.
     */
    public void refreshUser() {
        UserInfo user = UserInfo.getUserInfo();
        if (user == null) return;
        userNameSub.set(user.username);
        userName.set(user.displayName());
        userPhone.set(user.phone_number);
        userAvatar.set(user);
        // ObservableField.set notifies only when the reference changes, so notifyChange makes the
        // avatar rebind even when the same UserInfo object was updated in place.
        userAvatar.notifyChange();
    }

    /**
     * Static and package-private so other view models in this package can reuse it. A null text is
     * copied as an empty string, and a confirmation toast follows.
     */
    static void copy(Application app, String text) {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        ToastUtils.showShort(app.getString(R.string.me_copied));
    }

    private void notOpen() {
        ToastUtils.showShort(getApplication().getString(R.string.me_not_open));
    }

    /**
     * Each of these opens a fragment inside the container activity by its canonical class name;
     * only account security opens a plain activity.
     */
    public BindingCommand personalDataOnClickCommand = new BindingCommand<>(() -> startContainerActivity(PersonalDataFragment.class.getCanonicalName()));
    public BindingCommand qrCodeOnClickCommand = new BindingCommand<>(() -> startContainerActivity(QrCodeFragment.class.getCanonicalName()));
    public BindingCommand myAlbumOnClickCommand = new BindingCommand<>(() -> startContainerActivity(MyAlbumFragment.class.getCanonicalName()));
    public BindingCommand nearbyOnClickCommand = new BindingCommand<>(() -> startContainerActivity(NearbyFragment.class.getCanonicalName()));
    public BindingCommand openGroupClickCommand = new BindingCommand<>(() -> startContainerActivity(PublicSearchFragment.class.getCanonicalName()));
    public BindingCommand setOnClickCommand = new BindingCommand<>(() -> startContainerActivity(SetFragment.class.getCanonicalName()));
    public BindingCommand aboutOnClickCommand = new BindingCommand<>(() -> startContainerActivity(AboutFragment.class.getCanonicalName()));
    public BindingCommand accountSecurityOnClickCommand = new BindingCommand<>(() -> startActivity(AccountSecurityActivity.class));

    /**
     * Long presses copy the current field values: whatever refreshUser last set, or an empty
     * string before then.
     */
    public BindingCommand nameOnLongClickCommand = new BindingCommand<>(() -> copy(getApplication(), userNameSub.get()));
    public BindingCommand nickOnLongClickCommand = new BindingCommand<>(() -> copy(getApplication(), userName.get()));
    public BindingCommand phoneOnLongClickCommand = new BindingCommand<>(() -> copy(getApplication(), userPhone.get()));

    /**
     * These entries open nothing; they only show the me_not_open toast.
     */
    public BindingCommand walletOnClickCommand = new BindingCommand<>(this::notOpen);
    public BindingCommand rechargeOnClickCommand = new BindingCommand<>(this::notOpen);
    public BindingCommand withdrawalOnClickCommand = new BindingCommand<>(this::notOpen);
    public BindingCommand inviteOnClickCommand = new BindingCommand<>(this::notOpen);
    public BindingCommand kefuOnClickCommand = new BindingCommand<>(this::notOpen);
    public BindingCommand fovCallOnClickCommand = new BindingCommand<>(this::notOpen);
    public BindingCommand latestCallOnClickCommand = new BindingCommand<>(this::notOpen);
}
