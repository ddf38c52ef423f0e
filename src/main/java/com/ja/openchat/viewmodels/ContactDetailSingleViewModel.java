/*
 * Holds no fields or commands; it only hands the Application to BaseViewModel, which gives the
 * layout a view model to bind.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/** View model of the a single contact's detail layout; its binding reads nothing from it. */
public class ContactDetailSingleViewModel extends BaseViewModel {

    public ContactDetailSingleViewModel(@NonNull Application application) {
        super(application);
    }
}
