/*
 * Robolectric tests of the core manager tm working against ChatServer. In setUp the class
 * registers itself on the default EventBus and records every TgEvent. posted reports whether a
 * type has been seen since the list was last cleared. Tests follow the sign-in flow from the
 * TdConfig prompt through parameters, encryption, code login, registration and password login,
 * then cover the profile, contacts, chats, groups and the request timeout. start reuses the
 * signed-in user's data directory when there is one, so starting again after init resumes the same
 * account.
 */
package com.zy.openchat.core.manager;

import static com.zy.openchat.core.manager.TgEvent.EventType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.TestSupport;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chatserver.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest extends TestSupport {
    /**
     * Tests clear this list before a step whose events they want to examine alone.
     */
    private final List<TgEvent> events = new ArrayList<>();

    @Subscribe
    public void onTgEvent(TgEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        // A long timeout keeps slow requests under Robolectric from being reported as timeouts;
        // unansweredRequestTimesOut lowers it itself.
        tm.timeoutMillis = 20000;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' events from reaching this instance.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void startWithoutAccountAsksForPhoneAndCleanStartsOver() {
        // Without a saved account the first event asks for TdConfig, and postAuthState is expected
        // to post the same event again.
        waitFor(() -> posted(EUser_To_TdConfig));
        assertTrue(posted(EUser_To_TdConfig));
        events.clear();
        tm.postAuthState();
        assertTrue(posted(EUser_To_TdConfig));
        String dir = AuthUserManager.create_data_directory();
        // The index 1 passed here is expected to be saved under the startIndex5 preference.
        assertTrue(answer(r -> tm.setTdlibParameters(app, Arrays.asList("localhost", "127.0.0.1"), dir, 1, r)).ok);
        assertEquals(1, SPUtils.getInstance().getInt("startIndex5"));
        assertTrue(posted(EUser_To_Check_Encryption));
        // ChatServer's Config defaults phone_code_login to true, and this config is available
        // before anyone logs in.
        assertTrue(AppConfigInfo.getAppWithoutLoginConfigInfo().phone_code_login);
        call(r -> tm.checkDatabaseEncryptionKey(app, r));
        assertTrue(posted(EUser_Td_Input_Phone));
        assertEquals(TelegramManager.GoUserConnectionState.GoUserConnectionState_StateReady, tm.getTgData().getUserConnectionState());
        events.clear();
        // cleanCurrentData has to return to the TdConfig step and delete the data directory.
        tm.cleanCurrentData();
        waitFor(() -> posted(EUser_To_TdConfig));
        assertTrue(posted(EUser_To_TdConfig));
        assertFalse(new File(dir).exists());
    }

    @Test
    public void codeSignInRegistersAndSurvivesRestart() {
        start();
        call(r -> tm.sendPhone(app, "13800000001", r));
        assertTrue(posted(EUser_Td_Input_Code));
        // The SMS text contains no digits other than the six-digit code, so stripping the
        // non-digits leaves exactly the code.
        String code = ChatServer.get().lastSms("13800000001").replaceAll("\\D", "");
        // Changing only the first digit (a 1 becomes 2, anything else becomes 1) gives a code that
        // always differs; for example, 482913 becomes 182913. ChatServer.checkCode throws before
        // removing the stored code, so the right code still works next.
        TgResponse wrong = call(r -> tm.checkCode(app, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1), r));
        assertFalse(wrong.ok);
        assertEquals("PHONE_CODE_INVALID", wrong.errString);
        call(r -> tm.checkCode(app, code, r));
        assertTrue(posted(EUser_Td_Register));
        // With the name 张三, displayName_full_py is expected to be zhangsan.
        assertTrue(answer(r -> tm.register(app, null, null, "张三", "secret1", null, r)).ok);
        long id = UserInfo.getUserInfo().id;
        assertEquals("zhangsan", UserInfo.getUserInfo().displayName_full_py);

        // ChatServer.reset empties the in-memory store and forgets its file. The account found
        // afterwards must therefore have been reloaded from the store.json that ChatServer.open
        // reads, with start reusing the saved data directory.
        tm.init(app);
        ChatServer.get().reset();
        start();
        assertEquals(id, UserInfo.getUserInfo().id);
        assertNotEquals(TelegramManager.GoUserConnectionState.GoUserConnectionState_Connecting, tm.getTgData().getUserConnectionState());

        events.clear();
        signOut();
        assertTrue(posted(EUser_Td_Input_Phone));
        assertNull(AuthUserManager.getAuthUserManager().currentAuthUser());
    }

    @Test
    public void passwordLoginDeviceAndProfile() {
        start();
        long id = signUp("13800000002", "Ann", "secret1").id;
        signOut();
        // A wrong password gives PASSWORD_INVALID from ChatServer.login.
        assertEquals("PASSWORD_INVALID", answer(r -> tm.loginByPassword(app, "13800000002", "wrong!", r)).errString);
        assertTrue(answer(r -> tm.loginByPassword(app, "13800000002", "secret1", r)).ok);
        assertEquals(id, UserInfo.getUserInfo().id);
        // An empty token is accepted, since registerDevice on the server only stores it.
        assertTrue(answer(r -> tm.registerDevice(app, "", r)).ok);
        // hasPassword is true only when viewers look at their own account and it has a password.
        assertTrue(TestSupport.<UserMyInfo>call(r -> tm.queryUserMyInfo(app, r)).hasPassword);
        Map<String, Object> fields = new HashMap<>();
        fields.put("gender", 1);
        fields.put("country", "中国");
        fields.put("city", "上海");
        // Only keys that setProfile knows are sent; any other key fails with FIELD_INVALID. gender
        // is read as an int, and the other values as trimmed strings.
        assertTrue(answer(r -> tm.setMyProfile(app, fields, r)).ok);
        UserMyInfo info = call(r -> tm.getUserInfoEx(app, id, r));
        assertEquals(1, info.gender);
        // getAddress is expected to join the country and the city with a space.
        assertEquals("中国 上海", info.getAddress());
    }

    @Test
    public void contactsOrgInfoAndBefriendMessage() {
        start();
        UserInfo b = signUp("13800000003", "李四", "secret1");
        signOut();
        signUp("13800000004", "Ann", "secret1");
        // The org info carries first_name and last_name, and its displayName is expected to be 李四.
        assertEquals("李四", TestSupport.<OrgUserInfo>call(r -> tm.requestOrgContactInfo(app, b.id, r)).displayName());
        assertTrue(answer(r -> tm.addContact(app, b, r)).ok);
        assertTrue(posted(EUser_Td_AddNewContactInfo));
        // Clearing the cached list makes syncMyContacts refill it from the server.
        tm.getTgData().getMyContacts().clear();
        tm.syncMyContacts();
        waitFor(() -> !tm.getTgData().getMyContacts().isEmpty());
        assertEquals("lisi", tm.getTgData().getMyContacts().get(0).displayName_full_py);
        assertTrue(tm.getTgData().getMyContacts().get(0).canSendMsg());
        UserInfo nobody = new UserInfo();
        // Id 1 lies below the server's first assigned id, 1000, so need throws USER_NOT_FOUND.
        nobody.id = 1;
        TgResponse error = call(r -> tm.addContact(app, nobody, r));
        assertFalse(error.ok);
        assertEquals("USER_NOT_FOUND", error.errString);
        assertTrue(answer(r -> tm.sendBeFriendMessage(app, b.id, r)).ok);
        // After the befriend message, the first chat loaded is expected to be the one with 李四,
        // carrying a non-empty last message.
        ChatInfo chat = TestSupport.<List<ChatInfo>>call(r -> tm.loadChats(app, r)).get(0);
        assertEquals("李四", chat.title);
        assertFalse(chat.last_message.isEmpty());
    }

    @Test
    public void privateAndGroupChats() {
        start();
        UserInfo b = signUp("13800000005", "Bob", "secret1");
        signOut();
        signUp("13800000006", "Ann", "secret1");
        ChatInfo single = call(r -> tm.createPrivateChat(app, b.id, r));
        assertEquals("Bob", single.title);
        ChatInfo group = call(r -> tm.createGroupChat(app, "Team", Collections.singletonList(b.id), r));
        // A group chat arrives with a supergroup object whose status is creator when the creator
        // views it.
        assertTrue(group.isSuperGroup());
        assertTrue(tm.getTgData().getSuperGroupInfo(group.id).status.isMyCreatorGroup());
        assertTrue(answer(r -> tm.setGroupName(app, group.id, "Crew", r)).ok);
        assertEquals("CHAT_NOT_GROUP", answer(r -> tm.setGroupName(app, single.id, "Crew", r)).errString);
        call(r -> tm.toggleChatPin(app, single, r));
        call(r -> tm.toggleChatMute(app, single, r));
        // The pin and mute flags are stored per member on the server. The first chat in the list
        // is expected to be the private chat with both flags set.
        ChatInfo first = tm.getTgData().getChatList().get(0);
        assertTrue(first.id == single.id && first.is_pinned && first.default_disable_notification);
        // The creator cannot leave the group. Disbanding removes the group, and deleteChat hides
        // the private chat, so loadChats returns nothing.
        assertEquals("CREATOR_CANNOT_LEAVE", answer(r -> tm.leaveGroup(app, group, r)).errString);
        call(r -> tm.disbandGroup(app, group, r));
        call(r -> tm.deleteChat(app, single, r));
        assertTrue(TestSupport.<List<ChatInfo>>call(r -> tm.loadChats(app, r)).isEmpty());
    }

    @Test
    public void unansweredRequestTimesOut() {
        start();
        // With the server unreachable, the request gets no answer, and only the timeout can
        // complete it.
        ChatServer.get().setReachable(false);
        tm.timeoutMillis = 50;
        Object[] box = new Object[2];
        tm.registerDevice(app, "token", block(box));
        // Advancing the main looper by 100 ms passes the 50 ms timeout, after which box[1] is
        // expected to hold the error text "timeout".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("timeout", box[1]);
    }

    private void start() {
        AuthUserInfo auth = AuthUserManager.getAuthUserManager().currentAuthUser();
        startCore(auth != null ? auth.data_directory : AuthUserManager.create_data_directory());
    }

    private boolean posted(TgEvent.EventType type) {
        for (TgEvent e : events) if (e.event == type) return true;
        return false;
    }
}
