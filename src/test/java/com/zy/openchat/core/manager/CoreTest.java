package com.zy.openchat.core.manager;

import static com.zy.openchat.core.manager.TgEvent.EventType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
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
import org.robolectric.RuntimeEnvironment;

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
public class CoreTest {
    private final TelegramManager tm = TelegramManager.getTelegramManager();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<TgEvent> events = new ArrayList<>();
    private Object[] box;

    @Subscribe
    public void onTgEvent(TgEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        ChatServer.get().reset();
        tm.timeoutMillis = 20000;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void startWithoutAccountAsksForPhoneAndCleanStartsOver() {
        idle(20);
        assertTrue(posted(EUser_To_TdConfig));
        events.clear();
        tm.postAuthState();
        assertTrue(posted(EUser_To_TdConfig));
        String dir = AuthUserManager.create_data_directory();
        tm.setTdlibParameters(app, Arrays.asList("localhost", "127.0.0.1"), dir, 1, block());
        assertTrue(((TgResponse) result()).ok);
        assertEquals(1, SPUtils.getInstance().getInt("startIndex5"));
        assertTrue(posted(EUser_To_Check_Encryption));
        assertTrue(AppConfigInfo.getAppWithoutLoginConfigInfo().phone_code_login);
        tm.checkDatabaseEncryptionKey(app, block());
        result();
        assertTrue(posted(EUser_Td_Input_Phone));
        assertEquals(TelegramManager.GoUserConnectionState.GoUserConnectionState_StateReady, tm.getTgData().getUserConnectionState());
        events.clear();
        tm.cleanCurrentData();
        idle(20);
        assertTrue(posted(EUser_To_TdConfig));
        assertFalse(new File(dir).exists());
    }

    @Test
    public void codeSignInRegistersAndSurvivesRestart() {
        start();
        tm.sendPhone(app, "13800000001", block());
        result();
        assertTrue(posted(EUser_Td_Input_Code));
        String code = ChatServer.get().lastSms("13800000001").replaceAll("\\D", "");
        tm.checkCode(app, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1), block());
        TgResponse wrong = result();
        assertFalse(wrong.ok);
        assertEquals("PHONE_CODE_INVALID", wrong.errString);
        tm.checkCode(app, code, block());
        result();
        assertTrue(posted(EUser_Td_Register));
        tm.register(app, null, null, "张三", "secret1", null, block());
        assertTrue(((TgResponse) result()).ok);
        long id = UserInfo.getUserInfo().id;
        assertEquals("zhangsan", UserInfo.getUserInfo().displayName_full_py);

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
        long id = signUp("13800000002", "Ann").id;
        signOut();
        tm.loginByPassword(app, "13800000002", "wrong!", block());
        assertEquals("PASSWORD_INVALID", ((TgResponse) result()).errString);
        tm.loginByPassword(app, "13800000002", "secret1", block());
        assertTrue(((TgResponse) result()).ok);
        assertEquals(id, UserInfo.getUserInfo().id);
        tm.registerDevice(app, "", block());
        assertTrue(((TgResponse) result()).ok);
        tm.queryUserMyInfo(app, block());
        assertTrue(((UserMyInfo) result()).hasPassword);
        Map<String, Object> fields = new HashMap<>();
        fields.put("gender", 1);
        fields.put("country", "中国");
        fields.put("city", "上海");
        tm.setMyProfile(app, fields, block());
        assertTrue(((TgResponse) result()).ok);
        tm.getUserInfoEx(app, id, block());
        UserMyInfo info = result();
        assertEquals(1, info.gender);
        assertEquals("中国 上海", info.getAddress());
    }

