/*
 * Abstract binding for the phone-login layout: only the tvCode TextView is exposed as a field, and
 * mViewModel holds the view model whose observables a subclass binds.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.viewmodels.LoginByPhoneViewModel;

public abstract class FragmentLoginByPhoneBinding extends ViewDataBinding {
  @NonNull public final TextView tvCode;
  @Bindable protected LoginByPhoneViewModel mViewModel;

  protected FragmentLoginByPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
  }

  public abstract void setViewModel(@Nullable LoginByPhoneViewModel viewModel);
}
