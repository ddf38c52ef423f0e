package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Stand-in for the SuperButton library's button: the layouts use it as a plain button. */
public class SuperButton extends AppCompatButton {

    /**
     * The library's shape attributes are ignored here, unlike SuperButton, which draws its
     * background from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
