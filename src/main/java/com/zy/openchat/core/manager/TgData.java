/*
 * Holds the client's in-memory session state: auth state, connection state, contacts, the chat
 * list and super-group info keyed by chat id. The getters return the live lists and map rather
 * than copies, so readers see every change made through putChat and removeChat.
 */
package com.zy.openchat.core.manager;

import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TgData {
    String authState;
    TelegramManager.GoUserConnectionState connectionState = TelegramManager.GoUserConnectionState.GoUserConnectionState_Connecting;
    final List<UserInfo> myContacts = new ArrayList<>();
    final List<ChatInfo> chatList = new ArrayList<>();
    final Map<Long, SuperGroupInfo> superGroups = new HashMap<>();

    public List<UserInfo> getMyContacts() {
        return myContacts;
    }

    public TelegramManager.GoUserConnectionState getUserConnectionState() {
        return connectionState;
    }

    public List<ChatInfo> getChatList() {
        return chatList;
    }

    public SuperGroupInfo getSuperGroupInfo(long chatId) {
        return superGroups.get(chatId);
    }

    void putChat(ChatInfo chat) {
        removeChat(chat.id);
        chatList.add(chat);
        // Pinned chats come first, then newer last_date, then higher id; e.g. two unpinned chats
        // both dated 100 with ids 5 and 9 sort as 9, then 5.
        Collections.sort(chatList, (a, b) -> a.is_pinned != b.is_pinned ? (a.is_pinned ? -1 : 1)
                : a.last_date != b.last_date ? Long.compare(b.last_date, a.last_date) : Long.compare(b.id, a.id));
    }

    void removeChat(long chatId) {
        // Walks backwards so a removal doesn't shift entries not yet checked, and every entry with
        // the id goes, so no duplicate can remain.
        for (int i = chatList.size() - 1; i >= 0; i--) {
            if (chatList.get(i).id == chatId) chatList.remove(i);
        }
    }
}
