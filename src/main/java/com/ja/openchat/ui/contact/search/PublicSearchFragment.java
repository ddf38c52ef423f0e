/*
 * Searches public users and public groups for the typed text and lists them in one list, users
 * first and groups after. Tapping a group opens its chat directly; tapping a user first asks
 * TelegramManager to create a private chat. Each keystroke empties both result lists and sends two
 * independent requests. Their replies arrive separately and are kept only while the text they were
 * sent for is still the current query. users and groups hold the raw replies, and show merges them
 * into results, which the adapter reads.
 */
package com.ja.openchat.ui.contact.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.views.AfterTextWatcher;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Search box over the chat core's public users and public groups; a tap opens the chat. */
public class PublicSearchFragment extends Fragment {
    private final List<UserInfo> users = new ArrayList<>();
    private final List<ChatInfo> groups = new ArrayList<>();
    /**
     * Only show writes this list, and a click reads it by position.
     */
    private final List<Object> results = new ArrayList<>();
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * Latest trimmed text. Each Result compares its own forQuery against it to decide whether a
     * reply still applies.
     */
    private String query = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_public_search, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.rv_public_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.adapter_contact_list, results) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // A row is either a UserInfo or a ChatInfo; anything that isn't a UserInfo is cast
                // to ChatInfo.
                helper.setText(R.id.tv_name, item instanceof UserInfo ? ((UserInfo) item).displayName() : ((ChatInfo) item).title);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> open(results.get(position)));
        recyclerView.setAdapter(adapter);
        ((EditText) root.findViewById(R.id.et_public_search)).addTextChangedListener((AfterTextWatcher) s -> search(s.toString().trim()));
        return root;
    }

    /**
     * Clearing and redrawing before any request empties the screen at once, so old results never
     * sit under new text.
     */
    private void search(String text) {
        query = text;
        users.clear();
        groups.clear();
        show();
        // An empty box sends nothing. query is still set to "", so late replies for earlier text
        // are dropped.
        if (text.isEmpty()) {
            return;
        }
        TelegramManager tm = TelegramManager.getTelegramManager();
        // Typing "ab" and then "abc" sends two searches. A reply tagged "ab" that lands after
        // query became "abc" is ignored by Result.
        tm.searchUser(getContext(), text, new Result<List<UserInfo>>(text) {
            @Override
            void take(List<UserInfo> list) {
                users.addAll(list);
            }
        });
        tm.searchPublic(getContext(), text, new Result<List<ChatInfo>>(text) {
            @Override
            void take(List<ChatInfo> list) {
                groups.addAll(list);
            }
        });
    }

    private void show() {
        results.clear();
        results.addAll(users);
        results.addAll(groups);
        adapter.notifyDataSetChanged();
    }

    private void open(Object item) {
        if (item instanceof ChatInfo) {
            ChatActivity.startActivity(getContext(), (ChatInfo) item);
            return;
        }
        // A user found by search has no chat yet, so one is created first. A null chat or a
        // timeout leaves the screen as it is, with no message.
        TelegramManager.getTelegramManager().createPrivateChat(getContext(), ((UserInfo) item).id, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                if (chatInfo != null) {
                    ChatActivity.startActivity(getContext(), chatInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /** Takes a result only while its query is still the one in the box. */
    private abstract class Result<T> implements TgResultBlock<T> {
        private final String forQuery;

        Result(String forQuery) {
            this.forQuery = forQuery;
        }

        abstract void take(T list);

        @Override
        public void onResult(Map<String, Object> request, JsonObject response, T list) {
            // A null list or a stale query is ignored. A matching reply is appended and the merged
            // list redrawn, so whichever reply lands first appears first, yet users always sit
            // above groups.
            if (list != null && forQuery.equals(query)) {
                take(list);
                show();
            }
        }

        @Override
        public void onTimeout(Map<String, Object> request) {
        }
    }
}
