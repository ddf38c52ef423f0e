package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactListViewModel;

public abstract class FragmentContactListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.ja.openchat.views.SideIndexBar slide;
    @NonNull
    public final android.widget.TextView tvIndicate;
    @Bindable
    protected ContactListViewModel mViewModel;

    protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, com.ja.openchat.views.SideIndexBar slide,
        android.widget.TextView tvIndicate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.slide = slide;
        this.tvIndicate = tvIndicate;
    }

    public abstract void setViewModel(@Nullable ContactListViewModel viewModel);

    @Nullable
    public ContactListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContactListBinding bind(@NonNull View view) {
        return (FragmentContactListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact_list);
    }
}
