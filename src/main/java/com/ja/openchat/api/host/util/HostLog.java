/*
 * Writes host-selection messages to the Android debug log under the tag "HostLog".
 */
package com.ja.openchat.api.host.util;

import android.util.Log;

/** Log lines of the host selection. */
public class HostLog {
    public static void d(String msg) {
        Log.d("HostLog", msg);
    }
}
