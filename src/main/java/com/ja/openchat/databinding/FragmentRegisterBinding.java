/*
 * Holds typed references to the registration screen's two password fields, their toggle icons, the
 * title bar and tvCode, plus the RegisterViewModel a subclass binds to them.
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

import com.ja.openchat.viewmodels.RegisterViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull public final EditText etPassword;
  @NonNull public final EditText etPassword1;
  /**
   * The icon beside etPassword, and ivSwichPasswrod1 beside etPassword1; the names are kept as
   * they stand.
   */
  @NonNull public final ImageView ivSwichPasswrod;
  @NonNull public final ImageView ivSwichPasswrod1;
  @NonNull public final TopNavigationBar titleBar;
  @NonNull public final TextView tvCode;
  @Bindable protected RegisterViewModel mViewModel;

  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPassword, EditText etPassword1, ImageView ivSwichPasswrod, ImageView ivSwichPasswrod1, TopNavigationBar titleBar, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPassword1 = etPassword1;
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.ivSwichPasswrod1 = ivSwichPasswrod1;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
  }

  /**
   * The concrete subclass stores the model and refreshes the bound views.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
