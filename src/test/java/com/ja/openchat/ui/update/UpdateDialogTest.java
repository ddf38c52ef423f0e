/*
 * Checks three things about UpdateDialog: it shows the given version text, each button passes its
 * DialogInterface constant to the listener, and the dialog closes only when the listener dismisses
 * it.
 */
package com.ja.openchat.ui.update;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ja.openchat.R;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void eachButtonReportsItsChoiceAndOnlyTheListenerCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> choices = new ArrayList<>();
        // The listener dismisses only on BUTTON_NEGATIVE, so the dialog must still be showing
        // after the positive and neutral clicks. The recorded order must then match the click
        // order.
        UpdateDialog dialog = new UpdateDialog(activity, "v2.0", (d, which) -> {
            choices.add(which);
            if (which == DialogInterface.BUTTON_NEGATIVE) d.dismiss();
        });
        new XPopup.Builder(activity).asCustom(dialog).show();
        assertEquals("v2.0", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        dialog.findViewById(R.id.update_btn).performClick();
        dialog.findViewById(R.id.not_hint_btn).performClick();
        assertTrue(dialog.isShow());
        dialog.findViewById(R.id.cancle_btn).performClick();

        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
                DialogInterface.BUTTON_NEGATIVE), choices);
        assertFalse(dialog.isShow());
    }
}
