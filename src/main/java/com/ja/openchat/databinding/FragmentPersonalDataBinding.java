package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PersonalDataViewModel;
import com.ja.openchat.views.TopNavigationBar;

/** Binding base of fragment_personal_data; fields in the order FragmentPersonalDataBindingImpl passes them. */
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

    protected FragmentPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout birthBtn,
        TextView birthText,
        TextView countryText,
        FrameLayout genderBtn,
        TextView genderText,
        FrameLayout myQrcodeBtn,
        TopNavigationBar titleBar,
        TextView tvName,
        TextView tvNick,
        TextView tvPhone) {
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

    @Nullable
    public PersonalDataViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_personal_data, root, attachToRoot);
    }

    public static FragmentPersonalDataBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
