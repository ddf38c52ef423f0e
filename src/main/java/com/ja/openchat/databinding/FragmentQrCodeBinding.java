/*
 * Holds typed references to the QR-code screen's views, plus the QrCodeModel they show. A concrete
 * subclass passes the views in through the constructor and implements setViewModel to store the
 * model and refresh the views.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ja.openchat.viewmodels.QrCodeModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.UserAvatarView;

/** Binding base of fragment_qr_code. */
public abstract class FragmentQrCodeBinding extends ViewDataBinding {
    /**
     * The area holding the QR image; its name suggests it is the part saved or shared, but the
     * code here only keeps the reference.
     */
    @NonNull
    public final RelativeLayout flQrContent;
    @NonNull
    public final UserAvatarView headerImageView;
    @NonNull
    public final LinearLayout llLogo;
    @NonNull
    public final TextView qrDesc;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final TopNavigationBar titleBar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvShare;
    @Bindable
    protected QrCodeModel mViewModel;

    /**
     * The local field count tells the base class how many observables the subclass may register;
     * the remaining arguments fill the final view fields one to one.
     */
    protected FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout flQrContent, UserAvatarView headerImageView, LinearLayout llLogo,
        TextView qrDesc, RelativeLayout rlInfo, TopNavigationBar titleBar, TextView tvName,
        TextView tvSave, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flQrContent = flQrContent;
        this.headerImageView = headerImageView;
        this.llLogo = llLogo;
        this.qrDesc = qrDesc;
        this.rlInfo = rlInfo;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
    }

    /**
     * Subclasses must store the model and trigger a rebind; a null model is allowed.
     */
    public abstract void setViewModel(@Nullable QrCodeModel viewModel);
}
