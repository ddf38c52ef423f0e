/*
 * Binds the group-manager layout: it passes the settings switches and rows to the base class and
 * forwards every lifecycle step to the included toolbar binding. No expression reads the view
 * model, so a rebind only clears this binding's dirty flag and then runs the toolbar's pending
 * bindings.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GroupChatManagerViewModel;

public class ActivityGroupManagerBindingImpl extends ActivityGroupManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are twenty binding slots; slot 0 is the root, and the toolbar layout it includes goes
    // to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    // The remaining views with ids fill slots 2 through 19, and mapBindings uses this table to
    // place each view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_set_public_group, 2);
    sViewsWithIds.put(R.id.openAllSwitch, 3);
    sViewsWithIds.put(R.id.canInviteSwitch, 4);
    sViewsWithIds.put(R.id.inviteLinkJoinChatSwitch, 5);
    sViewsWithIds.put(R.id.banAllSwitch, 6);
    sViewsWithIds.put(R.id.banListLayout, 7);
    sViewsWithIds.put(R.id.blockMsgSwitch, 8);
    sViewsWithIds.put(R.id.ll_ban_send_link, 9);
    sViewsWithIds.put(R.id.bandLinkSwitch, 10);
    sViewsWithIds.put(R.id.ll_ban_send_media, 11);
    sViewsWithIds.put(R.id.bandSendImgSwitch, 12);
    sViewsWithIds.put(R.id.ll_ban_send_qr, 13);
    sViewsWithIds.put(R.id.bandQrCodeSwitch, 14);
    sViewsWithIds.put(R.id.ll_ban_sensitive_word, 15);
    sViewsWithIds.put(R.id.bandMGCOutSwitch, 16);
    sViewsWithIds.put(R.id.ll_ban_sensitive_word_hint, 17);
    sViewsWithIds.put(R.id.bandMGCOutHintSwitch, 18);
    sViewsWithIds.put(R.id.minganciLayout, 19);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityGroupManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityGroupManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, so reordering either side puts
    // views into the wrong fields or fails a cast.
    super(bindingComponent, root, 1
      , (Switch) bindings[6]
      , (LinearLayout) bindings[7]
      , (Switch) bindings[10]
      , (Switch) bindings[18]
      , (Switch) bindings[16]
      , (Switch) bindings[14]
      , (Switch) bindings[12]
      , (Switch) bindings[8]
      , (Switch) bindings[4]
      , (Switch) bindings[5]
      , (LinearLayout) bindings[9]
      , (LinearLayout) bindings[11]
      , (LinearLayout) bindings[13]
      , (LinearLayout) bindings[15]
      , (LinearLayout) bindings[17]
      , (LinearLayout) bindings[2]
      , (LinearLayout) bindings[19]
      , (Switch) bindings[3]
      , (ToolbarBinding) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag removes the layout marker, and setRootTag then attaches this binding
    // to the root.
    this.mboundView0.setTag(null);
    // Links the toolbar as a child binding so that later rebinds and lifecycle changes reach it.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x4 is the only flag used; invalidateAll also marks the toolbar, so both rebind.
          mDirtyFlags = 0x4L;
      }
      toolbar.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the toolbar counts as pending here too.
      return toolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.viewModel == variableId) {
      setViewModel((GroupChatManagerViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable GroupChatManagerViewModel ViewModel) {
    // Stored without marking anything dirty, because no expression in this layout reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the toolbar's bindings after this binding's flags have been cleared.
    executeBindingsOn(toolbar);
  }
  /**
   * Starts as all ones until the constructor's invalidateAll narrows it to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
