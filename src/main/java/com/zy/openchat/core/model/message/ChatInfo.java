/*
 * Row data for one chat, serializable; isSuperGroup is true only for the exact type "group", and
 * TgData orders these by is_pinned, last_date and id.
 */
package com.zy.openchat.core.model.message;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    public long id;
    public String type;
    public long user_id;
    public String title;
    public boolean is_pinned;
    public boolean default_disable_notification;
    public int unread_count;
    public String last_message;
    public long last_date;

    public boolean isSuperGroup() {
        return "group".equals(type);
    }
}
