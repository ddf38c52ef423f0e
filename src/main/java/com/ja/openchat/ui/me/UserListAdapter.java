/*
 * Binds each UserInfo to an item_user_list row: its display name, and a distance line formatted
 * through nearby_distance.
 */
package com.ja.openchat.ui.me;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.user.UserInfo;

/** A list of users by name, with their distance when showDistance is set. */
public class UserListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * Fixed per adapter, so every row in one list either shows or hides the distance.
     */
    private final boolean showDistance;

    public UserListAdapter(boolean showDistance) {
        super(R.layout.item_user_list);
        this.showDistance = showDistance;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserInfo item) {
        // The distance text is filled even while its view is gone, so binding is the same in both
        // modes.
        holder.setText(R.id.user_list_name, item.displayName())
                .setGone(R.id.user_list_distance, !showDistance)
                .setText(R.id.user_list_distance, getContext().getString(R.string.nearby_distance, item.distance));
    }
}
