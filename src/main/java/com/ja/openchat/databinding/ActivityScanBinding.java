package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ScanViewModel;

/**
 * Binding for the scan layout: the scanner view, its back button, flashlight and album switches
 * and the my-code view, plus the ScanViewModel variable.
 */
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
    @Bindable
    protected ScanViewModel mViewModel;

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

    @Nullable
    public ScanViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
    }

    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
    }
}
