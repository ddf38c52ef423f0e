/*
 * Concrete binding for the toolbar layout. It finds the four id'd views and the root Toolbar, has
 * no variables or observables, and its rebind pass only clears the dirty flags.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ToolbarBindingImpl extends ToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // iv_bar_back takes slot 2 but has no field; JaBaseActivity reaches it by id to wire the back
    // press.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_toolbar, 1);
    sViewsWithIds.put(R.id.iv_bar_back, 2);
    sViewsWithIds.put(R.id.tv_bar_title, 3);
    sViewsWithIds.put(R.id.iv_bar_right, 4);
  }
  @NonNull
  private final Toolbar mboundView0;

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root Toolbar at 0, then the four id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because there are no observables to watch.
    super(bindingComponent, root, 0
      , (ImageView) bindings[4]
      , (RelativeLayout) bindings[1]
      , (TextView) bindings[3]
      );
    this.mboundView0 = (Toolbar) bindings[0];
    // Clearing the root's tag removes the marker used while mapping, so later lookups do not treat
    // it as bound.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // A nonzero value keeps hasPendingBindings true until executeBindings runs.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always false: this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push into the views, so clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
