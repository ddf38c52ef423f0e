/*
 * Declares the typed view handles for the password sign-in screen and a slot for its
 * LoginViewModel. A concrete subclass finds the views, passes them to the protected constructor
 * and implements setViewModel to store the model and schedule a rebind.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.viewmodels.LoginViewModel;

public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {
  @NonNull public final EditText etPassword;
  @NonNull public final ImageView imgSure;
  @NonNull public final ImageView ivSwichPasswrod;
  @NonNull public final TextView tvLoginByPhone;
  @NonNull public final TextView versionStr;
  @Bindable protected LoginViewModel mViewModel;

  /**
   * Each view goes once into a final field, so the handles never change for the life of the
   * binding.
   */
  protected FragmentLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPassword, ImageView imgSure, ImageView ivSwichPasswrod, TextView tvLoginByPhone, TextView versionStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.imgSure = imgSure;
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.tvLoginByPhone = tvLoginByPhone;
    this.versionStr = versionStr;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
