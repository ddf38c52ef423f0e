/*
 * Binds the phone-code screen to a PhoneCodeViewModel. The view model's sentTip text goes into the
 * first text view, and its resend command goes onto tvCode's click. Setting the view model,
 * calling invalidateAll or changing sentTip sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object's lock and pushes the current
 * values into the views.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PhoneCodeViewModel;
import com.ja.openchat.views.VerificationCodeView;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentPhoneCodeBindingImpl extends FragmentPhoneCodeBinding {
  /**
   * Maps the code-entry view's id to slot 3 of the array that mapBindings fills; slot 0 is the
   * root, and slots 1 and 2 are the two text views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.verPhoneCode, 3);
  }
  private final TextView mboundView1;

  public FragmentPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared: the sentTip observable, which executeBindings registers at slot
    // 0.
    super(bindingComponent, root, 1, (TextView) bindings[2], (VerificationCodeView) bindings[3]);
    this.mboundView1 = (TextView) bindings[1];
    root.setTag(null);
    this.mboundView1.setTag(null);
    this.tvCode.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the 0x4 bit, and the 0x6 test in executeBindings still treats it as a full
      // rebind.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false so the caller knows this binding does not take it; a
    // value that is not a PhoneCodeViewModel fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((PhoneCodeViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PhoneCodeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change (field id 0, as ObservableField.set reports it) on local field 0
    // marks sentTip dirty; returning true makes the base class schedule a rebind.
    if (localFieldId != 0 || fieldId != 0) return false;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PhoneCodeViewModel viewModel = mViewModel;
    ObservableField<String> sentTip = viewModel != null ? viewModel.sentTip : null;
    // Registering again on every pass moves the listener to the new sentTip when the view model
    // changes, so later sets reach onFieldChange.
    updateRegistration(0, sentTip);
    TextViewBindingAdapter.setText(mboundView1, sentTip != null ? sentTip.get() : null);
    // A change to sentTip alone gives 0x1 & 0x6 = 0, so only the text is rewritten and the click
    // command stays as it was bound.
    if ((dirtyFlags & 0x6L) != 0) {
      ViewAdapter.onClickCommand(tvCode, viewModel != null ? viewModel.resendOnClickCommand : null, true);
    }
  }

  // dirty flags: 0x1 sentTip, 0x2 viewModel, 0x4 invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
