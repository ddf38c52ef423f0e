/*
 * Holds a title string, set once at construction.
 */
package com.zy.openchat.core.model.contact;

public class SectionInfo {
    public String title;

    public SectionInfo(String title) {
        this.title = title;
    }
}
