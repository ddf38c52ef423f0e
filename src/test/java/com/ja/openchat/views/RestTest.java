package com.ja.openchat.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.found.WhoLookActivity;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.ja.openchat.viewmodels.GroupChatManagerViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class RestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelegramManager tm = TelegramManager.getTelegramManager();
    private UserInfo bob;
    private Activity activity;

    @Before
    public void signIn() {
        ChatServer.get().reset();
        AppConfigInfo.keep(null, true);
        ShadowToast.reset();
        tm.init(app);
        tm.setTdlibParameters(app, Collections.singletonList("localhost"), new File(app.getFilesDir(), "td").getPath(), 0, null);
        tm.checkDatabaseEncryptionKey(app, null);
        bob = signUp("13800000002", "Bob");
        tm.logout();
        await(() -> UserInfo.getUserInfo() == null);
        signUp("13800000001", "Alice");
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    private UserInfo signUp(String phone, String name) {
        tm.sendPhone(app, phone, null);
        await(() -> ChatServer.get().lastSms(phone) != null);
        tm.register(app, phone, ChatServer.get().lastSms(phone).split(" ")[1], name, "", "", null);
        await(() -> UserInfo.getUserInfo() != null);
        return UserInfo.getUserInfo();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BasePopupView show(BasePopupView popup) {
        return new XPopup.Builder(activity).asCustom(popup).show();
    }

    private static Object readField(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private UserInfo contact() {
        tm.syncMyContacts();
        await(() -> !tm.getTgData().getMyContacts().isEmpty());
        return tm.getTgData().getMyContacts().get(0);
    }

    @Test
    public void userCardAddsFriendRenamesContactAndOpensChat() throws Exception {
        AppConfigInfo white = new AppConfigInfo();
        white.onlyWhiteAddFriend = true;
        AppConfigInfo.keep(white, true);
        BasePopupView card = show(new ChatUserDialog(activity, bob, false, null));
        assertEquals(View.GONE, card.findViewById(R.id.addLayout).getVisibility());
        card.dismiss();

        AppConfigInfo.keep(null, true);
        card = show(new ChatUserDialog(activity, bob, false, null));
        assertEquals(View.VISIBLE, card.findViewById(R.id.addLayout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_nickname).getVisibility());
        click(card.findViewById(R.id.addLayout));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BasePopupView added = card;
        await(() -> !added.isShow());
        assertEquals(String.format(app.getString(R.string.somebody_added_friends), "Bob"), ShadowToast.getTextOfLatestToast());

        UserInfo friend = contact();
        card = show(new ChatUserDialog(activity, friend, false, null));
        assertEquals(View.GONE, card.findViewById(R.id.addLayout).getVisibility());
        Field chat = ChatUserDialog.class.getDeclaredField("mChatInfo");
        chat.setAccessible(true);
        BasePopupView friendCard = card;
        await(() -> readField(chat, friendCard) != null);
        click(card.findViewById(R.id.ll_nickname));
        Dialog modify = ShadowDialog.getLatestDialog();
        ((EditText) modify.findViewById(R.id.et_input)).setText("Bobby");
        click(modify.findViewById(R.id.tv_save));
        BasePopupView renamed = card;
        await(() -> "Bobby".equals(((TextView) renamed.findViewById(R.id.user_name)).getText().toString()));
        tm.getTgData().getMyContacts().clear();
        assertEquals("Bobby", contact().displayName());

        click(card.findViewById(R.id.ll_send_message));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupRenameSavesRefusesEmptyAndShowsServerError() {
        ChatInfo[] chats = new ChatInfo[2];
        tm.createGroupChat(app, "Team", Collections.singletonList(bob.id), block(chats, 0));
        tm.createPrivateChat(app, bob.id, block(chats, 1));
        await(() -> chats[0] != null && chats[1] != null);

        BasePopupView dialog = show(new ChatGroupNickNameDialog(activity, chats[0].id, chats[0].title, null));
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals("Team", input.getText().toString());
        input.setText("  ");
        click(dialog.findViewById(R.id.tv_save));
        assertEquals("请输入群昵称", ShadowToast.getTextOfLatestToast());
        input.setText("Crew");
        click(dialog.findViewById(R.id.tv_save));
        await(() -> !dialog.isShow());
        List<ChatInfo>[] groups = new List[1];
        tm.getMyGroups(app, block(groups, 0));
        await(() -> groups[0] != null);
        assertEquals("Crew", groups[0].get(0).title);

        BasePopupView wrong = show(new ChatGroupNickNameDialog(activity, chats[1].id, chats[1].title, null));
        click(wrong.findViewById(R.id.tv_save));
        await(() -> ShadowToast.getTextOfLatestToast().endsWith("CHAT_NOT_GROUP"));
        assertEquals(app.getString(R.string.request_error) + "CHAT_NOT_GROUP", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isShow());
    }

    private static <T> TgResultBlock<T> block(Object[] box, int i) {
        return new TgResultBlock<T>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, T obj) {
                box[i] = obj;
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        };
    }

    private Intent whoLook(int choice, int select, Intent chosen) {
        WhoLookActivity a = Robolectric.buildActivity(WhoLookActivity.class).setup().get();
        if (choice != 0) click(a.findViewById(choice));
        if (select != 0) {
            click(a.findViewById(select));
            if (chosen != null) {
                Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
                assertEquals(ContactChooseActivity.class.getName(), started.getComponent().getClassName());
                shadowOf(a).receiveResult(started, Activity.RESULT_OK, chosen);
            } else {
                await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                d.getListView().performItemClick(null, 0, 0);
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        click(a.findViewById(R.id.tv_ok_right));
        return a.isFinishing() ? shadowOf(a).getResultIntent() : null;
    }

    @Test
    public void whoCanSeeReturnsEachChoice() {
        ChatInfo[] group = new ChatInfo[1];
        tm.createGroupChat(app, "Team", Collections.singletonList(bob.id), block(group, 0));
        await(() -> group[0] != null);
        int[] buttons = {R.id.public_all_btn, R.id.public_btn, R.id.simi_btn};
        for (int i = 0; i < buttons.length; i++) {
            Intent r = whoLook(buttons[i], 0, null);
            assertEquals(i, r.getIntExtra("status", -1));
        }
        assertNull(whoLook(R.id.bufen_btn, 0, null));
        assertEquals(app.getString(R.string.rest_choose_someone), ShadowToast.getTextOfLatestToast());

        Intent partial = whoLook(R.id.bufen_btn, R.id.contact_select, new Intent().putExtra("user", bob));
        assertEquals(WhoLookActivity.STATUS_PARTIAL, partial.getIntExtra("status", -1));
        assertArrayEquals(new long[]{bob.id}, partial.getLongArrayExtra("user_ids"));

        Intent exclude = whoLook(R.id.bukan_btn, R.id.group_select_1, null);
        assertEquals(WhoLookActivity.STATUS_EXCLUDE, exclude.getIntExtra("status", -1));
        assertArrayEquals(new long[]{group[0].id}, exclude.getLongArrayExtra("group_ids"));
    }

    private void assertBound(int layout, Object viewModel) throws Exception {
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, null, false);
        for (Field f : b.getClass().getSuperclass().getDeclaredFields()) {
            if (Modifier.isPublic(f.getModifiers())) assertNotNull(f.getName(), f.get(b));
        }
        assertTrue(b.setVariable(3, viewModel));
        b.executePendingBindings();
        assertSame(viewModel, b.getClass().getMethod("getViewModel").invoke(b));
    }

    @Test
    public void keptBindingsInflateWithEveryViewBound() throws Exception {
        assertBound(R.layout.activity_group_manager, new GroupChatManagerViewModel(app));
        assertBound(R.layout.activity_contact_detail_single, new ContactDetailSingleViewModel(app));
    }
}
