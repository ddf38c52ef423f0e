/*
 * Runs the app under Robolectric against a local ApiServer, follows activity hand-offs for a
 * while, then reports what is on screen. The server is stopped in finally even when launching or
 * capture fails.
 */
package com.ja.openchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ja.openchat.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import httpserver.ApiServer;

/** The README's start command (a helper, not a test): launches the app, prints its screen and saves it to target/launcher/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        try {
            Activity activity = TestSupport.launch(SplashActivity.class);
            // Runs 300 rounds, each draining the main looper and sleeping 10 ms; a started
            // activity is built only when the current one is finishing, so one opened on top of a
            // live activity is consumed and ignored.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && activity.isFinishing()) {
                    // Builds the next activity from the class named in the intent and passes the
                    // intent along, so its extras reach it.
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dismissed dialog is dropped, so only one still showing gets printed and drawn.
            if (dialog != null && !dialog.isShowing()) dialog = null;
            System.out.println("Activity: " + activity.getClass().getName());
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    System.out.println("Fragment: " + f.getClass().getName());
                }
            }
            System.out.println("Texts:" + texts(activity.getWindow().getDecorView()));
            if (dialog != null) System.out.println("Dialog texts:" + texts(dialog.getWindow().getDecorView()));
            System.out.println("Screenshot: " + screenshot(activity, dialog).getAbsolutePath());
        } finally {
            ApiServer.stop();
        }
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the recursion; empty text and invisible or gone views add nothing, and
        // each text is printed as " [text]".
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 ? " [" + ((TextView) v).getText() + "]" : "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static File screenshot(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are kept at least 1 because a bitmap can't be created with zero size,
        // as happens before layout.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Dims the activity with a translucent black layer, then moves the canvas origin so
            // the dialog is drawn centred over it.
            canvas.drawARGB(0x66, 0, 0, 0);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File("target/launcher/screen.png");
        // Creates target/launcher relative to the working directory; the PNG is overwritten on
        // each run.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
