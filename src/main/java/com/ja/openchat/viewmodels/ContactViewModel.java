/*
 * An empty view model that only passes the Application to BaseViewModel and adds no state.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ContactViewModel extends BaseViewModel {
    public ContactViewModel(@NonNull Application application) {
        super(application);
    }
}
