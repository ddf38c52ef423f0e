package com.ja.openchat.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.contact.ContactChooseAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Bottom sheet picking contacts; in create-group mode it names and creates the group, then opens it. */
public class ContactGroupSendDialog extends BaseBottomDialog {

    public interface OnItemClickListner {
        void clickPostion(LocalMessageInfo message, GroupSendInfo groupSendInfo);
    }

    private final ContactChooseActivity.ContactChooseType type;

    public ContactGroupSendDialog(Context context, ContactChooseActivity.ContactChooseType type, OnItemClickListner listner) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_contact_choose;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getAppHeight(getContext()) * .8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ContactChooseAdapter adapter = new ContactChooseAdapter(
                new ArrayList<>(TelegramManager.getTelegramManager().getTgData().getMyContacts()), true);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> adapter.toggle(position));
        EditText name = findViewById(R.id.et_group_name);
        findViewById(R.id.tv_create).setOnClickListener(v -> {
            if (type == ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSuperGroup) {
                createGroup(name.getText().toString().trim(), adapter.getCheckedIds());
            }
        });
    }

    private void createGroup(String title, List<Long> userIds) {
        if (TextUtils.isEmpty(title) || userIds.isEmpty()) {
            showErrorTip(getContext().getString(R.string.choose_member_tip));
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().createGroupChat(getContext(), title, userIds, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chat) {
                hideProgress();
                if (chat == null) {
                    showErrorTip(getContext().getString(R.string.request_error));
                    return;
                }
                dismiss();
                ChatActivity.startActivity(getContext(), chat);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }
}
