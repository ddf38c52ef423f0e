package com.ja.openchat.views.viewadapters;

import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.user.UserInfo;

/** Binding adapter showing a user (or none) in a UserAvatarView. */
public class UserAvatarViewAdapter {
    public static void setUserAvatar(UserAvatarView view, UserInfo user) {
        view.showUser(user);
    }
}
