package com.zy.openchat;

import android.util.Log;

public class Constants {
    public static void Loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
