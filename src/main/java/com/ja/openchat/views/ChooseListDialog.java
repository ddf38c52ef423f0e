package com.ja.openchat.views;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/** A titled single-choice list; picking an entry closes it and tells the listener. */
public class ChooseListDialog {
    public static void showChooseListDialog(Activity activity, List<String> items, int selectedIndex, String title, OnChooseListListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onChoose(which, items.get(which));
                })
                .show();
    }
}
