package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MyFollowViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMyFollowBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected MyFollowViewModel mViewModel;

  protected FragmentMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable MyFollowViewModel viewModel);

  @Nullable
  public MyFollowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMyFollowBinding>inflateInternal(inflater, R.layout.fragment_my_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyFollowBinding bind(@NonNull View view) {
    return (FragmentMyFollowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_follow);
  }
}
