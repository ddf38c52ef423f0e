/*
 * Holds the scanner view, the back, flashlight and album buttons, and the code text as final
 * fields, each set once by a subclass constructor from its mapped views. The view model is only
 * stored here, for setViewModel implementations to fill.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ja.openchat.viewmodels.ScanViewModel;

/** Binding for the scan layout and its ScanViewModel variable. */
public abstract class ActivityScanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBarBack;
    @NonNull
    public final TextView myCodeView;
    @NonNull
    public final ImageView switchAlbum;
    @NonNull
    public final ImageView switchFlashlight;
    @NonNull
    public final ZXingView zxingBarcodeScanner;
    /**
     * Written by subclasses through setViewModel; nothing in this class reads it.
     */
    @Bindable
    protected ScanViewModel mViewModel;

    /**
     * The parameters come in alphabetical field order, not layout order, so subclasses must pass
     * their views to match.
     */
    protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBarBack, TextView myCodeView, ImageView switchAlbum, ImageView switchFlashlight,
        ZXingView zxingBarcodeScanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarBack = ivBarBack;
        this.myCodeView = myCodeView;
        this.switchAlbum = switchAlbum;
        this.switchFlashlight = switchFlashlight;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    public abstract void setViewModel(@Nullable ScanViewModel viewModel);
}
