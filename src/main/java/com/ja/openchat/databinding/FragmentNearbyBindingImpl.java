/*
 * Maps the nearby layout. On a model change or a full invalidation, it gives the list the model's
 * adapter and routes pull-to-refresh to the model's refresh command. Unlike the album and follow
 * screens, it installs no load-more listener. No observable fields are registered, so only
 * setViewModel and invalidateAll cause a rebind.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.BR;
import com.ja.openchat.viewmodels.NearbyViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds the nearby users and the refresh command. Bits: 0x1 viewModel, 0x2 full refresh. */
public class FragmentNearbyBindingImpl extends FragmentNearbyBinding {
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RecyclerView mboundView2;

  public FragmentNearbyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, for the root, the refresh layout and the list; there is no id map and there are
    // no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentNearbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing inside the model is watched.
    super(bindingComponent, root, 0
        , (SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((NearbyViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable NearbyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NearbyViewModel viewModel = mViewModel;
    // 0x3 covers both bits. With a null model nothing changes, so any earlier adapter and listener
    // stay.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      this.mboundView2.setAdapter(viewModel.adapter);
      // The lambda captures this pass's model, so a later model takes effect only after the next
      // pass replaces the listener.
      this.refreshLayout.setOnRefreshListener(layout -> viewModel.onRefreshCommand.execute());
    }
  }
  /**
   * Every bit is set at first, until the constructor's invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
