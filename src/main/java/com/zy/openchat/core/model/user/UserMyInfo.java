/*
 * Profile details for a user, with getAddress building a one-line address.
 */
package com.zy.openchat.core.model.user;

public class UserMyInfo {
    public long user_id;
    public boolean hasPassword;
    public int gender;
    public String birth;
    public String bio;
    public String country;
    public String province;
    public String city;

    /**
     * Joins non-empty country, province and city with single spaces, skipping null or empty parts;
     * e.g. null, "A", "B" gives "A B".
     */
    public String getAddress() {
        StringBuilder b = new StringBuilder();
        for (String part : new String[]{country, province, city}) {
            if (part != null && !part.isEmpty()) b.append(b.length() > 0 ? " " : "").append(part);
        }
        return b.toString();
    }
}
