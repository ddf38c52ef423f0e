/*
 * A user record that can travel in Android Parcels, plus one static slot for the current user.
 * displayName falls back from full name to username to phone number, and canSendMsg allows
 * contacts and the current user. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.zy.openchat.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    /**
     * Shared by all instances; until setUserInfo is called it is null, and canSendMsg then allows
     * only contacts.
     */
    private static UserInfo current;

    public long id;
    public String first_name;
    public String last_name;
    public String username;
    public String phone_number;
    public String photo;
    public boolean is_contact;
    public long distance;
    public String displayName_full_py;

    public UserInfo() {
    }

    public static UserInfo getUserInfo() {
        return current;
    }

    public static void setUserInfo(UserInfo user) {
        current = user;
    }

    /**
     * E.g. first_name "Ann" with last_name null builds "Ann " and trims it to "Ann"; with no names
     * and no username it returns phone_number, or "" if that is null.
     */
    public String displayName() {
        String name = ((first_name == null ? "" : first_name) + " " + (last_name == null ? "" : last_name)).trim();
        if (!name.isEmpty()) return name;
        if (username != null && !username.isEmpty()) return username;
        return phone_number == null ? "" : phone_number;
    }

    public boolean canSendMsg() {
        return is_contact || (current != null && current.id == id);
    }

    /**
     * Reads in the same order writeToParcel writes; changing one without the other misaligns every
     * later field.
     */
    protected UserInfo(Parcel in) {
        id = in.readLong();
        first_name = in.readString();
        last_name = in.readString();
        username = in.readString();
        phone_number = in.readString();
        photo = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
        is_contact = in.readInt() != 0;
        distance = in.readLong();
        displayName_full_py = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(username);
        dest.writeString(phone_number);
        dest.writeString(photo);
        dest.writeInt(is_contact ? 1 : 0);
        dest.writeLong(distance);
        dest.writeString(displayName_full_py);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
