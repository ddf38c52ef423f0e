package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import com.ja.openchat.views.VerificationCodeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PhoneCodeViewModel;

public abstract class FragmentPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCode;

  @NonNull
  public final VerificationCodeView verPhoneCode;

  @Bindable
  protected PhoneCodeViewModel mViewModel;

  protected FragmentPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCode, VerificationCodeView verPhoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
    this.verPhoneCode = verPhoneCode;
  }

  public abstract void setViewModel(@Nullable PhoneCodeViewModel viewModel);

  @Nullable
  public PhoneCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_phone_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhoneCodeBinding bind(@NonNull View view) {
    return (FragmentPhoneCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_phone_code);
  }
}
