/*
 * Holds the settings screen's title bar and logout text, plus the SetViewModel a subclass binds to
 * them.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ja.openchat.viewmodels.SetViewModel;
import com.ja.openchat.views.TopNavigationBar;

/** Binding base of fragment_set. */
public abstract class FragmentSetBinding extends ViewDataBinding {
    @NonNull
    public final TopNavigationBar titleBar;
    /**
     * The logout entry; any click handling is wired by a subclass or by the screen.
     */
    @NonNull
    public final TextView tvLogout;
    @Bindable
    protected SetViewModel mViewModel;

    protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TopNavigationBar titleBar, TextView tvLogout) {
        // The local field count is the number of observables a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
    }

    public abstract void setViewModel(@Nullable SetViewModel viewModel);
}
