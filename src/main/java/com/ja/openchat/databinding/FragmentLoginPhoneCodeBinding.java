/*
 * Gives the sign-in code screen its own abstract binding type, while all view lookup and binding
 * logic comes from the inherited phone-code implementation.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The sign-in code screen has the phone-code screen's layout, so it shares that binding. */
public abstract class FragmentLoginPhoneCodeBinding extends FragmentPhoneCodeBindingImpl {
  protected FragmentLoginPhoneCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
