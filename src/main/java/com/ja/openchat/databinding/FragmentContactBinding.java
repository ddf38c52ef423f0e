/*
 * Abstract binding for the contact layout: the right bar button, the MagicIndicator and the
 * ViewPager are final fields set once by a subclass constructor. mViewModel holds the view model
 * that a subclass's setViewModel stores.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.viewmodels.ContactViewModel;

public abstract class FragmentContactBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBarRight;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected ContactViewModel mViewModel;

    /**
     * The views arrive in the same order as the fields, so subclasses must pass them to match.
     */
    protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBarRight, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
        androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarRight = ivBarRight;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable ContactViewModel viewModel);
}
