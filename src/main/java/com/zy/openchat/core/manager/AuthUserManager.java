package com.zy.openchat.core.manager;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.zy.openchat.App;

import java.io.File;

public class AuthUserManager {

    private static final AuthUserManager INSTANCE = new AuthUserManager();

    public static AuthUserManager getAuthUserManager() {
        return INSTANCE;
    }

    private static File file() {
        return new File(App.getInstanse().getFilesDir(), "auth_user.json");
    }

    public AuthUserInfo currentAuthUser() {
        String json = file().exists() ? FileIOUtils.readFile2String(file()) : null;
        return json == null ? null : new Gson().fromJson(json, AuthUserInfo.class);
    }

    void setCurrentAuthUser(AuthUserInfo user) {
        if (user == null) file().delete();
        else FileIOUtils.writeFileFromString(file(), new Gson().toJson(user));
    }

    public static String create_data_directory() {
        File dir = new File(App.getInstanse().getFilesDir(), "td/" + System.currentTimeMillis());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
