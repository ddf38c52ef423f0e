/*
 * Searches for one user and adds them as a contact. The search callback stores the first match in
 * found, fills the result panel and sets up the add button. The add button's callback then sends
 * that stored user to addContact. The two callbacks share only found, so adding always acts on the
 * result of the latest search.
 */
package com.ja.openchat.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** Finds a user by name or phone number and adds them as a contact. */
public class AddContactActivity extends AppCompatActivity {

    /**
     * Null until a search returns a user, and set back to null by any search that finds none.
     */
    private UserInfo found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        EditText query = findViewById(R.id.et_search);
        View result = findViewById(R.id.ll_result);
        TextView name = findViewById(R.id.tv_result_name);
        TextView add = findViewById(R.id.tv_add);
        findViewById(R.id.tv_search).setOnClickListener(v -> TelegramManager.getTelegramManager().searchUser(this,
                query.getText().toString().trim(), new TgCallback<List<UserInfo>>(this) {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, List<UserInfo> users) {
                        // Only the first user of the result list is kept; a null or empty list
                        // counts as not found.
                        found = users == null || users.isEmpty() ? null : users.get(0);
                        result.setVisibility(found == null ? View.GONE : View.VISIBLE);
                        if (found == null) {
                            ToastUtils.showShort(getString(R.string.user_not_found));
                            return;
                        }
                        name.setText(found.displayName());
                        // A user who is already a contact gets a disabled button labelled
                        // contact_added instead of add_text.
                        add.setEnabled(!found.is_contact);
                        add.setText(found.is_contact ? R.string.contact_added : R.string.add_text);
                    }
                }));
        add.setOnClickListener(v -> TelegramManager.getTelegramManager().addContact(this, found, new TgCallback<TgResponse>(this) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // On success the button is locked, so the same user cannot be added twice; on
                // failure the core's error text follows the request_error prefix.
                if (obj.ok) {
                    add.setEnabled(false);
                    add.setText(R.string.contact_added);
                } else {
                    ToastUtils.showShort(getString(R.string.request_error) + obj.errString);
                }
            }
        }));
    }
}
