package com.ja.openchat.views;

import android.content.Context;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.openchat.core.model.message.ChatInfo;

/** A chat's actions from the bottom: 0 pin / unpin, 1 mute / unmute, 2 the given delete label; then cancel. */
public class BottomSelectionDialog extends BottomPopupView {

    public interface OnItemClickListner {
        void clickPostion(int postion, ChatInfo chatInfo);
    }

    private final ChatInfo chatInfo;
    private final String deleteContent;
    private final OnItemClickListner listner;

    public BottomSelectionDialog(Context context, ChatInfo chatInfo, String deleteContent, OnItemClickListner listner) {
        super(context);
        this.chatInfo = chatInfo;
        this.deleteContent = deleteContent;
        this.listner = listner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_selection;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        boolean pinned = chatInfo != null && chatInfo.is_pinned;
        boolean muted = chatInfo != null && chatInfo.default_disable_notification;
        int[] ids = {R.id.tv_pin, R.id.tv_mute, R.id.tv_delete};
        ((TextView) findViewById(R.id.tv_pin)).setText(pinned ? R.string.cancle_top_text : R.string.top_text);
        ((TextView) findViewById(R.id.tv_mute)).setText(muted ? R.string.open_notifiy : R.string.close_notifiy);
        ((TextView) findViewById(R.id.tv_delete)).setText(deleteContent);
        for (int i = 0; i < ids.length; i++) {
            final int position = i;
            findViewById(ids[i]).setOnClickListener(v -> {
                dismiss();
                if (listner != null && chatInfo != null) {
                    listner.clickPostion(position, chatInfo);
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
