// Stand-in for the XPopup library: called when a confirm popup's button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
