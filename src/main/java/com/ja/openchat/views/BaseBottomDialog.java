/*
 * The spinner is created on the first showProgress call, attached centred over the content and
 * brought to the front so it draws above views added earlier. hideProgress only hides it, so it
 * stays attached and can be shown again.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BottomPopupView;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** Bottom popup with a progress spinner over its content and a short error tip. */
public class BaseBottomDialog extends BottomPopupView {

    private ProgressBar progressBar;

    public BaseBottomDialog(Context context) {
        super(context);
    }

    public void showProgress() {
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
        }
        // Checked so repeated calls never add the same view twice, which would throw.
        if (progressBar.getParent() == null) {
            addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(VISIBLE);
        progressBar.bringToFront();
    }

    public void hideProgress() {
        // Does nothing if showProgress has never run.
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    public void showErrorTip(String tip) {
        ToastUtils.showShort(tip);
    }
}
