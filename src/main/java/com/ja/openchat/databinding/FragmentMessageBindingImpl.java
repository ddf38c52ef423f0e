/*
 * Binds the message screen: it maps the inflated layout to views, wires the included toolbar as a
 * child binding and keeps the toolbar title in step with the view model's observable title. State
 * is a dirty-bit mask: 0x8 means full refresh, 0x4 a replaced viewModel and 0x2 a changed title
 * field. Setters and field callbacks raise bits and request a rebind. executeBindings later clears
 * the mask under the lock, applies only what the bits call for, then runs the toolbar's own
 * pending bindings.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MsgViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots: 0 is the root, 1 the included toolbar, and 2 to 5 the id-mapped views
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The root, slot 0, contains one include named toolbar, which is stored in slot 1 and inflated
    // from R.layout.toolbar.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.noticeLayout, 2);
    sViewsWithIds.put(R.id.noticeCloseImageView, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.rv, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves observable slots 0 and 1; executeBindings uses slot 1 for
    // the title field.
    super(bindingComponent, root, 2
      , (ImageView) bindings[3]
      , (LinearLayout) bindings[2]
      , (SwipeRecyclerView) bindings[5]
      , (NestedScrollView) bindings[4]
      , (ToolbarBinding) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the toolbar as a child of this binding so it takes part in this binding's rebinds.
    setContainedBinding(this.toolbar);
    // Customises the toolbar once at construction by hiding its back button and setting the right
    // icon; rebinds never reapply either change.
    this.toolbar.getRoot().findViewById(R.id.iv_bar_back).setVisibility(View.GONE);
    this.toolbar.ivBarRight.setImageResource(R.mipmap.image_add_more);
    setRootTag(root);
    // Starts with the full-refresh bit, so the first executeBindings writes the title even before
    // any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns the mask instead of OR-ing into it; 0x8 falls inside the 0xe test in
          // executeBindings.
          mDirtyFlags = 0x8L;
      }
      toolbar.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the toolbar also counts, so a caller waiting for settled bindings waits
      // for the toolbar too.
      return toolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any other id so the caller can tell the variable was not taken.
    if (BR.viewModel == variableId) {
      setViewModel((MsgViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MsgViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // For example, setting a model gives mask 0x4; 0x4 & 0xe is non-zero, so the next pass
        // reads the new model's title.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 1 and only whole-object notifications are handled; ObservableField.set reports
    // with BR._all, so a new title string raises 0x2.
    if (localFieldId == 1 && fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MsgViewModel viewModel = mViewModel;
    String title = null;
    // 0xe is 0x8 | 0x4 | 0x2, so the title is rebound on a full refresh, a model change or a title
    // change.
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
      // Moves the slot 1 listener to the current title field. With a null model or field the
      // listener is dropped, so changes on an earlier model's field no longer reach this binding.
      updateRegistration(1, viewModelTitle);
      title = viewModelTitle != null ? viewModelTitle.get() : null;
      // A null model or field sets the title text to null.
      TextViewBindingAdapter.setText(this.toolbar.tvBarTitle, title);
    }
    // Runs after the title write so the toolbar's own expressions are applied in the same pass.
    executeBindingsOn(toolbar);
  }
  /**
   * Every bit is set at first, until the constructor's invalidateAll narrows the mask to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
