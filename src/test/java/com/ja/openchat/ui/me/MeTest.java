/*
 * Drives the user's own settings screens end to end: the profile page and where each entry leads,
 * language choice, cache clearing, password set and change, logout, profile edits and the personal
 * QR code. signIn runs before every test and creates a fresh account with an empty password and
 * the username "alice", which later tests depend on, such as the hidden old-password field and the
 * username shown after a colon. Screens are opened as fragments and driven by clicking views found
 * by their label text. Results are checked both on screen and by querying the server through
 * myInfo, which blocks until the reply arrives.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FileUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.databinding.FragmentMeBinding;
import com.ja.openchat.ui.SplashActivity;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MeTest extends TestSupport {

    @Before
    public void signIn() {
        // Clears the cached view-model factory, which holds the Application it was first built
        // with, so a factory left from an earlier test's application is not reused.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        MultiLanguageUtil.getInstance().updateLanguage(1);
        tm.init(app);
        startCore(AuthUserManager.create_data_directory());
        // The empty password leaves the account with no password, which setAndChangePassword
        // relies on.
        signUp("13800000001", "Alice", "");
        tm.setMyProfile(app, Collections.singletonMap("username", "alice"), null);
        // Blocks until the username change is visible in the local user record, so screens opened
        // afterwards show it.
        waitFor(() -> "alice".equals(UserInfo.getUserInfo().username));
    }

    @After
    public void tearDown() {
        // Undoes the computation-scheduler override that cacheSizeBeforeAndAfterClearing installs,
        // so later tests get real schedulers.
        RxJavaPlugins.reset();
    }

    private static View screen(Class<? extends Fragment> fragment) {
        return open(fragment, null).getView();
    }

    /**
     * Finds the view showing the given string, then climbs parents until one has a click listener,
     * because the label is often a plain text view inside a clickable row.
     */
    private void click(View root, int text) {
        View v = withText(root, app.getString(text));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private UserMyInfo myInfo() {
        // Runs the query through call and returns its result, so assertions can read the server's
        // copy of the profile.
        return call(b -> tm.queryUserMyInfo(app, b));
    }

    @Test
    public void meScreenShowsUserAndOpensEachTarget() {
        View root = screen(MeFragment.class);
        FragmentMeBinding b = DataBindingUtil.getBinding(root);
        assertEquals("Alice", b.tvNick.getText().toString());
        assertTrue(b.tvName.getText().toString().endsWith("：alice"));
        assertEquals("13800000001", b.tvPhone.getText().toString());
        // Each row holds the label string, the bound view to click or null to click by label
        // instead, and the fragment class name expected in the started intent's "fragment" extra.
        Object[][] targets = {
                {R.string.me_personal_data, b.rlInfo, PersonalDataFragment.class.getCanonicalName()},
                {R.string.me_qrcode, b.myQrcodeBtn, QrCodeFragment.class.getCanonicalName()},
                {R.string.me_album, b.albumBtn, "com.ja.openchat.ui.me.MyAlbumFragment"},
                {R.string.me_nearby, b.nearbyBtn, "com.ja.openchat.ui.me.NearbyFragment"},
                {R.string.me_public_group, b.publicBtn, "com.ja.openchat.ui.contact.search.PublicSearchFragment"},
                {R.string.me_settings, null, SetFragment.class.getCanonicalName()},
                {R.string.me_about, null, AboutFragment.class.getCanonicalName()},
        };
        for (Object[] t : targets) {
            if (t[1] != null) ((View) t[1]).performClick();
            else click(root, (int) t[0]);
            assertEquals(t[2], next().getStringExtra("fragment"));
        }
        click(root, R.string.me_account_security);
        assertEquals(AccountSecurityActivity.class.getName(), next().getComponent().getClassName());
        click(root, R.string.me_wallet);
        assertEquals(app.getString(R.string.me_not_open), ShadowToast.getTextOfLatestToast());
        // The wallet entry only shows a toast and starts no activity, so the next started intent
        // must be null.
        assertNull(next());
        // A long press on the name copies the username alone, without the label prefix, to the
        // clipboard.
        b.tvName.performLongClick();
        ClipboardManager cm = app.getSystemService(ClipboardManager.class);
        assertEquals("alice", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.me_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChoiceStoresIdRelabelsAndRestartsSplash() {
        View root = screen(SetFragment.class);
        click(root, R.string.language_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the third language entry; the test expects it to store id 0, so list positions and
        // stored ids are not the same numbers.
        shadowOf(dialog).clickOnItem(2);
        idle();
        assertEquals(0, MultiLanguageUtil.getInstance().getLanguageId());
        assertNotNull(withText(root, "English"));
        // Changing language relabels the open screen and restarts the app from the splash screen.
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cacheSizeBeforeAndAfterClearing() throws Exception {
        TestScheduler time = new TestScheduler();
        // All computation-scheduler work now runs on this test scheduler, so any delay after
        // clearing passes only when time is advanced below.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        // Both cache directories are emptied first so that the single file written next is the
        // whole cache size.
        FileUtils.deleteAllInDir(app.getCacheDir());
        FileUtils.deleteAllInDir(app.getExternalCacheDir());
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        View root = screen(SetFragment.class);
        // 2048 bytes divided by 1024 shows as 2.00KB.
        assertNotNull(withText(root, "2.00KB"));
        click(root, R.string.me_clear_cache);
        // One second of virtual time lets the delayed clear-and-refresh step run, then idle
        // delivers its result to the view.
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertFalse(cached.exists());
        assertNotNull(withText(root, "0B"));
    }

    @Test
    public void setAndChangePassword() {
        View set = screen(SetPwdFragment.class);
        // The old-password field is hidden because signIn created the account with an empty
        // password.
        assertEquals(View.GONE, set.findViewById(R.id.et_old_pwd).getVisibility());
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("secret1");
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText("secret1");
        set.findViewById(R.id.tv_save_pwd).performClick();
        waitFor(() -> app.getString(R.string.me_success).equals(ShadowToast.getTextOfLatestToast()));

        View settings = screen(SetFragment.class);
        // The settings entry depends on the server reporting that a password now exists; idle then
        // lets the screen apply that state before clicking.
        waitFor(() -> myInfo().hasPassword);
        idle();
        click(settings, R.string.me_set_pwd);
        // The settings entry starts a new activity, which is opened from its intent to reach the
        // change screen.
        View change = open(next()).getView();
        EditText old = change.findViewById(R.id.et_old_pwd);
        assertEquals(View.VISIBLE, old.getVisibility());
        old.setText("wrong11");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("secret2");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("secret2");
        change.findViewById(R.id.tv_save_pwd).performClick();
        // A wrong old password surfaces the server's error code as the toast text instead of a
        // localized message.
        waitFor(() -> "PASSWORD_INVALID".equals(ShadowToast.getTextOfLatestToast()));
        old.setText("secret1");
        change.findViewById(R.id.tv_save_pwd).performClick();
        waitFor(() -> app.getString(R.string.me_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutReachesSignInScreen() {
        View root = screen(SetFragment.class);
        root.findViewById(R.id.tv_logout).performClick();
        // Logout clears the local user record before the sign-in screen is started.
        waitFor(() -> UserInfo.getUserInfo() == null);
        Intent login = next();
        assertEquals("com.ja.openchat.ui.login.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void personalDataEditsReachServer() {
        View root = screen(PersonalDataFragment.class);
        click(root, R.string.me_signature);
        // Each edit follows the same order: open the dialog from its row, type into the dialog's
        // view, confirm, wait for the server copy to change, then wait for the screen to show the
        // new value.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("hello there");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "hello there".equals(myInfo().bio));
        waitFor(() -> withText(root, "hello there") != null);

        click(root, R.string.me_nick);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Alicia");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Alicia".equals(UserInfo.getUserInfo().first_name));
        waitFor(() -> withText(root, "Alicia") != null);

        click(root, R.string.me_gender);
        // Item 1 stores gender 1, which the screen shows with the women's label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> myInfo().gender == 1);
        waitFor(() -> withText(root, app.getString(R.string.me_gender_woman)) != null);

        click(root, R.string.me_country);
        Intent pick = next();
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds the country picker's result back as if chosen by the user; the country travels as
        // JSON in the "country" extra and only its name is checked.
        shadowOf((Activity) root.getContext()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("country", new Country(55, "Brasil").toJson()));
        waitFor(() -> "Brasil".equals(myInfo().country));
        waitFor(() -> withText(root, "Brasil") != null);
    }

    @Test
    public void qrCodeDecodesToUserLink() throws Exception {
        View root = screen(QrCodeFragment.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        // ZXing's luminance source reads packed ARGB ints, so the whole bitmap is copied out row
        // by row with the width as stride.
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px)))).getText();
        // The code must decode to the user link built from the signed-in user's id.
        assertEquals("openchat://user?id=" + UserInfo.getUserInfo().id, text);
        assertTrue(views(root, TextView.class).stream().anyMatch(t -> t.getText().toString().endsWith("：alice")));
    }
}
