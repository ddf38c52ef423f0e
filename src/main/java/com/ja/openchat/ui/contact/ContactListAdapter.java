/*
 * Adapter for the contact list: each Section row is either a letter header holding a SectionInfo
 * or a contact holding a UserInfo.
 */
package com.ja.openchat.ui.contact;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

/** Letter headers (SectionInfo) followed by their contacts (UserInfo). */
public class ContactListAdapter extends BaseSectionQuickAdapter<Section, BaseViewHolder> {

    /**
     * Takes the item layout first and the header layout second, and passes them to the library in
     * its own order, header then item.
     */
    public ContactListAdapter(int layoutResId, int sectionHeadResId, List<Section> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, Section item) {
        // Header rows must hold a SectionInfo; anything else fails the cast.
        helper.setText(R.id.tv_section, ((SectionInfo) item.getObject()).title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        // Contact rows must hold a UserInfo.
        helper.setText(R.id.tv_name, ((UserInfo) item.getObject()).displayName());
    }
}
