package com.ja.openchat.ui;

import com.ja.openchat.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.BuildConfig;
import com.ja.openchat.R;
import com.ja.openchat.ui.login.LoginActivity;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import chatserver.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String HOST = BuildConfig.ServerHosts[0];
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.dropStaleSubscribers();
        ChatServer.get().reset();
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        BuildConfig.ServerHosts[0] = HOST;
    }

    @Test
    public void firstStartAsksPrivacyOnceThenOpensSignIn() {
        SplashActivity splash = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.privacy_agree)).performClick();
        waitFor(() -> splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = launch();
        waitFor(() -> again.isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInStartOpensMainScreen() {
        startCore(AuthUserManager.create_data_directory());
        signUp("+8613900000001", "李四", "pw123456");
        TelegramManager.getTelegramManager().init(app);
        SPUtils.getInstance().put("privacy_ok", true);
        SplashActivity splash = launch();
        waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unresolvableHostAsksToRetry() {
        BuildConfig.ServerHosts[0] = "chat.invalid";
        SPUtils.getInstance().put("privacy_ok", true);
        SplashActivity splash = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂时无法连接到服务器，请稍后重试"));
        assertFalse(splash.isFinishing());
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the core and the DNS probe answer from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** Calls the core and waits for its reply. */
    public static TgResponse call(Consumer<TgResultBlock<TgResponse>> request) {
        TgResponse[] box = new TgResponse[1];
        request.accept(new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> r, com.google.gson.JsonObject response, TgResponse obj) {
                box[0] = obj;
            }

            @Override
            public void onTimeout(Map<String, Object> r) {
            }
        });
        waitFor(() -> box[0] != null);
        return box[0];
    }

    /** Configures the core client on a data directory, leaving it at the sign-in step or signed in. */
    public static void startCore(String dir) {
        Application app = RuntimeEnvironment.getApplication();
        TelegramManager tm = TelegramManager.getTelegramManager();
        call(b -> tm.setTdlibParameters(app, Collections.singletonList("127.0.0.1"), dir, 0, b));
        call(b -> tm.checkDatabaseEncryptionKey(app, b));
    }

    /** Registers an account through the core, which signs it in. */
    public static void signUp(String phone, String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        TelegramManager tm = TelegramManager.getTelegramManager();
        call(b -> tm.sendPhone(app, phone, b));
        String code = ChatServer.get().lastSms(phone).replaceAll("\\D", "");
        assertTrue(call(b -> tm.register(app, phone, code, name, password, null, b)).ok);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
