/*
 * Feature switches kept in two static slots, one for before login and one for after. keep picks
 * the slot by afterLogin and overwrites it, and each getter returns null until its slot has been
 * set.
 */
package com.zy.openchat.core.model.config;

public class AppConfigInfo {

    private static AppConfigInfo withoutLogin;
    private static AppConfigInfo loggedIn;

    public boolean phone_code_login;
    public boolean can_see_personal_qrcode;
    public boolean can_see_address_book;
    public boolean can_see_private_chat;
    public boolean onlyWhiteAddFriend;

    public static AppConfigInfo getAppWithoutLoginConfigInfo() {
        return withoutLogin;
    }

    public static AppConfigInfo getAppConfigInfo() {
        return loggedIn;
    }

    public static void keep(AppConfigInfo info, boolean afterLogin) {
        if (afterLogin) loggedIn = info;
        else withoutLogin = info;
    }
}
