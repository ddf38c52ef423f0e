/*
 * Concrete, instantiable form of the sign-in code binding; construction passes unchanged through
 * the abstract type to the phone-code implementation.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentLoginPhoneCodeBindingImpl extends FragmentLoginPhoneCodeBinding {
  public FragmentLoginPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
