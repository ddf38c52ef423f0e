/*
 * Declares the personal-data screen's view handles and its PersonalDataViewModel slot. Birth,
 * gender and QR code are FrameLayouts, and birth and gender each also have a separate TextView.
 * Name, nickname, phone and country are TextViews, and the title bar is the app's
 * TopNavigationBar. A concrete subclass supplies the views and implements setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ja.openchat.viewmodels.PersonalDataViewModel;
import com.ja.openchat.views.TopNavigationBar;

/** Binding base of fragment_personal_data. */
public abstract class FragmentPersonalDataBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout birthBtn;
    @NonNull
    public final TextView birthText;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final FrameLayout genderBtn;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final FrameLayout myQrcodeBtn;
    @NonNull
    public final TopNavigationBar titleBar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvPhone;
    @Bindable
    protected PersonalDataViewModel mViewModel;

    /**
     * Ten views go by position into final fields. There are three FrameLayouts and six TextViews,
     * so a swapped argument still compiles; the order must match the field list.
     */
    protected FragmentPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout birthBtn, TextView birthText, TextView countryText, FrameLayout genderBtn,
        TextView genderText, FrameLayout myQrcodeBtn, TopNavigationBar titleBar, TextView tvName,
        TextView tvNick, TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthBtn = birthBtn;
        this.birthText = birthText;
        this.countryText = countryText;
        this.genderBtn = genderBtn;
        this.genderText = genderText;
        this.myQrcodeBtn = myQrcodeBtn;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvNick = tvNick;
        this.tvPhone = tvPhone;
    }

    public abstract void setViewModel(@Nullable PersonalDataViewModel viewModel);
}
