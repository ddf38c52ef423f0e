/*
 * Abstract binding for the contact-list layout: the recycler view, the SideIndexBar and the
 * indicator TextView are final fields set once by a subclass constructor. mViewModel holds the
 * view model that a subclass's setViewModel stores.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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

    /**
     * The views arrive in the same order as the fields, so subclasses must pass them to match.
     */
    protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, com.ja.openchat.views.SideIndexBar slide,
        android.widget.TextView tvIndicate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.slide = slide;
        this.tvIndicate = tvIndicate;
    }

    public abstract void setViewModel(@Nullable ContactListViewModel viewModel);
}
