/*
 * Concrete binding that resolves the 39 views of the contact-detail layout into an indexed array,
 * casts each entry to its field type and hands them to the abstract parent. It tracks pending work
 * in mDirtyFlags, which starts with every bit set and is reset to 0x4 by the invalidateAll call at
 * the end of construction. The included toolbar binding is the only observed local field (id 0). A
 * change to it ORs in 0x1; executeBindings clears the flags and runs the toolbar's pending
 * bindings. setViewModel only stores the reference.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.ja.openchat.views.UserAvatarView;
import com.kyleduo.switchbutton.SwitchButton;

public class ActivityContactDetailSingleBindingImpl extends ActivityContactDetailSingleBinding {

  /**
   * Sized 39 to match the view count passed to mapBindings; it records that the view at index 0
   * contains the include tagged "toolbar", which is placed at index 1 and inflated from
   * R.layout.toolbar.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(39);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    // Maps each view id to its slot in the bindings array (2 to 38); slot 0 is the root and slot 1
    // is the toolbar include. The private constructor casts by these same indices: for example,
    // R.id.sb_darao goes to 13, and bindings[13] is cast to SwitchButton and becomes sbDarao.
    // Changing an index here means changing the matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_info1, 2);
    sViewsWithIds.put(R.id.headerImageView, 3);
    sViewsWithIds.put(R.id.sexTagIv, 4);
    sViewsWithIds.put(R.id.nameText, 5);
    sViewsWithIds.put(R.id.chat_secret_tip_text, 6);
    sViewsWithIds.put(R.id.ll_send_group, 7);
    sViewsWithIds.put(R.id.headerImageView_1, 8);
    sViewsWithIds.put(R.id.ll_chat_history, 9);
    sViewsWithIds.put(R.id.ll_chat_media_history, 10);
    sViewsWithIds.put(R.id.ll_chat_background, 11);
    sViewsWithIds.put(R.id.ll_chat_darao, 12);
    sViewsWithIds.put(R.id.sb_darao, 13);
    sViewsWithIds.put(R.id.ll_send_to_friend, 14);
    sViewsWithIds.put(R.id.view_chat_secret_line, 15);
    sViewsWithIds.put(R.id.ll_chat_secret, 16);
    sViewsWithIds.put(R.id.ll_tousu, 17);
    sViewsWithIds.put(R.id.appBarLayout, 18);
    sViewsWithIds.put(R.id.userIntroView, 19);
    sViewsWithIds.put(R.id.user_age_str, 20);
    sViewsWithIds.put(R.id.user_status_str, 21);
    sViewsWithIds.put(R.id.user_address_str, 22);
    sViewsWithIds.put(R.id.sendMsgLayout, 23);
    sViewsWithIds.put(R.id.voice_call_btn, 24);
    sViewsWithIds.put(R.id.video_call_btn_btn, 25);
    sViewsWithIds.put(R.id.mute_voice_btn, 26);
    sViewsWithIds.put(R.id.more_handle_btn, 27);
    sViewsWithIds.put(R.id.user_mobile_layout, 28);
    sViewsWithIds.put(R.id.user_mobile_value, 29);
    sViewsWithIds.put(R.id.addLayout, 30);
    sViewsWithIds.put(R.id.user_name_layout, 31);
    sViewsWithIds.put(R.id.userNameText, 32);
    sViewsWithIds.put(R.id.pingbiLayout, 33);
    sViewsWithIds.put(R.id.group_ann_layout, 34);
    sViewsWithIds.put(R.id.group_ann_title, 35);
    sViewsWithIds.put(R.id.recyclerView, 36);
    sViewsWithIds.put(R.id.tablayout, 37);
    sViewsWithIds.put(R.id.viewPager, 38);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * mapBindings walks the root view, using sIncludes and sViewsWithIds to fill a 39-slot array,
   * and then delegates to the private constructor.
   */
  public ActivityContactDetailSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private ActivityContactDetailSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 covers only the toolbar, matching case 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (TextView) bindings[30]
      , (AppBarLayout) bindings[18]
      , (TextView) bindings[6]
      , (LinearLayout) bindings[34]
      , (TextView) bindings[35]
      , (UserAvatarView) bindings[3]
      , (UserAvatarView) bindings[8]
      , (LinearLayout) bindings[11]
      , (LinearLayout) bindings[12]
      , (LinearLayout) bindings[9]
      , (LinearLayout) bindings[10]
      , (LinearLayout) bindings[16]
      , (LinearLayout) bindings[2]
      , (LinearLayout) bindings[7]
      , (LinearLayout) bindings[14]
      , (LinearLayout) bindings[17]
      , (TextView) bindings[27]
      , (TextView) bindings[26]
      , (TextView) bindings[5]
      , (TextView) bindings[33]
      , (RecyclerView) bindings[36]
      , (SwitchButton) bindings[13]
      , (TextView) bindings[23]
      , (ImageView) bindings[4]
      , (TabLayout) bindings[37]
      , (ToolbarBinding) bindings[1]
      , (TextView) bindings[22]
      , (TextView) bindings[20]
      , (ConstraintLayout) bindings[19]
      , (LinearLayout) bindings[28]
      , (TextView) bindings[29]
      , (LinearLayout) bindings[31]
      , (TextView) bindings[32]
      , (TextView) bindings[21]
      , (TextView) bindings[25]
      , (View) bindings[15]
      , (ViewPager) bindings[38]
      , (TextView) bindings[24]
      );
    // initialize views
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag below can store this binding on the root without
    // clashing with it.
    this.mboundView0.setTag(null);
    // Registers toolbar as a child binding, so the parent's pass can run the toolbar's bindings
    // and the toolbar's changes reach the parent.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass as the last step, once all
    // fields are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Replaces the flags with bit 0x4 instead of ORing, discarding any bits that were
          // already set; the toolbar is invalidated separately on the next line.
          mDirtyFlags = 0x4L;
      }
      toolbar.invalidateAll();
      // Schedules executeBindings instead of running it now, so several invalidations in a row
      // lead to one pass.
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Any nonzero bit, including 0x1 from a toolbar change, counts as pending.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // Checked outside the lock, because the child binding guards its own flags.
      if (toolbar.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is handled; for any other id this returns false, which tells the caller
    // that the variable does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((ContactDetailSingleViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ContactDetailSingleViewModel ViewModel) {
    // Stores the reference without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included toolbar, so its lifecycle-aware observers follow this
    // screen's lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is the toolbar, the single local field declared in the constructor; any other id
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty; a change to a single field of
    // the toolbar returns false here.
    if (fieldId == BR._all) {
      synchronized(this) {
          // ORs in 0x1 so bits that are already set, such as 0x4, are kept.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the work runs, so a change raised during the pass sets them
      // again and is not lost.
      mDirtyFlags = 0;
    }
    // No views of this layout are written here; the pass only runs the included toolbar's pending
    // bindings.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
