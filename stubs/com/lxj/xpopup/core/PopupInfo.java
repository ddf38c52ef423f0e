// Stand-in for the XPopup library: the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public int offsetX;
    public int offsetY;
    public float borderRadius;
    public View atView;
}
