/*
 * Robolectric tests of ScanActivity, built on real pictures. picture writes a PNG to a temporary
 * folder: a blank one, or one holding a ZXing QR code. A test then either points QRCodeView's
 * camera-frame system property at that file or hands its file URI back as an album pick, and
 * checks what the activity returns or shows. The main-screen test also resets ChatServer and signs
 * two accounts up, so that a scanned user link has a real user to open. reset runs before every
 * test so that one test's frame, config or Glide instance is not carried into the next.
 */
package com.ja.openchat.ui.message;

import static com.ja.openchat.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.config.AppConfigInfo;

import java.io.File;
import java.io.FileOutputStream;

import chatserver.ChatServer;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// LEGACY: Robolectric ships no native graphics for Linux arm64; legacy bitmaps still hold real pixels.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ScanTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the PNGs that picture writes, and
     * deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void reset() {
        dropStaleSubscribers();
        // The camera frame is selected through a JVM-wide system property, which outlives a single
        // test, so it is cleared here. Without this, an album or config test could start with a
        // frame left behind by an earlier scan.
        System.clearProperty(QRCodeView.CAMERA_FRAME_PROPERTY);
        // Passing null drops any config an earlier test kept, such as the can_see_personal_qrcode
        // = false that codeViewHiddenWhenConfigForbidsIt sets.
        AppConfigInfo.keep(null, false);
        // Glide keeps a process-wide singleton, so tearing it down makes each test build a fresh
        // one for its own Robolectric application.
        Glide.tearDown();
    }

    @Test
    public void cameraFrameWithCodeReturnsScanContent() throws Exception {
        // The same URL is the QR payload and the expected scanContent extra, so the assertions
        // check a full encode and decode round trip.
        System.setProperty(QRCodeView.CAMERA_FRAME_PROPERTY, picture("https://localhost/u/42").getPath());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // createScanIntent builds the intent that IntentIntegrator would start, with ScanActivity
        // as the capture activity. It is kept in a variable so its action can be compared with the
        // result's action at the end.
        Intent launch = new IntentIntegrator(host).setCaptureActivity(ScanActivity.class).createScanIntent();
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, launch).setup().get();
        // Decoding does not complete synchronously. The activity finishes itself once a code is
        // read, so its result is only inspected after isFinishing turns true.
        waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://localhost/u/42", shadow.getResultIntent().getStringExtra("scanContent"));
        assertEquals(launch.getAction(), shadow.getResultIntent().getAction());
    }

    @Test
    public void scannedUserCodeOpensTheirCardAndOtherTextIsShown() throws Exception {
        // Starting from an empty server store keeps the phone numbers below free.
        // ChatServer.register throws PHONE_NUMBER_OCCUPIED for a phone it already holds.
        ChatServer.get().reset();
        startCore(AuthUserManager.create_data_directory());
        // Bob is signed up only to obtain an id to scan. Signing out and then signing up as Ann
        // makes Ann the viewer, so the card shown belongs to another user.
        UserInfo bob = signUp("13900000001", "Bob", "secret1");
        signOut();
        signUp("13900000002", "Ann", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link carries Bob's numeric id, and the main screen is expected to respond with a
        // dialog showing his name.
        scan(main, "openchat://user?id=" + bob.id);
        waitFor(() -> shown("Bob"));
        // Text that is not a user link is expected to appear verbatim in an AlertDialog.
        scan(main, "hello there");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && shown("hello there"));
    }

    /**
     * Returns true only when the newest dialog is still showing and withText finds the text in its
     * decor view. An earlier dialog that has already been dismissed therefore does not count.
     */
    private static boolean shown(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
    }

    /** Scans a camera frame holding the text, as the "+" menu's scan does, and hands the result to the main screen. */
    private void scan(MainActivity main, String text) throws Exception {
        // Each call writes a new picture, so the second scan in a test cannot decode the first
        // scan's frame.
        System.setProperty(QRCodeView.CAMERA_FRAME_PROPERTY, picture(text).getPath());
        new IntentIntegrator(main).setCaptureActivity(ScanActivity.class).initiateScan();
        // initiateScan only records the start on MainActivity's shadow. The ScanActivity is
        // therefore built by hand from the recorded intent. Its result is returned with that same
        // intent so that Robolectric can match it to the original request.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        waitFor(activity::isFinishing);
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void albumPictureWithCodeReturnsDecodedText() throws Exception {
        // The text is encoded into the picture and must come back unchanged as scanContent.
        ScanActivity activity = pickFromAlbum(picture("album code"));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("album code", shadowOf(activity).getResultIntent().getStringExtra("scanContent"));
    }

    @Test
    public void albumPictureWithoutCodeShowsRecognitionFailed() throws Exception {
        // picture(null) gives a plain white PNG, so decoding has to fail.
        ScanActivity activity = pickFromAlbum(picture(null));
        // A failed decode shows a toast instead of setting a result, so the test waits for the
        // toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.recognition_failed), toast.getText().toString());
        // The newest dialog is the progress dialog used while decoding. It has to be closed again,
        // and the activity stays open rather than finishing with a result.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != null && !progress.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeViewHiddenWhenConfigForbidsIt() {
        AppConfigInfo config = new AppConfigInfo();
        config.can_see_personal_qrcode = false;
        // keep stores the config that the activity reads when it is created; reset sets it back to
        // null for the other tests.
        AppConfigInfo.keep(config, false);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The view must be INVISIBLE specifically; a GONE view would fail this assertion.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.my_code_view).getVisibility());
    }

    /**
     * Clicks the album switch and checks that it asked the system picker for an image from
     * external media. It then answers that request with RESULT_OK and the picture's file URI,
     * which starts decoding. The activity is returned unfinished, and callers wait for the outcome
     * themselves.
     */
    private ScanActivity pickFromAlbum(File picture) {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        activity.findViewById(R.id.switch_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return activity;
    }

    /** A PNG holding a QR code of the text, or a blank one when text is null. */
    private File picture(String text) throws Exception {
        // The QR matrix is requested at the same 240 by 240 size as the bitmap, so each matrix
        // cell maps to exactly one pixel in the loop below.
        int size = 240;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The background is white and only set modules are drawn black, giving dark-on-light
        // contrast. With a null text the image stays entirely white.
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // QRCodeWriter scales the code and its quiet zone to fill the requested width and
            // height.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder sees exactly the pixels drawn above. The quality
            // argument of 100 is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
