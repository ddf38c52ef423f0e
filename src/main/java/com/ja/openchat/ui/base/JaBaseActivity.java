/*
 * Base for the app's binding activities. Each time content is set, it optionally runs ButterKnife
 * binding and connects the toolbar's back arrow to the back press.
 */
package com.ja.openchat.ui.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

import butterknife.ButterKnife;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/** Activity base that ButterKnife-binds the content view when asked and lets the toolbar's back go back. */
public abstract class JaBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    @Override
    public void onContentChanged() {
        // onContentChanged follows every setContentView, so the wiring runs again if content is
        // replaced.
        super.onContentChanged();
        if (isHaveButterKnife()) ButterKnife.bind(this);
        // iv_bar_back is the toolbar's back icon; screens without the toolbar get null and skip
        // this.
        View back = findViewById(R.id.iv_bar_back);
        if (back != null) back.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Subclasses that use ButterKnife fields return true.
     */
    protected boolean isHaveButterKnife() {
        return false;
    }
}
