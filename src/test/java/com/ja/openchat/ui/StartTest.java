package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
        click(ShadowDialog.getLatestDialog(), app.getString(R.string.privacy_agree));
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
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂时无法连接到服务器，请稍后重试"));
        assertTrue(!splash.isFinishing());
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the core and the DNS probe answer from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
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

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void click(Dialog dialog, String text) {
        View[] found = new View[1];
        find(dialog.getWindow().getDecorView(), text, found);
        found[0].performClick();
    }

    private static void find(View v, String text, View[] found) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, found);
        }
    }
}
