package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/** View model of the address-book page. */
public class MobileContactViewModel extends BaseViewModel {

    public MobileContactViewModel(@NonNull Application application) {
        super(application);
    }
}
