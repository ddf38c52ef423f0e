package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;

public abstract class FragmentLoginByPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCode;

  @Bindable
  protected LoginByPhoneViewModel mViewModel;

  protected FragmentLoginByPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
  }

  public abstract void setViewModel(@Nullable LoginByPhoneViewModel viewModel);

  @Nullable
  public LoginByPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLoginByPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_by_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginByPhoneBinding bind(@NonNull View view) {
    return (FragmentLoginByPhoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_by_phone);
  }
}
