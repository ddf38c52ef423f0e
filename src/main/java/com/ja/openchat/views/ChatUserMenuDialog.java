package com.ja.openchat.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.ja.openchat.ui.report.ReportActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** A user card's menu: 0 = complaint (opens the report screen), 1 = delete the chat with the user. */
public class ChatUserMenuDialog extends BottomPopupView {

    public interface OnItemClickListner {
        void clickPostion(int position, ChatInfo chatInfo);
    }

    private final UserInfo user;
    private final ChatInfo chatInfo;
    private final OnItemClickListner listner;

    public ChatUserMenuDialog(Context context, UserInfo user, boolean blockContact, ChatInfo chatInfo, OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.chatInfo = chatInfo;
        this.listner = listner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_user_menu;
    }

    @Override
    protected void onCreate() {
        TextView report = findViewById(R.id.tv_item0);
        TextView delete = findViewById(R.id.tv_item1);
        report.setText(R.string.rest_complaint);
        delete.setText(R.string.rest_delete_chat);
        delete.setVisibility(chatInfo == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        report.setOnClickListener(v -> {
            ReportActivity.start((Activity) getContext(), user.displayName(), user.id);
            done(0);
        });
        delete.setOnClickListener(v -> TelegramManager.getTelegramManager().deleteChat(getContext(), chatInfo, new TgCallback<TgResponse>(getContext()) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (obj.ok) {
                    done(1);
                } else {
                    ToastUtils.showShort(getContext().getString(R.string.request_error) + obj.errString);
                }
            }
        }));
    }

    private void done(int position) {
        dismiss();
        listner.clickPostion(position, chatInfo);
    }
}
