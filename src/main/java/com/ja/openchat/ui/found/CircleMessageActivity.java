/*
 * Shows the post-messages layout after applying the app's language configuration; it has no logic
 * of its own.
 */
package com.ja.openchat.ui.found;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

/** Messages about my posts: a titled screen. */
public class CircleMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, in the same order PlainScreen.TitledActivity uses.
        MultiLanguageUtil.getInstance().setConfiguration(this);
        setContentView(R.layout.activity_circle_message);
    }
}
