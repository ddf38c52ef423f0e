/*
 * Adds no state or commands to BaseViewModel; it only forwards the Application.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ContactListViewModel extends BaseViewModel {
    public ContactListViewModel(@NonNull Application application) {
        super(application);
    }
}
