/*
 * Declares the typed binding for the fragment_mobile_contact_home layout: it exposes seven of the
 * layout's views as final fields and holds the bindable MobileContactViewModel, whose setter each
 * subclass supplies. The static inflate and bind methods are the entry points. Each one resolves a
 * binding component, defaulting to DataBindingUtil.getDefaultComponent(), and lets ViewDataBinding
 * inflate or attach the layout, returning the result as this type.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MobileContactViewModel;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;

public abstract class FragmentMobileContactHomeBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText etSearch;
    @NonNull
    public final RelativeLayout layoutAlreadyUploadContact;
    @NonNull
    public final LinearLayout layoutUploadContact;
    @NonNull
    public final TextView phoneIntroText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SideIndexBar slide;
    @NonNull
    public final SuperButton uploadContact;
    @Bindable
    protected MobileContactViewModel mViewModel;

    /**
     * The subclass passes views it has already located in the inflated tree, and this constructor
     * only stores them. _localFieldCount tells the base class how many observable fields may later
     * be registered.
     */
    protected FragmentMobileContactHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomEditText etSearch, RelativeLayout layoutAlreadyUploadContact,
        LinearLayout layoutUploadContact, TextView phoneIntroText, RecyclerView recyclerView,
        SideIndexBar slide, SuperButton uploadContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.layoutAlreadyUploadContact = layoutAlreadyUploadContact;
        this.layoutUploadContact = layoutUploadContact;
        this.phoneIntroText = phoneIntroText;
        this.recyclerView = recyclerView;
        this.slide = slide;
        this.uploadContact = uploadContact;
    }

    public abstract void setViewModel(@Nullable MobileContactViewModel viewModel);

    @Nullable
    public MobileContactViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses LayoutInflater's usual meaning of root and attachToRoot, together with the default
     * binding component.
     */
    @NonNull
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMobileContactHomeBinding>inflateInternal(inflater, R.layout.fragment_mobile_contact_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so the root view gets no layout parameters from a parent
     * until it is attached somewhere.
     */
    @NonNull
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMobileContactHomeBinding>inflateInternal(inflater, R.layout.fragment_mobile_contact_home, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static FragmentMobileContactHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMobileContactHomeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this type, so view must be the root of
        // fragment_mobile_contact_home.
        return (FragmentMobileContactHomeBinding)bind(component, view, R.layout.fragment_mobile_contact_home);
    }
}
