/*
 * Lets the user pick from the account's contacts in one of two modes. In single mode, a tap
 * returns the picked UserInfo as the "user" result for request 272. In group mode, taps tick
 * members, and the create button sends the trimmed name and ticked ids to the chat core, then
 * opens the new chat. The mode comes from the "type" extra.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.views.TopNavigationBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** Picks contacts: one returned as "user" (request 272), or several for a new group. */
public class ContactChooseActivity extends AppCompatActivity {

    public enum ContactChooseType {
        ContactChooseType_CreateSecreat,
        ContactChooseType_CreateSuperGroup
    }

    /**
     * Only an Activity can get a result back under code 272; any other context starts the screen
     * in a new task, and no result reaches the caller.
     */
    public static void start(Context context, ContactChooseType type) {
        Intent intent = new Intent(context, ContactChooseActivity.class);
        intent.putExtra("type", type);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 272);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void startWithCreateSuperGroup(Context context) {
        start(context, ContactChooseType.ContactChooseType_CreateSuperGroup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_choose);
        // Any type other than CreateSuperGroup, including a missing one, gives single-pick mode.
        boolean group = getIntent().getSerializableExtra("type") == ContactChooseType.ContactChooseType_CreateSuperGroup;
        ((TopNavigationBar) findViewById(R.id.title_bar)).setTitle(getString(group ? R.string.create_group : R.string.create_prive_chat));
        EditText name = findViewById(R.id.et_group_name);
        View create = findViewById(R.id.tv_create);
        // The name field and create button exist only in group mode.
        name.setVisibility(group ? View.VISIBLE : View.GONE);
        create.setVisibility(group ? View.VISIBLE : View.GONE);
        ContactChooseAdapter adapter = new ContactChooseAdapter(
                new ArrayList<>(TelegramManager.getTelegramManager().getTgData().getMyContacts()), group);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (group) {
                adapter.toggle(position);
            } else {
                // The UserInfo travels as an intent extra; finishing without this in group mode
                // leaves the caller with RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("user", adapter.getItem(position)));
                finish();
            }
        });
        create.setOnClickListener(v -> createGroup(name.getText().toString().trim(), adapter.getCheckedIds()));
    }

    private void createGroup(String title, List<Long> userIds) {
        // Both a title and at least one member are needed; otherwise only the tip toast shows.
        if (TextUtils.isEmpty(title) || userIds.isEmpty()) {
            ToastUtils.showShort(getString(R.string.choose_member_tip));
            return;
        }
        TelegramManager.getTelegramManager().createGroupChat(this, title, userIds, new TgCallback<ChatInfo>(this) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chat) {
                // A null chat is treated as a failed create; the screen stays open to retry.
                if (chat == null) {
                    ToastUtils.showShort(getString(R.string.request_error));
                    return;
                }
                ChatActivity.startActivity(ContactChooseActivity.this, chat);
                finish();
            }
        });
    }
}
