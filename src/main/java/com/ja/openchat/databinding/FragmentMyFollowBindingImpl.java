/*
 * Maps the follow-list layout, then keeps the top bar title in step with the model's observable
 * title. When the model changes, it installs the model's adapter and its refresh and load-more
 * handlers. Title and model changes are tested with separate masks, so a new title string rebinds
 * only the title and leaves the adapter and listeners alone. executeBindings swaps out the dirty
 * mask under the lock and applies it afterwards.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.BR;
import com.ja.openchat.viewmodels.MyFollowViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds the title, the users and the refresh / load-more commands. Bits: 0x1 viewModel.title, 0x2 viewModel, 0x4 full refresh. */
public class FragmentMyFollowBindingImpl extends FragmentMyFollowBinding {
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TopNavigationBar mboundView1;
  @NonNull
  private final RecyclerView mboundView3;

  public FragmentMyFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots with no id map and no includes: every mapped view is reached by index, not by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private FragmentMyFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observable slot 0 for the title field.
    super(bindingComponent, root, 1
        , (SmartRefreshLayout) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TopNavigationBar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
      setViewModel((MyFollowViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MyFollowViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A whole-object notification on slot 0, such as ObservableField.set sends, raises only the
    // title bit 0x1.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyFollowViewModel viewModel = mViewModel;
    // The title field is looked up on every pass, even when no bit calls for it.
    ObservableField<String> viewModelTitle = viewModel == null ? null : viewModel.title;
    String viewModelTitleGet = null;
    // Example: a title change alone gives mask 0x1. 0x1 & 0x7 is non-zero, so the title is
    // rewritten, while 0x1 & 0x6 is zero, so the adapter block is skipped.
    if ((dirtyFlags & 0x7L) != 0) {
      // Moves the slot 0 listener to the current title field, or drops it when there is none.
      updateRegistration(0, viewModelTitle);
      if (viewModelTitle != null) viewModelTitleGet = viewModelTitle.get();
      // When the model or its field is missing, null is passed to setTitle.
      this.mboundView1.setTitle(viewModelTitleGet);
    }
    // A null model skips this block, so any adapter and listeners attached earlier stay.
    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
      this.mboundView3.setAdapter(viewModel.adapter);
      this.refreshLayout.setOnRefreshListener(layout -> viewModel.onRefreshCommand.execute());
      this.refreshLayout.setOnLoadMoreListener(layout -> viewModel.onLoadMoreCommand.execute());
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
}
