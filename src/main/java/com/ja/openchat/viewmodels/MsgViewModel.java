/*
 * Keeps the chat list in step with the core. showChats copies the core's chat list into the one
 * list the adapter also holds, then tells the adapter. It runs on reset, again after loadChats
 * answers, and on each chat-list event from the EventBus. Connection events switch the title
 * between connecting and the tab name. Pin, mute and delete show the fragment's progress and share
 * one kind of result handler, which hides it and reports failures. Requests pass the stored
 * context, which is null until setContext, and refreshes reach the adapter only after setadapter.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.ja.openchat.ui.message.MsgFragment;
import com.ja.openchat.ui.message.adapter.RecentMessageListAdapter;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** The chat list: the core's chats, kept in one list the adapter shares, and the pin / mute / delete actions. */
public class MsgViewModel extends BaseViewModel {

    /**
     * Created once and never replaced; showChats edits it in place, so an adapter holding this
     * same list sees every change.
     */
    public final ObservableField<List<ChatInfo>> chatList = new ObservableField<>(new ArrayList<>());
    public final ObservableField<String> title = new ObservableField<>();

    private Context context;
    private RecentMessageListAdapter adapter;

    public MsgViewModel(@NonNull Application application) {
        super(application);
        // Registered for the view model's whole life and unregistered in onCleared; onTgEvent runs
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setadapter(RecentMessageListAdapter adapter) {
        this.adapter = adapter;
    }

    public void refreshConnectionState() {
        boolean connecting = TelegramManager.getTelegramManager().getTgData().getUserConnectionState()
                == TelegramManager.GoUserConnectionState.GoUserConnectionState_Connecting;
        title.set(getApplication().getString(connecting ? R.string.msg_connecting : R.string.main_tab_message));
    }

    public void resetChatList() {
        // The list is shown from local data at once, then shown again when loadChats answers.
        showChats();
        TelegramManager.getTelegramManager().loadChats(context, new TgCallback<List<ChatInfo>>(getApplication()) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<ChatInfo> obj) {
                showChats();
            }
        });
    }

    /** Refills the shared list in place, so the adapter's positions stay in step with it. */
    private void showChats() {
        List<ChatInfo> list = chatList.get();
        list.clear();
        list.addAll(TelegramManager.getTelegramManager().getTgData().getChatList());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent event) {
        if (event.event == TgEvent.EventType.EUser_Td_Connection_State_Changed) {
            refreshConnectionState();
        } else if (event.event == TgEvent.EventType.EUser_Td_Chat_List_Changed) {
            showChats();
        }
    }

    public void clickPin(MsgFragment fragment, ChatInfo chat) {
        fragment.showProgress();
        TelegramManager.getTelegramManager().toggleChatPin(context, chat, result(fragment));
    }

    public void clickMute(MsgFragment fragment, ChatInfo chat) {
        fragment.showProgress();
        TelegramManager.getTelegramManager().toggleChatMute(context, chat, result(fragment));
    }

    /** Disbands a non-public group this user created, leaves any other group, deletes a private chat. */
    public void clickDelete(MsgFragment fragment, ChatInfo chat) {
        TelegramManager manager = TelegramManager.getTelegramManager();
        fragment.showProgress();
        // Anything that is not a super group is deleted directly as a chat.
        if (!chat.isSuperGroup()) {
            manager.deleteChat(context, chat, result(fragment));
            return;
        }
        SuperGroupInfo group = manager.getTgData().getSuperGroupInfo(chat.id);
        // Disbanding needs the group info, a non-public group and a status marking this user as
        // creator; missing info or status falls back to leaving.
        if (group != null && !group.isPublicGroup() && group.status != null && group.status.isMyCreatorGroup()) {
            manager.disbandGroup(context, chat, result(fragment));
        } else {
            manager.leaveGroup(context, chat, result(fragment));
        }
    }

    /**
     * Builds a new handler per call, bound to that call's fragment. Both a failed answer and a
     * timeout hide progress and show request_error, and a failed answer also appends the core's
     * error text.
     */
    private TgResultBlock<TgResponse> result(MsgFragment fragment) {
        return new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                fragment.hideProgress();
                if (!obj.ok) {
                    ToastUtils.showShort(getApplication().getString(R.string.request_error) + obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                fragment.hideProgress();
                ToastUtils.showShort(getApplication().getString(R.string.request_error));
            }
        };
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
    }
}
