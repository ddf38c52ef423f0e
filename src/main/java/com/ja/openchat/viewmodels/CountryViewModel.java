/*
 * Shared base for the sign-in view models. It keeps the chosen Country in an observable field,
 * opens the country picker, takes a picked country as JSON and shows toasts from string resources.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** A sign-in screen whose phone number takes a country, China until one is picked. */
public abstract class CountryViewModel extends BaseViewModel<BaseModel> {
    public final ObservableField<Country> country;
    public final BindingCommand countryOnClickCommand = new BindingCommand(() -> startActivityForResult(PickActivity.class, 1));

    /**
     * Package-private, so only view models in this package can extend it; the starting Country is
     * built from 86 and the country_default label.
     */
    CountryViewModel(Application application, BaseModel model) {
        super(application, model);
        country = new ObservableField<>(new Country(86, application.getString(R.string.country_default)));
    }

    /**
     * Input that Country.fromJson turns into null leaves the current country unchanged.
     */
    public void setCountry(String country) {
        Country c = Country.fromJson(country);
        if (c != null) this.country.set(c);
    }

    void toast(int text) {
        ToastUtils.showShort(getApplication().getString(text));
    }
}
