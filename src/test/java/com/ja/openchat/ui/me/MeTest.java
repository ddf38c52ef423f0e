package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMeBinding;
import com.ja.openchat.ui.SplashActivity;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.google.gson.JsonObject;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MeTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final TelegramManager tm = TelegramManager.getTelegramManager();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        java.lang.reflect.Field f = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        ChatServer.get().reset();
        MultiLanguageUtil.getInstance().updateLanguage(1);
        tm.init(app);
        tm.setTdlibParameters(app, Collections.singletonList("localhost"), new File(app.getFilesDir(), "td").getPath(), 0, null);
        tm.checkDatabaseEncryptionKey(app, null);
        tm.sendPhone(app, "13800000001", null);
        await(() -> ChatServer.get().lastSms("13800000001") != null);
        tm.register(app, "13800000001", ChatServer.get().lastSms("13800000001").split(" ")[1], "Alice", "", "", null);
        await(() -> UserInfo.getUserInfo() != null);
        tm.setMyProfile(app, Collections.singletonMap("username", "alice"), null);
        await(() -> "alice".equals(UserInfo.getUserInfo().username));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        RxJavaPlugins.reset();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        assertTrue(done.getAsBoolean());
    }

    private View open(Intent intent) {
        ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get().getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    private View open(Class<? extends Fragment> fragment, Bundle args) {
        return open(new Intent(app, ContainerActivity.class).putExtra("fragment", fragment.getCanonicalName()).putExtra("bundle", args));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void click(View root, int text) {
        View v = find(root, app.getString(text));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            delete(f);
            f.delete();
        }
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private UserMyInfo myInfo() {
        UserMyInfo[] info = new UserMyInfo[1];
        tm.queryUserMyInfo(app, new TgResultBlock<UserMyInfo>() {
            public void onResult(Map<String, Object> r, JsonObject o, UserMyInfo obj) {
                info[0] = obj;
            }

            public void onTimeout(Map<String, Object> r) {
            }
        });
        await(() -> info[0] != null);
        return info[0];
    }

    @Test
    public void meScreenShowsUserAndOpensEachTarget() {
        View root = open(MeFragment.class, null);
        FragmentMeBinding b = DataBindingUtil.getBinding(root);
        assertEquals("Alice", b.tvNick.getText().toString());
        assertEquals("魔王TG号：alice", b.tvName.getText().toString());
        assertEquals("13800000001", b.tvPhone.getText().toString());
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
        assertNull(next());
        b.tvName.performLongClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alice", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.me_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChoiceStoresIdRelabelsAndRestartsSplash() {
        View root = open(SetFragment.class, null);
        click(root, R.string.language_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MultiLanguageUtil.getInstance().getLanguageId());
        assertNotNull(find(root, "English"));
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cacheSizeBeforeAndAfterClearing() throws Exception {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        delete(app.getCacheDir());
        delete(app.getExternalCacheDir());
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        View root = open(SetFragment.class, null);
        assertNotNull(find(root, "2.00KB"));
        click(root, R.string.me_clear_cache);
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertNotNull(find(root, "0B"));
    }

    @Test
    public void setAndChangePassword() {
        View set = open(SetPwdFragment.class, null);
        assertEquals(View.GONE, set.findViewById(R.id.et_old_pwd).getVisibility());
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("secret1");
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText("secret1");
        set.findViewById(R.id.tv_save_pwd).performClick();
        await(() -> app.getString(R.string.me_success).equals(ShadowToast.getTextOfLatestToast()));

        View settings = open(SetFragment.class, null);
        await(() -> myInfo().hasPassword);
        shadowOf(Looper.getMainLooper()).idle();
        click(settings, R.string.me_set_pwd);
        View change = open(next());
        EditText old = change.findViewById(R.id.et_old_pwd);
        assertEquals(View.VISIBLE, old.getVisibility());
        old.setText("wrong11");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("secret2");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("secret2");
        change.findViewById(R.id.tv_save_pwd).performClick();
        await(() -> "PASSWORD_INVALID".equals(ShadowToast.getTextOfLatestToast()));
        old.setText("secret1");
        change.findViewById(R.id.tv_save_pwd).performClick();
        await(() -> app.getString(R.string.me_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutReachesSignInScreen() {
        View root = open(SetFragment.class, null);
        root.findViewById(R.id.tv_logout).performClick();
        await(() -> UserInfo.getUserInfo() == null);
        Intent login = next();
        assertEquals("com.ja.openchat.ui.login.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void personalDataEditsReachServer() {
        View root = open(PersonalDataFragment.class, null);
        click(root, R.string.me_signature);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("hello there");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "hello there".equals(myInfo().bio));
        await(() -> find(root, "hello there") != null);

        click(root, R.string.me_nick);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Alicia");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "Alicia".equals(UserInfo.getUserInfo().first_name));
        await(() -> find(root, "Alicia") != null);

        click(root, R.string.me_gender);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> myInfo().gender == 1);
        await(() -> find(root, app.getString(R.string.me_gender_woman)) != null);

        click(root, R.string.me_country);
        Intent pick = next();
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf((Activity) root.getContext()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("country", new Country(55, "Brasil").toJson()));
        await(() -> "Brasil".equals(myInfo().country));
        await(() -> find(root, "Brasil") != null);
    }

    @Test
    public void qrCodeDecodesToUserLink() throws Exception {
        View root = open(QrCodeFragment.class, null);
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) ((ImageView) root.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px)))).getText();
        assertEquals("openchat://user?id=" + UserInfo.getUserInfo().id, text);
        assertNotNull(find(root, "魔王TG号：alice"));
    }
}
