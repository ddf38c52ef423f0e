/*
 * Gives typed access to the switches and rows of R.layout.activity_group_manager and holds a
 * GroupChatManagerViewModel variable on top of ViewDataBinding. The inflate overloads build the
 * view tree through ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * wrap a tree that is already inflated. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent(). Each view field is final and is filled once by the
 * protected constructor from a concrete subclass, which also implements setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GroupChatManagerViewModel;

public abstract class ActivityGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final Switch banAllSwitch;

  @NonNull
  public final LinearLayout banListLayout;

  @NonNull
  public final Switch bandLinkSwitch;

  @NonNull
  public final Switch bandMGCOutHintSwitch;

  @NonNull
  public final Switch bandMGCOutSwitch;

  @NonNull
  public final Switch bandQrCodeSwitch;

  @NonNull
  public final Switch bandSendImgSwitch;

  @NonNull
  public final Switch blockMsgSwitch;

  @NonNull
  public final Switch canInviteSwitch;

  @NonNull
  public final Switch inviteLinkJoinChatSwitch;

  @NonNull
  public final LinearLayout llBanSendLink;

  @NonNull
  public final LinearLayout llBanSendMedia;

  @NonNull
  public final LinearLayout llBanSendQr;

  @NonNull
  public final LinearLayout llBanSensitiveWord;

  @NonNull
  public final LinearLayout llBanSensitiveWordHint;

  @NonNull
  public final LinearLayout llSetPublicGroup;

  @NonNull
  public final LinearLayout minganciLayout;

  @NonNull
  public final Switch openAllSwitch;

  /**
   * A nested binding for the included toolbar layout rather than a plain View, so its bindings run
   * as part of this binding's own.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Observable as the viewModel binding variable; it stays null until setViewModel is called.
   */
  @Bindable
  protected GroupChatManagerViewModel mViewModel;

  /**
   * Arguments are positional and each one is assigned to the field of the same name. Many of them
   * share the type Switch or LinearLayout, so passing them out of order compiles but wires the
   * wrong view.
   */
  protected ActivityGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch banAllSwitch, LinearLayout banListLayout, Switch bandLinkSwitch,
      Switch bandMGCOutHintSwitch, Switch bandMGCOutSwitch, Switch bandQrCodeSwitch,
      Switch bandSendImgSwitch, Switch blockMsgSwitch, Switch canInviteSwitch,
      Switch inviteLinkJoinChatSwitch, LinearLayout llBanSendLink, LinearLayout llBanSendMedia,
      LinearLayout llBanSendQr, LinearLayout llBanSensitiveWord,
      LinearLayout llBanSensitiveWordHint, LinearLayout llSetPublicGroup,
      LinearLayout minganciLayout, Switch openAllSwitch, ToolbarBinding toolbar) {
    // The base constructor must run before any field is assigned; _localFieldCount tells it how
    // many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.banAllSwitch = banAllSwitch;
    this.banListLayout = banListLayout;
    this.bandLinkSwitch = bandLinkSwitch;
    this.bandMGCOutHintSwitch = bandMGCOutHintSwitch;
    this.bandMGCOutSwitch = bandMGCOutSwitch;
    this.bandQrCodeSwitch = bandQrCodeSwitch;
    this.bandSendImgSwitch = bandSendImgSwitch;
    this.blockMsgSwitch = blockMsgSwitch;
    this.canInviteSwitch = canInviteSwitch;
    this.inviteLinkJoinChatSwitch = inviteLinkJoinChatSwitch;
    this.llBanSendLink = llBanSendLink;
    this.llBanSendMedia = llBanSendMedia;
    this.llBanSendQr = llBanSendQr;
    this.llBanSensitiveWord = llBanSensitiveWord;
    this.llBanSensitiveWordHint = llBanSensitiveWordHint;
    this.llSetPublicGroup = llSetPublicGroup;
    this.minganciLayout = minganciLayout;
    this.openAllSwitch = openAllSwitch;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which is expected to store the value in mViewModel; null clears
   * it.
   */
  public abstract void setViewModel(@Nullable GroupChatManagerViewModel viewModel);

  @Nullable
  public GroupChatManagerViewModel getViewModel() {
    // Returns the last value stored by setViewModel, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id, so the result is always built from activity_group_manager;
    // component may be null.
    return ViewDataBinding.<ActivityGroupManagerBinding>inflateInternal(inflater, R.layout.activity_group_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the root view's layout parameters are not resolved against a
    // parent.
    return ViewDataBinding.<ActivityGroupManagerBinding>inflateInternal(inflater, R.layout.activity_group_manager, null, false, component);
  }

  public static ActivityGroupManagerBinding bind(@NonNull View view) {
    // view must be the root of an already-inflated activity_group_manager tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id and its result is cast to this type.
    return (ActivityGroupManagerBinding)bind(component, view, R.layout.activity_group_manager);
  }
}
