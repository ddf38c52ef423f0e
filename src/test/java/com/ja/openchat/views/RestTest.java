/*
 * Robolectric tests of several popups and screens, all hosted by a ChatActivity. Before each test,
 * signIn starts the core on a fresh data directory, signs Bob up and then signs up as Alice, so
 * Alice is the viewer and Bob the other user. The user-card test toggles an account's internal
 * flag in ChatServer through reflection to exercise the onlyWhiteAddFriend rule, then adds,
 * renames and messages Bob. The group-rename test covers blank input and a server refusal. whoLook
 * drives WhoLookActivity through each audience choice. assertBound checks that two data-binding
 * layouts still bind every public view and accept their view model.
 */
package com.ja.openchat.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.found.WhoLookActivity;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.ja.openchat.viewmodels.GroupChatManagerViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import chatserver.ChatServer;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class RestTest extends TestSupport {
    private UserInfo bob;
    private Activity activity;

    @Before
    public void signIn() {
        // Null clears any config kept by an earlier test; the user-card test sets its own config
        // and resets it.
        AppConfigInfo.keep(null, true);
        ShadowToast.reset();
        tm.init(app);
        startCore(AuthUserManager.create_data_directory());
        // Bob's password is empty, and ChatServer.login rejects any account whose password is
        // empty. Bob is therefore only reached by id afterwards.
        bob = signUp("13800000002", "Bob", "");
        signOut();
        signUp("13800000001", "Alice", "");
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
    }

    /**
     * Each click is followed by idle() so that work the click posts gets a chance to run before
     * the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private BasePopupView show(BasePopupView popup) {
        return new XPopup.Builder(activity).asCustom(popup).show();
    }

    /**
     * Asks the core to resync contacts, waits until the list is non-empty and returns its first
     * entry. Callers clear the cached list first when they need a fresh copy from the server.
     */
    private UserInfo contact() {
        tm.syncMyContacts();
        waitFor(() -> !tm.getTgData().getMyContacts().isEmpty());
        return tm.getTgData().getMyContacts().get(0);
    }

    @Test
    public void userCardAddsFriendRenamesContactAndOpensChat() {
        AppConfigInfo white = new AppConfigInfo();
        white.onlyWhiteAddFriend = true;
        AppConfigInfo.keep(white, true);
        BasePopupView card = show(new ChatUserDialog(activity, bob, false, null));
        // With onlyWhiteAddFriend set and neither side marked internal, the add-friend row stays
        // hidden.
        assertEquals(View.GONE, card.findViewById(R.id.addLayout).getVisibility());
        card.dismiss();
        // Marks each side as internal in turn, first Bob and then the signed-in user, and expects
        // the add row to appear in both cases. The flag is reset after each round so the two cases
        // stay independent.
        for (long internal : new long[]{bob.id, UserInfo.getUserInfo().id}) {
            // ChatServer.account is package-private, so it is called by reflection. The internal
            // flag is what getOrgUserInfo reports as isInternal.
            Object account = ReflectionHelpers.callInstanceMethod(ChatServer.get(), "account", ClassParameter.from(long.class, internal));
            ReflectionHelpers.setField(account, "internal", true);
            BasePopupView shown = show(new ChatUserDialog(activity, bob, false, null));
            waitFor(() -> shown.findViewById(R.id.addLayout).getVisibility() == View.VISIBLE);
            shown.dismiss();
            ReflectionHelpers.setField(account, "internal", false);
        }

        // Under the default config the add row shows straight away. The nickname row stays hidden
        // because Bob is not a contact yet.
        AppConfigInfo.keep(null, true);
        card = show(new ChatUserDialog(activity, bob, false, null));
        assertEquals(View.VISIBLE, card.findViewById(R.id.addLayout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_nickname).getVisibility());
        click(card.findViewById(R.id.addLayout));
        // Confirming the dialog adds Bob. On success the card closes itself and toasts
        // somebody_added_friends filled in with Bob's name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BasePopupView added = card;
        waitFor(() -> !added.isShow());
        assertEquals(String.format(app.getString(R.string.somebody_added_friends), "Bob"), ShadowToast.getTextOfLatestToast());

        // Bob now comes back with is_contact set, which is why the card hides the add row.
        UserInfo friend = contact();
        card = show(new ChatUserDialog(activity, friend, false, null));
        assertEquals(View.GONE, card.findViewById(R.id.addLayout).getVisibility());
        BasePopupView friendCard = card;
        // The card loads mChatInfo after it opens, so the test waits for it before using the
        // nickname row.
        waitFor(() -> ReflectionHelpers.getField(friendCard, "mChatInfo") != null);
        click(card.findViewById(R.id.ll_nickname));
        Dialog modify = ShadowDialog.getLatestDialog();
        ((EditText) modify.findViewById(R.id.et_input)).setText("Bobby");
        click(modify.findViewById(R.id.tv_save));
        BasePopupView renamed = card;
        waitFor(() -> "Bobby".equals(((TextView) renamed.findViewById(R.id.user_name)).getText().toString()));
        // Clearing the cached contacts makes contact() sync again. Its "Bobby" therefore proves
        // the alias was stored on the server and not only in the open card.
        tm.getTgData().getMyContacts().clear();
        assertEquals("Bobby", contact().displayName());

        // Send message is expected to start a ChatActivity from the host activity.
        click(card.findViewById(R.id.ll_send_message));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupRenameSavesRefusesEmptyAndShowsServerError() {
        // team is a group that includes Bob. single is a private chat, used later to make the
        // server refuse a rename with CHAT_NOT_GROUP.
        ChatInfo team = call(b -> tm.createGroupChat(app, "Team", Collections.singletonList(bob.id), b));
        ChatInfo single = call(b -> tm.createPrivateChat(app, bob.id, b));

        BasePopupView dialog = show(new ChatGroupNickNameDialog(activity, team.id, team.title, null));
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals("Team", input.getText().toString());
        // Input made only of whitespace counts as empty and is rejected with a toast, without the
        // dialog closing.
        input.setText("  ");
        click(dialog.findViewById(R.id.tv_save));
        assertEquals("请输入群昵称", ShadowToast.getTextOfLatestToast());
        input.setText("Crew");
        click(dialog.findViewById(R.id.tv_save));
        // After a valid name the dialog closes itself. The title is then read back from the
        // server's group list.
        waitFor(() -> !dialog.isShow());
        List<ChatInfo> groups = call(b -> tm.getMyGroups(app, b));
        assertEquals("Crew", groups.get(0).title);

        BasePopupView wrong = show(new ChatGroupNickNameDialog(activity, single.id, single.title, null));
        // Saving the unchanged title of a private chat makes the server refuse with
        // CHAT_NOT_GROUP. The dialog appends that code to request_error and stays open.
        click(wrong.findViewById(R.id.tv_save));
        // The toast appears only after the server replies, so the test waits for its error-code
        // suffix.
        waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("CHAT_NOT_GROUP"));
        assertEquals(app.getString(R.string.request_error) + "CHAT_NOT_GROUP", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isShow());
    }

    /**
     * Opens WhoLookActivity and clicks the audience button choice, where 0 skips it, then
     * optionally the select view select. When chosen is given, it answers the
     * ContactChooseActivity request with that intent. Otherwise it picks the first entry of the
     * list dialog that appears and confirms it. Finally it presses tv_ok_right and returns the
     * result intent if the activity finished, or null if it stayed open.
     */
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
                // With no chosen intent, the select view is expected to open a list dialog rather
                // than start an activity.
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // Clicking item 0 and then the positive button selects the first group, the one
                // the test created at its start.
                d.getListView().performItemClick(null, 0, 0);
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
        }
        click(a.findViewById(R.id.tv_ok_right));
        return a.isFinishing() ? shadowOf(a).getResultIntent() : null;
    }

    @Test
    public void whoCanSeeReturnsEachChoice() {
        ChatInfo group = call(b -> tm.createGroupChat(app, "Team", Collections.singletonList(bob.id), b));
        // Index i doubles as the expected status: public_all_btn gives 0, public_btn gives 1 and
        // simi_btn gives 2.
        int[] buttons = {R.id.public_all_btn, R.id.public_btn, R.id.simi_btn};
        for (int i = 0; i < buttons.length; i++) {
            Intent r = whoLook(buttons[i], 0, null);
            assertEquals(i, r.getIntExtra("status", -1));
        }
        // bufen_btn with nobody chosen does not finish the activity. It toasts rest_choose_someone
        // instead, so whoLook returns null.
        assertNull(whoLook(R.id.bufen_btn, 0, null));
        assertEquals(app.getString(R.string.rest_choose_someone), ShadowToast.getTextOfLatestToast());

        // Choosing Bob through the contact picker returns STATUS_PARTIAL with his id as the only
        // entry of user_ids.
        Intent partial = whoLook(R.id.bufen_btn, R.id.contact_select, new Intent().putExtra("user", bob));
        assertEquals(WhoLookActivity.STATUS_PARTIAL, partial.getIntExtra("status", -1));
        assertArrayEquals(new long[]{bob.id}, partial.getLongArrayExtra("user_ids"));

        // For bukan_btn the audience is picked from the group dialog, so group_ids holds the id of
        // the created group.
        Intent exclude = whoLook(R.id.bukan_btn, R.id.group_select_1, null);
        assertEquals(WhoLookActivity.STATUS_EXCLUDE, exclude.getIntExtra("status", -1));
        assertArrayEquals(new long[]{group.id}, exclude.getLongArrayExtra("group_ids"));
    }

    /**
     * Inflates the layout through DataBinding and requires every public field of the generated
     * base binding class, the superclass of the implementation, to be non-null, meaning every view
     * with an id was found. setVariable returns false when the layout declares no BR.viewModel
     * variable. Reading the model back through getViewModel confirms that it was stored.
     */
    private void assertBound(int layout, Object viewModel) throws Exception {
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, null, false);
        for (Field f : b.getClass().getSuperclass().getDeclaredFields()) {
            if (Modifier.isPublic(f.getModifiers())) assertNotNull(f.getName(), f.get(b));
        }
        assertTrue(b.setVariable(BR.viewModel, viewModel));
        b.executePendingBindings();
        assertSame(viewModel, b.getClass().getMethod("getViewModel").invoke(b));
    }

    @Test
    public void keptBindingsInflateWithEveryViewBound() throws Exception {
        // Both view models are built from the application alone. The test fails if either layout
        // loses a view or its viewModel variable.
        assertBound(R.layout.activity_group_manager, new GroupChatManagerViewModel(app));
        assertBound(R.layout.activity_contact_detail_single, new ContactDetailSingleViewModel(app));
    }
}
