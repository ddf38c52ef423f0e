/*
 * Opens a chat passed in as a serialized ChatInfo and shows its title on the title bar.
 */
package com.ja.openchat.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ja.openchat.R;
import com.ja.openchat.views.TopNavigationBar;
import com.zy.openchat.core.model.message.ChatInfo;

/** A chat's screen: its title bar over an empty message area. */
public class ChatActivity extends AppCompatActivity {

    public static void startActivity(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        // Read back with getSerializableExtra, so ChatInfo travels as a Serializable.
        intent.putExtra("chat", chatInfo);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task, or Android
            // refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ChatInfo chat = (ChatInfo) getIntent().getSerializableExtra("chat");
        // A missing extra leaves the title bar's default title.
        if (chat != null) {
            ((TopNavigationBar) findViewById(R.id.title_bar)).setTitle(chat.title);
        }
    }
}
