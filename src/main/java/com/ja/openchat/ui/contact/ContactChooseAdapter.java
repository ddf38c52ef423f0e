/*
 * Adapter for the contact picker. In multi mode it keeps a list of ticked users, toggled by
 * position, and reports their ids; in single mode the check boxes are hidden.
 */
package com.ja.openchat.ui.contact;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** Contacts to pick from: a tap picks one, or in multi mode ticks and unticks it. */
public class ContactChooseAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private final boolean multi;
    /**
     * Kept in tick order. contains and remove use UserInfo's equals, and toggle keeps each user in
     * the list at most once.
     */
    private final List<UserInfo> checked = new ArrayList<>();

    public ContactChooseAdapter(List<UserInfo> contacts, boolean multi) {
        super(R.layout.item_contact_choose, contacts);
        this.multi = multi;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserInfo user) {
        // The check box's state is reset on every bind, so recycled rows never show a stale tick.
        holder.setText(R.id.tv_name, user.displayName())
                .setGone(R.id.cb_check, !multi)
                .<android.widget.CheckBox>getView(R.id.cb_check).setChecked(checked.contains(user));
    }

    public void toggle(int position) {
        UserInfo user = getItem(position);
        // remove returns false when the user was not ticked, so one call either unticks or ticks.
        if (!checked.remove(user)) {
            checked.add(user);
        }
        // Redraws just that row so its check box follows the list.
        notifyItemChanged(position);
    }

    /**
     * Ids come back in tick order; the list is empty when nothing is ticked.
     */
    public List<Long> getCheckedIds() {
        List<Long> ids = new ArrayList<>();
        for (UserInfo user : checked) {
            ids.add(user.id);
        }
        return ids;
    }
}
