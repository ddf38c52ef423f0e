/*
 * Maps the album layout to views. Whenever a view model is set or everything is invalidated, it
 * installs the model's adapter on the list and routes pull-to-refresh and load-more gestures to
 * the model's commands. Nothing is observed: the local field count is 0 and onFieldChange always
 * declines, so later changes inside the model never trigger a rebind from here. executeBindings
 * takes and clears the dirty mask under the object lock, then applies it outside the lock.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MyAlbumViewModel;
import com.ja.openchat.views.AlbumTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds the album's posts and its refresh / load-more commands. Bits: 0x1 viewModel, 0x2 full refresh. */
public class FragmentMyAlbumBindingImpl extends FragmentMyAlbumBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This screen has no included layouts.
    sIncludes = null;
    // Slots 3 to 9 are id-mapped. Slots 1 and 2 are not; they hold the refresh layout and the
    // list, the two views this binding writes to.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parallax, 3);
    sViewsWithIds.put(R.id.appBarLayout, 4);
    sViewsWithIds.put(R.id.header, 5);
    sViewsWithIds.put(R.id.sexTagIv, 6);
    sViewsWithIds.put(R.id.userAgeStr, 7);
    sViewsWithIds.put(R.id.userAddressStr, 8);
    sViewsWithIds.put(R.id.topToolbar, 9);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentMyAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, 0 to 9, match the highest index read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentMyAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (View) bindings[3]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        , (ImageView) bindings[6]
        , (AlbumTopBar) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags on the root and the two written views once mapping has read them.
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit. The first pass installs the adapter if a model already exists;
    // otherwise a later setViewModel does it.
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
      setViewModel((MyAlbumViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MyAlbumViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: this binding registers no observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyAlbumViewModel viewModel = mViewModel;
    // 0x3 covers both bits. A null model skips the block, so any adapter and listeners installed
    // earlier stay in place.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      this.recyclerView.setAdapter(viewModel.adapter);
      // Each listener captures the model read in this pass; a later model replaces them only on
      // the next pass.
      this.refreshLayout.setOnRefreshListener(layout -> viewModel.onRefreshCommand.execute());
      this.refreshLayout.setOnLoadMoreListener(layout -> viewModel.onLoadMoreCommand.execute());
    }
  }
  /**
   * Every bit is set at first, until the constructor's invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
