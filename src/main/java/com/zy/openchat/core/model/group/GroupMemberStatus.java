/*
 * Member status held as a type string; only the exact value "creator" counts as creator.
 */
package com.zy.openchat.core.model.group;

public class GroupMemberStatus {
    public String type;

    public boolean isMyCreatorGroup() {
        return "creator".equals(type);
    }
}
