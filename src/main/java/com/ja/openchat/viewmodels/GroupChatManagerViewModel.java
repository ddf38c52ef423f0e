/*
 * Adds nothing to BaseViewModel; the constructor only hands over the Application, so the layout
 * has a view model.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/** View model of the group manager layout; its binding reads nothing from it. */
public class GroupChatManagerViewModel extends BaseViewModel {

    public GroupChatManagerViewModel(@NonNull Application application) {
        super(application);
    }
}
