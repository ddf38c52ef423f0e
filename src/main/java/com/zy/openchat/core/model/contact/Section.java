/*
 * A sectioned-list entry flagged as header or item and wrapping any value; getObject returns it as
 * a plain Object, so its type must be known from isHeader and context.
 */
package com.zy.openchat.core.model.contact;

import com.chad.library.adapter.base.entity.SectionEntity;

public class Section implements SectionEntity {
    private final boolean header;
    private final Object object;

    public Section(boolean isHeader, Object obj) {
        this.header = isHeader;
        this.object = obj;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
