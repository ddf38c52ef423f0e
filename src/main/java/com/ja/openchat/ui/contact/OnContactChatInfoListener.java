/*
 * Single-method callback that hands one ChatInfo back to its caller.
 */
package com.ja.openchat.ui.contact;

import com.zy.openchat.core.model.message.ChatInfo;

/** Receives the chat found (or made) for a contact. */
public interface OnContactChatInfoListener {
    void onResult(ChatInfo chatInfo);
}
