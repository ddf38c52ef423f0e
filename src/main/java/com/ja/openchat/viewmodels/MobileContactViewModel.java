/*
 * Reads every phone number in the device contacts and sends the name and number pairs to
 * importContacts, then publishes the matched users. sections filters those users and groups them
 * under the side index letters for display.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** Address book: uploads the phone's contacts to the chat core and sections the users it matched. */
public class MobileContactViewModel extends BaseViewModel {
    /** The matched users; null until the upload is done. */
    public final MutableLiveData<List<UserInfo>> matchedUsers = new MutableLiveData<>();

    public MobileContactViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadContacts() {
        List<String[]> phoneContacts = new ArrayList<>();
        // Asking for just name and number fixes the column indexes at 0 and 1. The
        // try-with-resources closes the cursor, and a null cursor gives an empty upload.
        try (Cursor c = getApplication().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                // Everything except plus signs and digits is stripped, so +1 (555) 010-2 becomes
                // +15550102; null names and numbers become empty strings.
                String phone = c.getString(1) == null ? "" : c.getString(1).replaceAll("[^+0-9]", "");
                phoneContacts.add(new String[]{c.getString(0) == null ? "" : c.getString(0), phone});
            }
        }
        showProgress();
        TelegramManager.getTelegramManager().importContacts(getApplication(), phoneContacts, new TgResultBlock<List<UserInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<UserInfo> users) {
                hideProgress();
                // postValue applies the list later on the main thread, so sections sees the new
                // users only after that. A null result becomes an empty list, which lets a
                // finished upload differ from one not yet done.
                matchedUsers.postValue(users == null ? new ArrayList<>() : users);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort(getApplication().getString(R.string.request_error));
            }
        });
    }

    /** The matched users whose name, pinyin or phone contains filter, under their initial's header. */
    public List<Section> sections(String filter) {
        List<Section> sections = new ArrayList<>();
        List<UserInfo> users = matchedUsers.getValue();
        if (users == null) {
            return sections;
        }
        // The filter must not be null. An empty or blank filter matches every user, because every
        // text contains the empty string.
        String f = filter.trim().toLowerCase(Locale.ROOT);
        // Sections follow the index bar's order, and users keep their list order within each
        // section. A user whose initial is not an index key is never listed.
        for (String key : SideIndexBar.DEFAULT_INDEX_ITEMS_1) {
            boolean headed = false;
            for (UserInfo u : users) {
                String py = u.displayName_full_py == null ? "" : u.displayName_full_py.toUpperCase(Locale.ROOT);
                // The initial is the first letter of the upper-cased pinyin: zhang gives Z, while
                // an empty pinyin, or one starting with 1, falls under #.
                String initial = py.isEmpty() || py.charAt(0) < 'A' || py.charAt(0) > 'Z' ? "#" : py.substring(0, 1);
                String text = (u.displayName() + " " + py + " " + u.phone_number).toLowerCase(Locale.ROOT);
                if (initial.equals(key) && text.contains(f)) {
                    if (!headed) {
                        sections.add(new Section(true, new SectionInfo(key)));
                        headed = true;
                    }
                    sections.add(new Section(false, u));
                }
            }
        }
        return sections;
    }
}
