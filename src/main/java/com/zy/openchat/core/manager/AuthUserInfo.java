package com.zy.openchat.core.manager;

public class AuthUserInfo {
    public long user_id;
    public String phone_number;
    public String data_directory;
}
