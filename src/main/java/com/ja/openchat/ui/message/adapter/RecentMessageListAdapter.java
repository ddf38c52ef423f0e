/*
 * Binds each ChatInfo to a chat-list row, and can look up the super group stored for a chat in
 * TelegramManager's data.
 */
package com.ja.openchat.ui.message.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

/** Rows of the chat list: title, last message and unread count; pinned rows are shaded. */
public class RecentMessageListAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> {

    public RecentMessageListAdapter(int layoutResId, List<ChatInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChatInfo chat) {
        // The unread badge hides at zero or below, and takes the subdued colour when the chat's
        // notifications are off by default.
        holder.setText(R.id.tv_title, chat.title)
                .setText(R.id.tv_last_message, chat.last_message)
                .setText(R.id.tv_unread, String.valueOf(chat.unread_count))
                .setGone(R.id.tv_unread, chat.unread_count <= 0)
                .setBackgroundColor(R.id.tv_unread, getContext().getResources().getColor(
                        chat.default_disable_notification ? R.color.me_nick_name_color_text_sub : R.color.color_fd4e57));
        // Both branches set a colour because rows are reused; without the white branch, a recycled
        // pinned row would keep its shading.
        holder.itemView.setBackgroundColor(chat.is_pinned ? 0xFFF2F2F2 : Color.WHITE);
    }

    /**
     * Reads the manager's TgData by chat.id, so the answer reflects whatever the core last stored
     * for that chat.
     */
    public SuperGroupInfo getSuperGroupByChatId(ChatInfo chat) {
        return TelegramManager.getTelegramManager().getTgData().getSuperGroupInfo(chat.id);
    }
}
