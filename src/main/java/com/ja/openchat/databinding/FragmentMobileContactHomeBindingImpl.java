/*
 * Concrete binding for the mobile-contact layout, which has no bound expressions. The constructor
 * locates eight views (seven by id, plus the root at slot 0), hands the id views to the base class
 * and marks the binding invalid. Because nothing observable is registered, executeBindings only
 * clears the dirty bits, and the view model passed in is merely stored for getViewModel.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MobileContactViewModel;

public class FragmentMobileContactHomeBindingImpl extends FragmentMobileContactHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 must match the indexes the private constructor reads back. Slot 0 is the
        // root, so mapBindings below needs 8 slots.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.layout_already_upload_contact, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.slide, 4);
        sViewsWithIds.put(R.id.layout_upload_contact, 5);
        sViewsWithIds.put(R.id.phone_intro_text, 6);
        sViewsWithIds.put(R.id.upload_contact, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMobileContactHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMobileContactHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered here, which is why
        // onFieldChange can always answer false.
        super(bindingComponent, root, 0
            , (com.ja.openchat.views.CustomEditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ja.openchat.views.SideIndexBar) bindings[4]
            , (com.allen.library.SuperButton) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only makes hasPendingBindings return true until the next executeBindings
                // zeroes the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MobileContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the model for getViewModel. No view reads it during executeBindings, so no
     * flag is set and no pass is requested.
     */
    public void setViewModel(@Nullable MobileContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
