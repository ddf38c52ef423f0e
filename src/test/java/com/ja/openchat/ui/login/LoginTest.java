/*
 * Robolectric tests of the sign-in screens: code sign-in with a picked country, registering an
 * unknown phone after its code, password sign-in and its validation toasts, the code screen's
 * resend countdown, and refusing mismatched passwords at registration. Each test resets the chat
 * server and stored preferences, then configures the core client on a new data directory. Screens
 * are driven by typing and clicking, and next() follows each activity start: it waits for the
 * start, checks its class and builds the next screen from the same intent, stopping at
 * MainActivity.
 */
package com.ja.openchat.ui.login;

import static com.ja.openchat.ui.StartTest.signUp;
import static com.ja.openchat.ui.StartTest.startCore;
import static com.ja.openchat.ui.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.views.VerificationCodeView;
import com.sahooz.library.PickActivity;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import chatserver.ChatServer;
import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Subscribers go first so screens from an earlier test don't react to this test's events;
        // the server and preferences are reset before the client is configured.
        TestSupport.dropStaleSubscribers();
        ChatServer.get().reset();
        SPUtils.getInstance().clear();
        startCore(AuthUserManager.create_data_directory());
    }

    @Test
    public void codeSignInWithPickedCountryOpensMainScreen() {
        // Leaves the account on the server with the client signed out at the phone step.
        account("+85212345678");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_country).performClick();
        // The picker is started for result with request code 1; clearing the app's queue drops
        // that start so next() later finds the code screen first.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadowOf(app).clearNextStartedActivities();
        PickActivity picker = Robolectric.buildActivity(PickActivity.class, pick.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The test expects position 1 to be the +852 entry.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker was built separately, so its result is handed back to the login screen by
        // hand.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals("+852", text(login, R.id.tv_country));

        type(login, R.id.et_phone, "12345678");
        // imgSure ticks the agreement, needed before the code can be requested.
        login.findViewById(R.id.imgSure).performClick();
        login.findViewById(R.id.tvCode).performClick();
        Activity codeScreen = next(ContainerActivity.class);
        // The code button stays disabled while its countdown runs.
        assertFalse(login.findViewById(R.id.tvCode).isEnabled());
        enterCode(codeScreen, ChatServer.get().lastSms("+85212345678"));
        next(MainActivity.class);
    }

    @Test
    public void unknownPhonesRightCodeRegistersThatPhoneWithNameAndPasswords() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13600000002");
        login.findViewById(R.id.imgSure).performClick();
        login.findViewById(R.id.tvCode).performClick();
        enterCode(next(ContainerActivity.class), ChatServer.get().lastSms("+8613600000002"));
        Activity register = next(ContainerActivity.class);
        // The register screen reached from the code flow hides the phone and code fields, since
        // both are already known.
        assertFalse(register.findViewById(R.id.et_phone).isShown() || register.findViewById(R.id.et_code).isShown());
        type(register, R.id.et_user_name, "孙七");
        type(register, R.id.etPassword, "abc123");
        type(register, R.id.etPassword1, "abc123");
        register.findViewById(R.id.tv_register).performClick();
        next(MainActivity.class);
        assertEquals("+8613600000002", UserInfo.getUserInfo().phone_number);
    }

    @Test
    public void passwordLinkOpensPasswordSignInOverThePhoneScreen() {
        account("+8613700000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_by_password).performClick();
        Activity screen = next(ContainerActivity.class);
        assertFalse(login.isFinishing());
        // Going back to phone sign-in finishes this screen without starting anything new, leaving
        // the phone screen underneath.
        screen.findViewById(R.id.tvLoginByPhone).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        login.findViewById(R.id.tv_login_by_password).performClick();
        screen = next(ContainerActivity.class);
        type(screen, R.id.et_user_name, "13700000002");
        type(screen, R.id.etPassword, "pw123456");
        screen.findViewById(R.id.imgSure).performClick();
        screen.findViewById(R.id.tv_login).performClick();
        next(MainActivity.class);
    }

    @Test
    public void phoneCodeCountsDownToResendAndChecksTheCode() {
        Bundle args = new Bundle();
        args.putString("phone", "+8613500000001");
        Activity screen = container(PhoneCodeFragment.class, args);
        waitFor(() -> ChatServer.get().lastSms("+8613500000001") != null);
        assertFalse(screen.findViewById(R.id.tvCode).isEnabled());
        // Moving the main looper clock on 61 s runs the countdown past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(app.getString(R.string.resend_verify_code), text(screen, R.id.tvCode));
        assertTrue(screen.findViewById(R.id.tvCode).isEnabled());

        String code = ChatServer.get().lastSms("+8613500000001").replaceAll("\\D", "");
        // Changes only the first digit, giving a wrong code of the same length.
        enterCode(screen, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        waitFor(() -> app.getString(R.string.code_error).equals(ShadowToast.getTextOfLatestToast()));
        enterCode(screen, code);
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.phone_code_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPhoneLoginThePasswordScreenNamesWhatIsWrongThenSignsIn() {
        account("+8613700000001");
        // With phone code login off, LoginActivity must finish at once and open the password
        // screen instead.
        AppConfigInfo.getAppWithoutLoginConfigInfo().phone_code_login = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        Activity screen = next(ContainerActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.tvLoginByPhone).getVisibility());
        // Each click without the next input must name the missing item: user name, then password,
        // then the agreement.
        assertToastOnLogin(screen, R.string.input_user_name_hint);
        type(screen, R.id.et_user_name, "13700000001");
        assertToastOnLogin(screen, R.string.input_password_hint);
        type(screen, R.id.etPassword, "wrong-password");
        assertToastOnLogin(screen, R.string.please_agree_first);
        screen.findViewById(R.id.imgSure).performClick();
        screen.findViewById(R.id.tv_login).performClick();
        // A wrong password must show its own toast and leave the screen open.
        waitFor(() -> app.getString(R.string.password_error).equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.etPassword, "pw123456");
        screen.findViewById(R.id.tv_login).performClick();
        next(MainActivity.class);
    }

    @Test
    public void registerRefusesMismatchedPasswordsThenSignsTheNewAccountIn() {
        Activity screen = container(RegisterFragment.class, null);
        type(screen, R.id.et_phone, "13600000001");
        // The code here comes from the register screen's own button, not the phone screen.
        screen.findViewById(R.id.tvCode).performClick();
        waitFor(() -> ChatServer.get().lastSms("+8613600000001") != null);
        type(screen, R.id.et_code, ChatServer.get().lastSms("+8613600000001").replaceAll("\\D", ""));
        type(screen, R.id.et_user_name, "赵六");
        type(screen, R.id.etPassword, "abc123");
        type(screen, R.id.etPassword1, "abc124");
        screen.findViewById(R.id.tv_register).performClick();
        // The mismatch is refused at once, with no server call awaited.
        assertEquals(app.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etPassword1, "abc123");
        screen.findViewById(R.id.tv_register).performClick();
        next(MainActivity.class);
        assertEquals("赵六", UserInfo.getUserInfo().first_name);
    }

    /** An account that exists on the server while the client is signed out. */
    private void account(String phone) {
        // signUp leaves the account signed in; init and a new data directory return the client to
        // the sign-in step while the server keeps the account.
        signUp(phone, "王五", "pw123456");
        TelegramManager.getTelegramManager().init(app);
        startCore(AuthUserManager.create_data_directory());
    }

    private Activity container(Class<?> fragment, Bundle args) {
        // The bundle extra is added only when arguments exist.
        Intent intent = new Intent(app, ContainerActivity.class).putExtra("fragment", fragment.getCanonicalName());
        if (args != null) intent.putExtra("bundle", args);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private Activity next(Class<? extends Activity> type) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // MainActivity is never built, as tests only check that it was started; other screens are
        // built from the started intent so the test can go on with them.
        return type == MainActivity.class ? null : Robolectric.buildActivity(type, started).setup().get();
    }

    private void assertToastOnLogin(Activity screen, int message) {
        screen.findViewById(R.id.tv_login).performClick();
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static void enterCode(Activity screen, String sms) {
        ((VerificationCodeView) screen.findViewById(R.id.verPhoneCode)).getEdit().setText(sms.replaceAll("\\D", ""));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Unlike TestSupport.idle, runs only what is queued now, without first pausing for worker
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
