// Stand-in for the mvvmhabit MVVM framework: short log calls written to android.util.Log.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {}
    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
}
