/*
 * Declares view handles for the message list screen plus its MsgViewModel slot. The toolbar is
 * held as a nested ToolbarBinding rather than a raw view, so its views and bindings are reached
 * through that object. The subclass links it and runs its bindings.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.viewmodels.MsgViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView noticeCloseImageView;
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final SwipeRecyclerView rv;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Binding of an included layout; the enclosing binding drives its rebinds and lifecycle owner.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @Bindable
    protected MsgViewModel mViewModel;

    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView noticeCloseImageView, LinearLayout noticeLayout, SwipeRecyclerView rv,
        NestedScrollView scrollView, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeCloseImageView = noticeCloseImageView;
        this.noticeLayout = noticeLayout;
        this.rv = rv;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable MsgViewModel viewModel);
}
