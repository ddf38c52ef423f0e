/*
 * Declares the phone verification code screen's two view handles, a TextView and the app's
 * VerificationCodeView, along with its PhoneCodeViewModel slot; a concrete subclass supplies the
 * views and implements setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.viewmodels.PhoneCodeViewModel;
import com.ja.openchat.views.VerificationCodeView;

public abstract class FragmentPhoneCodeBinding extends ViewDataBinding {
  @NonNull public final TextView tvCode;
  @NonNull public final VerificationCodeView verPhoneCode;
  @Bindable protected PhoneCodeViewModel mViewModel;

  /**
   * Both views are stored once in final fields, tvCode first and then verPhoneCode.
   */
  protected FragmentPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCode, VerificationCodeView verPhoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
    this.verPhoneCode = verPhoneCode;
  }

  public abstract void setViewModel(@Nullable PhoneCodeViewModel viewModel);
}
