/*
 * Abstract binding for the report layout: it holds the recycler view and the included toolbar
 * binding, both set once at construction. mViewModel holds the view model that a subclass's
 * setViewModel stores.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.viewmodels.ReportViewModel;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ToolbarBinding toolbar;
  @Bindable
  protected ReportViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables a subclass may register.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ReportViewModel viewModel);
}
