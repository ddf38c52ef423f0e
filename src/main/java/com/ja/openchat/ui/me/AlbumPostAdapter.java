/*
 * Binds each PublishInfo to one row showing its content and the time it was created.
 */
package com.ja.openchat.ui.me;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.data.PublishInfo;

import java.text.DateFormat;
import java.util.Date;

/** The album's posts: text and the time posted. */
public class AlbumPostAdapter extends BaseQuickAdapter<PublishInfo, BaseViewHolder> {
    public AlbumPostAdapter() {
        super(R.layout.item_album_post);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PublishInfo item) {
        // Date reads createTime as epoch milliseconds, and DateFormat renders it as a medium date
        // with a short time in the device's default locale and time zone.
        holder.setText(R.id.album_post_content, item.content)
                .setText(R.id.album_post_time, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(item.createTime)));
    }
}
