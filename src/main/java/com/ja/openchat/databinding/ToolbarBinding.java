package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBarRight;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvBarTitle;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBarRight, RelativeLayout rlToolbar, TextView tvBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarRight = ivBarRight;
        this.rlToolbar = rlToolbar;
        this.tvBarTitle = tvBarTitle;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding bind(@NonNull View view) {
        return (ToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar);
    }
}
