package com.ja.openchat.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** Renames a contact: the new name is saved as the contact's first name through the chat core. */
public class ChatUserModifyDialog extends CenterPopupView {

    public interface OnItemClickListner {
        void clickSave(String newNickName);
    }

    private final UserInfo user;
    private final OnItemClickListner listner;

    public ChatUserModifyDialog(Context context, UserInfo user, ChatInfo chatInfo, OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.listner = listner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_user_modify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText input = findViewById(R.id.et_input);
        input.setText(user.displayName());
        input.setSelection(input.length());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> save(input.getText().toString().trim()));
    }

    private void save(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getContext().getString(R.string.rest_input_nickname));
            return;
        }
        UserInfo renamed = new UserInfo();
        renamed.id = user.id;
        renamed.first_name = name;
        TelegramManager.getTelegramManager().addContact(getContext(), renamed, new TgCallback<TgResponse>(getContext()) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (obj.ok) {
                    user.last_name = null;
                    listner.clickSave(name);
                    dismiss();
                } else {
                    ToastUtils.showShort(getContext().getString(R.string.request_error) + obj.errString);
                }
            }
        });
    }
}
