package com.ja.openchat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The main screen (filled by the main-screen work). */
public class MainActivity extends AppCompatActivity {

    public static void start(Context context) {
        start(context, null, null, null);
    }

    public static void start(Context context, String action, Bundle extras, Uri data) {
        Intent intent = new Intent(context, MainActivity.class);
        if (action != null) intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        if (data != null) intent.setData(data);
        context.startActivity(intent);
    }
}
