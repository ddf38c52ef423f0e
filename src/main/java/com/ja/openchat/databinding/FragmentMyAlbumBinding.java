/*
 * Declares view handles for the user's album screen and its MyAlbumViewModel slot. The views are
 * an AppBarLayout with header and parallax views, a SmartRefreshLayout, a RecyclerView, two text
 * labels, a tag image and the app's AlbumTopBar. The concrete subclass fills these fields from the
 * layout and implements setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ja.openchat.viewmodels.MyAlbumViewModel;
import com.ja.openchat.views.AlbumTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMyAlbumBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final LinearLayout header;
  @NonNull
  public final View parallax;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final ImageView sexTagIv;
  @NonNull
  public final AlbumTopBar topToolbar;
  @NonNull
  public final TextView userAddressStr;
  @NonNull
  public final TextView userAgeStr;
  @Bindable
  protected MyAlbumViewModel mViewModel;

  /**
   * Nine views are passed by position and stored once. userAddressStr comes before userAgeStr,
   * matching the field order, so callers must keep that order; both are TextViews, so a swap would
   * still compile.
   */
  protected FragmentMyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout header, View parallax, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ImageView sexTagIv, AlbumTopBar topToolbar,
      TextView userAddressStr, TextView userAgeStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.header = header;
    this.parallax = parallax;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sexTagIv = sexTagIv;
    this.topToolbar = topToolbar;
    this.userAddressStr = userAddressStr;
    this.userAgeStr = userAgeStr;
  }

  public abstract void setViewModel(@Nullable MyAlbumViewModel viewModel);
}
