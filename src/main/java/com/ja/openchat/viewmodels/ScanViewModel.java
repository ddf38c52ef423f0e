/*
 * Passes the application to BaseViewModel and defines nothing else, so the screen gets only the
 * base class's behaviour.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/** View model of the scan screen; it holds no state. */
public class ScanViewModel extends BaseViewModel {
    public ScanViewModel(@NonNull Application application) {
        super(application);
    }
}
