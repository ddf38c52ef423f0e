/*
 * Declares one callback, doubleClick, for pages given a repeated tab tap.
 */
package com.ja.openchat.ui.message;

/** A tab page that reacts when its tab is tapped twice in a row. */
public interface DoubleClickListener {
    void doubleClick();
}
