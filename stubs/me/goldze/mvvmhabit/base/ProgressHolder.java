// Stand-in for the mvvmhabit MVVM framework: the plain progress dialog its screens show.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.content.Context;

final class ProgressHolder {
    private ProgressDialog dialog;

    void show(Context context) {
        if (dialog == null) dialog = new ProgressDialog(context);
        if (!dialog.isShowing()) dialog.show();
    }

    void hide() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
