package com.ja.openchat.views;

/** Told which entry of a ChooseListDialog was picked. */
public interface OnChooseListListener {
    void onChoose(int position, String text);
}
