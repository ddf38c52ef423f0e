/*
 * Declares the nearby-users screen's public refresh layout handle and its NearbyViewModel slot.
 * The concrete subclass keeps the list view private and implements setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.viewmodels.NearbyViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentNearbyBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @Bindable
  protected NearbyViewModel mViewModel;

  protected FragmentNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable NearbyViewModel viewModel);
}
