/*
 * Gives typed access to the views of R.layout.activity_contact_detail_single and holds a
 * ContactDetailSingleViewModel variable on top of ViewDataBinding. The static inflate overloads
 * build the view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * tree that is already inflated. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take an explicit
 * component. Each view field is final and is set once in the protected constructor, which only a
 * concrete subclass calls, after it has looked up every view. The subclass also supplies
 * setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.ja.openchat.views.UserAvatarView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Abstract so that a subclass can decide how the views are found and how pending bindings run;
 * callers obtain instances only through inflate or bind.
 */
public abstract class ActivityContactDetailSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView addLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView chatSecretTipText;

  @NonNull
  public final LinearLayout groupAnnLayout;

  @NonNull
  public final TextView groupAnnTitle;

  /**
   * headerImageView and headerImageView1 are two separate UserAvatarView instances, each wired
   * from a different view in the layout.
   */
  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final UserAvatarView headerImageView1;

  @NonNull
  public final LinearLayout llChatBackground;

  @NonNull
  public final LinearLayout llChatDarao;

  @NonNull
  public final LinearLayout llChatHistory;

  @NonNull
  public final LinearLayout llChatMediaHistory;

  @NonNull
  public final LinearLayout llChatSecret;

  @NonNull
  public final LinearLayout llInfo1;

  @NonNull
  public final LinearLayout llSendGroup;

  @NonNull
  public final LinearLayout llSendToFriend;

  @NonNull
  public final LinearLayout llTousu;

  @NonNull
  public final TextView moreHandleBtn;

  @NonNull
  public final TextView muteVoiceBtn;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pingbiLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton sbDarao;

  @NonNull
  public final TextView sendMsgLayout;

  @NonNull
  public final ImageView sexTagIv;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a plain
   * View, so its bindings run as part of this binding's own.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView userAddressStr;

  @NonNull
  public final TextView userAgeStr;

  @NonNull
  public final ConstraintLayout userIntroView;

  @NonNull
  public final LinearLayout userMobileLayout;

  @NonNull
  public final TextView userMobileValue;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userStatusStr;

  @NonNull
  public final TextView videoCallBtnBtn;

  @NonNull
  public final View viewChatSecretLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView voiceCallBtn;

  @Bindable
  protected ContactDetailSingleViewModel mViewModel;

  /**
   * Arguments are positional and each one is assigned to the field of the same name, so the
   * subclass must pass views in exactly this order. Swapping two arguments of the same type, such
   * as two TextViews, still compiles but silently wires the wrong view.
   */
  protected ActivityContactDetailSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addLayout, AppBarLayout appBarLayout,
      TextView chatSecretTipText, LinearLayout groupAnnLayout, TextView groupAnnTitle,
      UserAvatarView headerImageView, UserAvatarView headerImageView1,
      LinearLayout llChatBackground, LinearLayout llChatDarao, LinearLayout llChatHistory,
      LinearLayout llChatMediaHistory, LinearLayout llChatSecret, LinearLayout llInfo1,
      LinearLayout llSendGroup, LinearLayout llSendToFriend, LinearLayout llTousu,
      TextView moreHandleBtn, TextView muteVoiceBtn, TextView nameText, TextView pingbiLayout,
      RecyclerView recyclerView, SwitchButton sbDarao, TextView sendMsgLayout, ImageView sexTagIv,
      TabLayout tablayout, ToolbarBinding toolbar, TextView userAddressStr, TextView userAgeStr,
      ConstraintLayout userIntroView, LinearLayout userMobileLayout, TextView userMobileValue,
      LinearLayout userNameLayout, TextView userNameText, TextView userStatusStr,
      TextView videoCallBtnBtn, View viewChatSecretLine, ViewPager viewPager,
      TextView voiceCallBtn) {
    // The base constructor has to run first; _localFieldCount is the number of observable fields
    // the base class tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.appBarLayout = appBarLayout;
    this.chatSecretTipText = chatSecretTipText;
    this.groupAnnLayout = groupAnnLayout;
    this.groupAnnTitle = groupAnnTitle;
    this.headerImageView = headerImageView;
    this.headerImageView1 = headerImageView1;
    this.llChatBackground = llChatBackground;
    this.llChatDarao = llChatDarao;
    this.llChatHistory = llChatHistory;
    this.llChatMediaHistory = llChatMediaHistory;
    this.llChatSecret = llChatSecret;
    this.llInfo1 = llInfo1;
    this.llSendGroup = llSendGroup;
    this.llSendToFriend = llSendToFriend;
    this.llTousu = llTousu;
    this.moreHandleBtn = moreHandleBtn;
    this.muteVoiceBtn = muteVoiceBtn;
    this.nameText = nameText;
    this.pingbiLayout = pingbiLayout;
    this.recyclerView = recyclerView;
    this.sbDarao = sbDarao;
    this.sendMsgLayout = sendMsgLayout;
    this.sexTagIv = sexTagIv;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.userAddressStr = userAddressStr;
    this.userAgeStr = userAgeStr;
    this.userIntroView = userIntroView;
    this.userMobileLayout = userMobileLayout;
    this.userMobileValue = userMobileValue;
    this.userNameLayout = userNameLayout;
    this.userNameText = userNameText;
    this.userStatusStr = userStatusStr;
    this.videoCallBtnBtn = videoCallBtnBtn;
    this.viewChatSecretLine = viewChatSecretLine;
    this.viewPager = viewPager;
    this.voiceCallBtn = voiceCallBtn;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel; null is accepted and clears
   * it.
   */
  public abstract void setViewModel(@Nullable ContactDetailSingleViewModel viewModel);

  @Nullable
  public ContactDetailSingleViewModel getViewModel() {
    // Returns whatever the last setViewModel call stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument and the layout id tie the result to this binding class; component may be
    // null.
    return ViewDataBinding.<ActivityContactDetailSingleBinding>inflateInternal(inflater, R.layout.activity_contact_detail_single, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the root view's layout parameters are not resolved against any
    // parent.
    return ViewDataBinding.<ActivityContactDetailSingleBinding>inflateInternal(inflater, R.layout.activity_contact_detail_single, null, false, component);
  }

  public static ActivityContactDetailSingleBinding bind(@NonNull View view) {
    // Expects view to be the root of an already-inflated activity_contact_detail_single tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the layout id, and its result is cast to this type, so a view from
    // another layout cannot serve as this binding.
    return (ActivityContactDetailSingleBinding)bind(component, view, R.layout.activity_contact_detail_single);
  }
}
