/*
 * Empty default bodies for the two earlier callbacks let an implementation, or a lambda, supply
 * only afterTextChanged.
 */
package com.ja.openchat.views;

import android.text.TextWatcher;

/** A TextWatcher for code that only needs afterTextChanged. */
public interface AfterTextWatcher extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