    @Test
    public void contactsOrgInfoAndBefriendMessage() {
        start();
        UserInfo b = signUp("13800000003", "李四");
        signOut();
        signUp("13800000004", "Ann");
        tm.requestOrgContactInfo(app, b.id, block());
        assertEquals("李四", ((OrgUserInfo) result()).displayName());
        tm.addContact(app, b, block());
        assertTrue(((TgResponse) result()).ok);
        assertTrue(posted(EUser_Td_AddNewContactInfo));
        tm.getTgData().getMyContacts().clear();
        tm.syncMyContacts();
        idle(30);
        assertEquals("lisi", tm.getTgData().getMyContacts().get(0).displayName_full_py);
        assertTrue(tm.getTgData().getMyContacts().get(0).canSendMsg());
        UserInfo nobody = new UserInfo();
        nobody.id = 1;
        tm.addContact(app, nobody, block());
        TgResponse error = result();
        assertFalse(error.ok);
        assertEquals("USER_NOT_FOUND", error.errString);
        tm.sendBeFriendMessage(app, b.id, block());
        assertTrue(((TgResponse) result()).ok);
        tm.loadChats(app, block());
        ChatInfo chat = this.<List<ChatInfo>>result().get(0);
        assertEquals("李四", chat.title);
        assertFalse(chat.last_message.isEmpty());
    }

    @Test
    public void privateAndGroupChats() {
        start();
        UserInfo b = signUp("13800000005", "Bob");
        signOut();
        signUp("13800000006", "Ann");
        tm.createPrivateChat(app, b.id, block());
        ChatInfo single = result();
        assertEquals("Bob", single.title);
        tm.createGroupChat(app, "Team", Collections.singletonList(b.id), block());
        ChatInfo group = result();
        assertTrue(group.isSuperGroup());
        assertTrue(tm.getTgData().getSuperGroupInfo(group.id).status.isMyCreatorGroup());
        tm.setGroupName(app, group.id, "Crew", block());
        assertTrue(((TgResponse) result()).ok);
        tm.setGroupName(app, single.id, "Crew", block());
        assertEquals("CHAT_NOT_GROUP", ((TgResponse) result()).errString);
        tm.toggleChatPin(app, single, block());
        result();
        tm.toggleChatMute(app, single, block());
        result();
        ChatInfo first = tm.getTgData().getChatList().get(0);
        assertTrue(first.id == single.id && first.is_pinned && first.default_disable_notification);
        tm.leaveGroup(app, group, block());
        assertEquals("CREATOR_CANNOT_LEAVE", ((TgResponse) result()).errString);
        tm.disbandGroup(app, group, block());
        result();
        tm.deleteChat(app, single, block());
        result();
        tm.loadChats(app, block());
        assertTrue(this.<List<ChatInfo>>result().isEmpty());
    }

    @Test
    public void unansweredRequestTimesOut() {
        start();
        ChatServer.get().setReachable(false);
        tm.timeoutMillis = 50;
        tm.registerDevice(app, "token", block());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("timeout", box[2]);
    }

    private void start() {
        AuthUserInfo auth = AuthUserManager.getAuthUserManager().currentAuthUser();
        String dir = auth != null ? auth.data_directory : AuthUserManager.create_data_directory();
        tm.setTdlibParameters(app, Collections.singletonList("127.0.0.1"), dir, 0, block());
        result();
        tm.checkDatabaseEncryptionKey(app, block());
        result();
    }

    private UserInfo signUp(String phone, String name) {
        tm.sendPhone(app, phone, block());
        result();
        String code = ChatServer.get().lastSms(phone).replaceAll("\\D", "");
        tm.register(app, phone, code, name, "secret1", null, block());
        assertTrue(((TgResponse) result()).ok);
        return UserInfo.getUserInfo();
    }

    private void signOut() {
        tm.logout();
        for (int i = 0; i < 400 && UserInfo.getUserInfo() != null; i++) idle(1);
        assertNull(UserInfo.getUserInfo());
    }

    private boolean posted(TgEvent.EventType type) {
        for (TgEvent e : events) if (e.event == type) return true;
        return false;
    }

    private <T> TgResultBlock<T> block() {
        Object[] b = box = new Object[3];
        return new TgResultBlock<T>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, T obj) {
                b[0] = obj;
                b[2] = "result";
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                b[2] = "timeout";
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T result() {
        for (int i = 0; i < 400 && box[2] == null; i++) idle(1);
        assertEquals("result", box[2]);
        return (T) box[0];
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
