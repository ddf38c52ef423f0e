/*
 * Lists the account's groups, taken from the chat core. It reloads when resumed and when the core
 * posts a chat-list change, and a tap opens that group's chat. The groups list is shared with the
 * adapter, so each load replaces the list's contents in place and then notifies the adapter.
 */
package com.ja.openchat.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Groups tab: the account's groups from the chat core, reloaded as the chat list changes; a tap opens the group's chat. */
public class GroupListFragment extends Fragment {
    /**
     * The same list object the adapter shows; it is refilled, never replaced.
     */
    private final List<ChatInfo> groups = new ArrayList<>();
    private BaseQuickAdapter<ChatInfo, BaseViewHolder> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code as a bare RecyclerView, with no layout file.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.adapter_contact_list, groups) {
            @Override
            protected void convert(BaseViewHolder helper, ChatInfo item) {
                helper.setText(R.id.tv_name, item.title);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> ChatActivity.startActivity(getContext(), groups.get(position)));
        recyclerView.setAdapter(adapter);
        // Subscribing here and unsubscribing in onDestroyView ties events to the view's life, so
        // no event arrives while there is no list to refresh.
        EventBus.getDefault().register(this);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent event) {
        // Other core events are ignored.
        if (event.event == TgEvent.EventType.EUser_Td_Chat_List_Changed) load();
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        TelegramManager.getTelegramManager().getMyGroups(getContext(), new TgResultBlock<List<ChatInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<ChatInfo> list) {
                // A null list leaves the current rows, and the adapter check skips results that
                // arrive before the view is built.
                if (list != null && adapter != null) {
                    groups.clear();
                    groups.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            // A timeout is ignored, so the list keeps its last contents and no toast is shown.
            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }
}
