// Stand-in for the XPopup library: called with the chosen row of an attach-list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
