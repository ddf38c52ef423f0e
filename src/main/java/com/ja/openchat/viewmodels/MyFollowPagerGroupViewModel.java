/*
 * Holds one live search string that MyFollowViewModel reads every time it requests a page of
 * users.
 */
package com.ja.openchat.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Shared by the follow pages of one activity: the text their search filters names by. */
public class MyFollowPagerGroupViewModel extends ViewModel {
    public final MutableLiveData<String> searchKey = new MutableLiveData<>("");
}
