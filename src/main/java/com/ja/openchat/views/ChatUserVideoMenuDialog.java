package com.ja.openchat.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** A user card's call menu: 0 = voice call, 1 = video call. Calls are not available here: a tip says so. */
public class ChatUserVideoMenuDialog extends BottomPopupView {

    public interface OnItemClickListner {
        void clickPostion(int position, ChatInfo chatInfo);
    }

    private final OnItemClickListner listner;

    public ChatUserVideoMenuDialog(Context context, UserInfo user, OnItemClickListner listner) {
        super(context);
        this.listner = listner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_user_menu;
    }

    @Override
    protected void onCreate() {
        TextView voice = findViewById(R.id.tv_item0);
        TextView video = findViewById(R.id.tv_item1);
        voice.setText(R.string.rest_voice_call);
        video.setText(R.string.rest_video_call);
        voice.setOnClickListener(this::pick);
        video.setOnClickListener(this::pick);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void pick(View v) {
        dismiss();
        ToastUtils.showShort(getContext().getString(R.string.rest_call_unavailable));
        listner.clickPostion(v.getId() == R.id.tv_item0 ? 0 : 1, null);
    }
}
