package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SetViewModel;
import com.ja.openchat.views.TopNavigationBar;

/** Binding base of fragment_set; fields in the order FragmentSetBindingImpl passes them. */
public abstract class FragmentSetBinding extends ViewDataBinding {
    @NonNull
    public final TopNavigationBar titleBar;
    @NonNull
    public final TextView tvLogout;
    @Bindable
    protected SetViewModel mViewModel;

    protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TopNavigationBar titleBar,
        TextView tvLogout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
    }

    public abstract void setViewModel(@Nullable SetViewModel viewModel);

    @Nullable
    public SetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_set, root, attachToRoot);
    }

    public static FragmentSetBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
