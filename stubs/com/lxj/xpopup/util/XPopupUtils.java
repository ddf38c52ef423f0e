// Stand-in for the XPopup library: size helper for popups.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class XPopupUtils {
    private XPopupUtils() {}

    /** Height in px of the area the app can draw in (the display without system decorations). */
    public static int getAppHeight(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size.y;
    }
}
