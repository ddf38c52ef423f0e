/*
 * Holds typed references to the shared toolbar's right icon, inner layout and title. It declares
 * no variables, so nothing is data-bound into them.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBarRight;
    @NonNull
    public final RelativeLayout rlToolbar;
    @NonNull
    public final TextView tvBarTitle;

    /**
     * The views are passed in by the subclass in this order and are stored as they are.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBarRight, RelativeLayout rlToolbar, TextView tvBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarRight = ivBarRight;
        this.rlToolbar = rlToolbar;
        this.tvBarTitle = tvBarTitle;
    }
}
