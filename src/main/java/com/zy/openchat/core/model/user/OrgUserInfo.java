/*
 * displayName joins first and last name with a space, treats null as empty and trims, so two nulls
 * give an empty string.
 */
package com.zy.openchat.core.model.user;

public class OrgUserInfo {
    public long user_id;
    public String first_name;
    public String last_name;
    public boolean isInternal;

    public String displayName() {
        return ((first_name == null ? "" : first_name) + " " + (last_name == null ? "" : last_name)).trim();
    }
}
