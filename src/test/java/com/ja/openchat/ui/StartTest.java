/*
 * Robolectric tests of SplashActivity's start-up routing: a privacy prompt on first start, the
 * main screen when already signed in, and a retry dialog when the selected server host can't be
 * resolved. Stored preferences are cleared before each test so the privacy flag and host index
 * start unset, and BuildConfig.ServerHosts, which a test overwrites, is restored after each.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.*;


import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.BuildConfig;
import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.ui.login.LoginActivity;
import com.zy.openchat.core.manager.AuthUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
// LoginTest imports the sign-in helpers through this class.
public class StartTest extends TestSupport {
    /**
     * Copied once at class load; tearDown writes it back element by element into the same array
     * that the test changes.
     */
    private static final String[] HOSTS = BuildConfig.ServerHosts.clone();

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        System.arraycopy(HOSTS, 0, BuildConfig.ServerHosts, 0, HOSTS.length);
    }

    @Test
    public void firstStartAsksPrivacyOnceThenOpensSignIn() {
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Agreeing stores consent, which is why the second launch below must skip the dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.privacy_agree)).performClick();
        waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        SplashActivity again = launch(SplashActivity.class);
        waitFor(again::isFinishing);
        // Only the dialog from the first launch was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void signedInStartOpensMainScreen() {
        startCore(AuthUserManager.create_data_directory());
        signUp("+8613900000001", "李四", "pw123456");
        tm.init(app);
        // Set directly to skip the privacy prompt tested above.
        SPUtils.getInstance().put("privacy_ok", true);
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unresolvableHostAsksToRetryAndTheRetryTriesTheNextHost() {
        // A name under the .invalid domain never resolves, and startIndex5 set to 1 makes it the
        // host tried first, so the first connection fails.
        BuildConfig.ServerHosts[1] = "chat.invalid";
        SPUtils.getInstance().put("privacy_ok", true);
        SPUtils.getInstance().put("startIndex5", 1);
        tm.init(app);
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "暂时无法连接到服务器，请稍后重试"));
        // The splash screen stays open while the dialog waits for a choice.
        assertFalse(splash.isFinishing());
        withText(dialog, "重试").performClick();
        waitFor(splash::isFinishing);
        // After retrying from index 1, startIndex must be 0, the host tried next.
        assertEquals(0, tm.startIndex);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
