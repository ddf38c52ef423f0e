/*
 * A super group's id, public flag and member status; isPublicGroup just returns is_public.
 */
package com.zy.openchat.core.model.group;

public class SuperGroupInfo {
    public long id;
    public boolean is_public;
    public GroupMemberStatus status;

    public boolean isPublicGroup() {
        return is_public;
    }
}
