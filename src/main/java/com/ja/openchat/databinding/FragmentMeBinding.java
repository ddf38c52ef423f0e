/*
 * Holds the typed view handles of the personal "me" page and a slot for its MeViewModel. A
 * concrete subclass maps the inflated layout, hands every view to the protected constructor and
 * implements setViewModel. Callers then reach views through the public final fields without
 * looking them up. Several entries come in pairs: a LinearLayout row and a plain View named after
 * it with a Line suffix, for album, invite, nearby, public, qrcode and wallet.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ja.openchat.viewmodels.MeViewModel;
import com.ja.openchat.views.UserAvatarView;

/** Binding base of fragment_me; fields in the order FragmentMeBindingImpl passes them. */
public abstract class FragmentMeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout albumBtn;
    @NonNull
    public final View albumBtnLine;
    /**
     * Typed as the app's UserAvatarView rather than a framework ImageView, so its own methods are
     * available without a cast.
     */
    @NonNull
    public final UserAvatarView headerImageView;
    @NonNull
    public final LinearLayout inviteBtn;
    @NonNull
    public final View inviteBtnLine;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final LinearLayout lineBottomView;
    /**
     * Typed as ImageView, so callers work with it through image methods and not layout methods.
     */
    @NonNull
    public final ImageView llTop;
    @NonNull
    public final ImageView myQrcodeBtn;
    @NonNull
    public final LinearLayout nearbyBtn;
    @NonNull
    public final View nearbyBtnLine;
    @NonNull
    public final LinearLayout publicBtn;
    @NonNull
    public final View publicBtnLine;
    @NonNull
    public final LinearLayout qrcodeBtn;
    @NonNull
    public final View qrcodeBtnLine;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final LinearLayout walletView;
    @NonNull
    public final View walletViewLine;
    @Bindable
    protected MeViewModel mViewModel;

    /**
     * Twenty-one views arrive by position. A caller that swaps two arguments of the same type,
     * such as two LinearLayouts or two Views, still compiles but wires the wrong view. Each
     * argument goes unchanged into its final field.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout albumBtn, View albumBtnLine, UserAvatarView headerImageView,
        LinearLayout inviteBtn, View inviteBtnLine, ImageView ivScan, LinearLayout lineBottomView,
        ImageView llTop, ImageView myQrcodeBtn, LinearLayout nearbyBtn, View nearbyBtnLine,
        LinearLayout publicBtn, View publicBtnLine, LinearLayout qrcodeBtn, View qrcodeBtnLine,
        RelativeLayout rlInfo, TextView tvName, TextView tvNick, TextView tvPhone,
        LinearLayout walletView, View walletViewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumBtn = albumBtn;
        this.albumBtnLine = albumBtnLine;
        this.headerImageView = headerImageView;
        this.inviteBtn = inviteBtn;
        this.inviteBtnLine = inviteBtnLine;
        this.ivScan = ivScan;
        this.lineBottomView = lineBottomView;
        this.llTop = llTop;
        this.myQrcodeBtn = myQrcodeBtn;
        this.nearbyBtn = nearbyBtn;
        this.nearbyBtnLine = nearbyBtnLine;
        this.publicBtn = publicBtn;
        this.publicBtnLine = publicBtnLine;
        this.qrcodeBtn = qrcodeBtn;
        this.qrcodeBtnLine = qrcodeBtnLine;
        this.rlInfo = rlInfo;
        this.tvName = tvName;
        this.tvNick = tvNick;
        this.tvPhone = tvPhone;
        this.walletView = walletView;
        this.walletViewLine = walletViewLine;
    }

    /**
     * The subclass implements this; the annotation lets callers pass null.
     */
    public abstract void setViewModel(@Nullable MeViewModel viewModel);
}
