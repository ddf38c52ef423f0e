/*
 * Binds the phone-login layout to LoginByPhoneViewModel: the country-code label, the phone text
 * (two-way), an image showing isRead, and three click commands. Each observable field is
 * registered under a local id, and that id's bit in mDirtyFlags marks it as changed.
 * executeBindings updates only the views whose mask overlaps the pending flags. Typed text flows
 * back through the inverse listener into userPhone.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.sahooz.library.Country;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentLoginByPhoneBindingImpl extends FragmentLoginByPhoneBinding {
  private final TextView mboundView1;
  private final EditText mboundView2;
  private final ImageView mboundView4;
  /**
   * This is the inverse half of the two-way text binding: each text change writes the EditText's
   * current string into userPhone, and with no view model set the edit is dropped.
   */
  private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      LoginByPhoneViewModel viewModel = mViewModel;
      if (viewModel != null) viewModel.userPhone.set(TextViewBindingAdapter.getTextString(mboundView2));
    }
  };

  public FragmentLoginByPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No id table is passed, so only views carrying binding tags are collected, into five slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentLoginByPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields are declared: 0 for country, 1 for userPhone and 2 for isRead, matching
    // the registrations in executeBindings.
    super(bindingComponent, root, 3, (TextView) bindings[3]);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView2 = (EditText) bindings[2];
    this.mboundView4 = (ImageView) bindings[4];
    root.setTag(null);
    this.mboundView1.setTag(null);
    this.mboundView2.setTag(null);
    this.mboundView4.setTag(null);
    this.tvCode.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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
    if (BR.viewModel == variableId) {
      setViewModel((LoginByPhoneViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LoginByPhoneViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Marks every view that depends on the view model for update; all masks below include 0x8.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object changes (field id 0), which ObservableField.set sends, are handled; the
    // local id becomes the dirty bit, so a userPhone change sets 0x2.
    if (fieldId != 0) return false;
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock means changes that arrive during the update
      // mark a fresh rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginByPhoneViewModel viewModel = mViewModel;
    ObservableField<Country> country = viewModel != null ? viewModel.country : null;
    ObservableField<String> userPhone = viewModel != null ? viewModel.userPhone : null;
    ObservableField<Boolean> isRead = viewModel != null ? viewModel.isRead : null;
    // Registering again on each pass follows a replaced view model: the old field stops being
    // observed and the new one is observed, while a null field just unregisters.
    updateRegistration(0, country);
    updateRegistration(1, userPhone);
    updateRegistration(2, isRead);
    // 0x19 covers country, viewModel and invalidateAll; with no country set, the label shows "+0".
    if ((dirtyFlags & 0x19L) != 0) {
      Country c = country != null ? country.get() : null;
      TextViewBindingAdapter.setText(mboundView1, "+" + (c != null ? c.code : 0));
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // TextViewBindingAdapter.setText leaves the EditText alone when the text is unchanged, so
      // echoing userPhone back while typing does not rewrite the field.
      TextViewBindingAdapter.setText(mboundView2, userPhone != null ? userPhone.get() : null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // safeUnbox turns a null isRead into false, so the unchecked drawable is shown.
      boolean read = safeUnbox(isRead != null ? isRead.get() : null);
      ViewBindingAdapter.setBackground(mboundView4, AppCompatResources.getDrawable(mboundView4.getContext(), read ? R.drawable.btn_select : R.drawable.btn_unchecked));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The commands are rebound only when the view model itself changes, since they are plain
      // fields rather than observables.
      ViewAdapter.onClickCommand(mboundView1, viewModel != null ? viewModel.countryOnClickCommand : null, false);
      ViewAdapter.onClickCommand(tvCode, viewModel != null ? viewModel.getCodeOnClickCommand : null, false);
      ViewAdapter.onClickCommand(mboundView4, viewModel != null ? viewModel.isReadOnClickCommand : null, false);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The watcher is installed only on a full invalidation, which the constructor performs once;
      // later view-model changes reuse it.
      TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, mboundView2androidTextAttrChanged);
    }
  }

  // dirty flags: 0x1 country, 0x2 userPhone, 0x4 isRead, 0x8 viewModel, 0x10 invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
