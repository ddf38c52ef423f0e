/*
 * Exercises the main chat list on MainActivity: its order, live updates from another account, the
 * long-press sheet for pin, mute and delete, the plus menu for a private chat or group, and
 * double-tap stepping through unread chats. setUp signs up two accounts, stays signed in as the
 * second and adds the first as a contact, so every test opens the list as that second account with
 * one contact. Helpers open the activity, pick rows and menu items by adapter position, and settle
 * drains the main looper repeatedly because server replies and list updates arrive in several
 * posted steps. Assertions check both the visible rows and the chat list held locally by chats.
 */
package com.ja.openchat.ui.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {
    /**
     * Both accounts are created in setUp; the second one stays signed in.
     */
    private UserInfo bob, ann;
    private MainActivity main;
    private MsgFragment msg;

    @Before
    public void setUp() {
        startCore(AuthUserManager.create_data_directory());
        bob = signUp("13900000001", "Bob", "secret1");
        signOut();
        ann = signUp("13900000002", "Ann", "secret1");
        // The contact entry is what the contact chooser and the group member list offer as their
        // first row.
        call(b -> tm.addContact(app, bob, b));
    }

    @Test
    public void listShowsTheChatsAndATapOpensOne() {
        // The private chat is created before the group, and the list shows the newer group chat
        // first.
        openWithTwoChats();
        assertEquals("Team", title(0));
        assertEquals("Bob", title(1));
        row(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        assertTrue(views(chat.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> t.getText().toString().contains("Bob")));
    }

    @Test
    public void anotherAccountsMessageReachesTheOpenList() throws Exception {
        open();
        // A second session for the first account sends a message to the signed-in account; the
        // open list must move that chat to the top with its text and an unread count of 1.
        new Session("13900000001").send("{'@type':'sendMessage','user_id':" + ann.id + ",'text':'see you'}");
        settle();
        assertEquals("Bob", title(0));
        assertEquals("see you", ((TextView) row(0).findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("1", ((TextView) row(0).findViewById(R.id.tv_unread)).getText().toString());
    }

    @Test
    public void pinMuteAndDeleteChangeTheChatOnTheServer() {
        openWithTwoChats();
        // The signed-in account created the group, so its delete entry reads as disbanding the
        // group.
        assertEquals(app.getString(R.string.disband_the_group), sheet(0, R.id.tv_delete).getText());
        // Pinning row 1 moves that private chat to the top, so later indexes refer to the new
        // order: row 0 is then muted and row 1, the group, is deleted.
        sheet(1, R.id.tv_pin).performClick();
        settle();
        assertTrue(chats().get(0).is_pinned);
        assertEquals("Bob", title(0));
        sheet(0, R.id.tv_mute).performClick();
        settle();
        assertTrue(chats().get(0).default_disable_notification);
        sheet(1, R.id.tv_delete).performClick();
        settle();
        assertEquals(1, chats().size());
        assertEquals("Bob", chats().get(0).title);
    }

    @Test
    public void privateChatComesFromTheChoosersResult() {
        open();
        menu(2);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The plus menu starts the contact chooser for a result with this request code; the result
        // is fed back to main below.
        assertEquals(272, started.requestCode);
        Activity chooser = Robolectric.buildActivity(ContactChooseActivity.class, started.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // Tapping the one contact both sets the result and finishes the chooser, which is why its
        // result intent can be handed straight back.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        settle();
        assertEquals("Bob", chatTitle(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void createGroupMakesTheGroupAndOpensIt() {
        open();
        menu(1);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView).getRootView();
        ((EditText) sheet.findViewById(R.id.et_group_name)).setText("Crew");
        ((RecyclerView) sheet.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.tv_create).performClick();
        settle();
        assertEquals("Crew", chatTitle(shadowOf(main).getNextStartedActivity()));
        assertEquals("Crew", title(0));
        // The new group must be recorded locally with the signed-in account as its creator.
        assertTrue(tm.getTgData().getSuperGroupInfo(chats().get(0).id).status.isMyCreatorGroup());
    }

    @Test
    public void doubleTapStepsThroughUnreadChatsAndWraps() {
        open();
        List<ChatInfo> list = msg.recentMessageListAdapter.getData();
        for (int i = 0; i < 14; i++) {
            ChatInfo c = new ChatInfo();
            c.id = i + 1;
            c.title = "Chat " + i;
            // Only chats 3, 7 and 10 are unread, so three double taps should reach them in order
            // and a fourth wraps back to chat 3.
            c.unread_count = i == 3 || i == 7 || i == 10 ? 2 : 0;
            list.add(c);
        }
        msg.recentMessageListAdapter.notifyDataSetChanged();
        idle();
        NestedScrollView scrollView = main.findViewById(R.id.scrollView);
        int[] scrolls = new int[4];
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.tab_message).performClick();
            main.findViewById(R.id.tab_message).performClick();
            // Fifty 20 ms steps give one second for the smooth scroll, and computeScroll is called
            // by hand so the view applies each step.
            for (int k = 0; k < 50; k++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                scrollView.computeScroll();
            }
            scrolls[i] = scrollView.getScrollY();
        }
        // Each of the first three taps lands further down; the fourth returns to the first scroll
        // position.
        assertTrue(scrolls[0] > 0 && scrolls[1] > scrolls[0] && scrolls[2] > scrolls[1]);
        assertEquals(scrolls[0], scrolls[3]);
    }

    @Test
    public void plusMenuKeepsIdsWhenPrivateChatIsLeftOut() {
        // Keeping an empty config leaves the private-chat item out of the plus menu, which then
        // has three items.
        AppConfigInfo.keep(new AppConfigInfo(), false);
        open();
        menu(2);
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Position 2 now starts the scanner, so actions follow each item's identity and not its
        // position.
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private void openWithTwoChats() {
        call(b -> tm.createPrivateChat(app, bob.id, b));
        call(b -> tm.createGroupChat(app, "Team", Collections.singletonList(bob.id), b));
        open();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message list is expected to be the first fragment the activity adds.
        msg = (MsgFragment) main.getSupportFragmentManager().getFragments().get(0);
        settle();
    }

    private void menu(int position) {
        main.findViewById(R.id.iv_bar_right).performClick();
        idle();
        // The plus menu is a dialog holding a RecyclerView; the chosen row is clicked by adapter
        // position.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private TextView sheet(int row, int item) {
        // A long press on a row opens the action sheet; the requested item is read from the latest
        // dialog.
        row(row).performLongClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(item);
    }

    private View row(int position) {
        RecyclerView rv = main.findViewById(R.id.rv);
        // Returns the parent of the title view, which is the clickable row; this expects the row
        // to be laid out and bound, or the holder is null.
        BaseViewHolder h = (BaseViewHolder) rv.findViewHolderForAdapterPosition(position);
        return (View) h.getView(R.id.tv_title).getParent();
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private List<ChatInfo> chats() {
        return tm.getTgData().getChatList();
    }

    private static String chatTitle(Intent intent) {
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The started chat screen receives its chat as a serializable "chat" extra, whose title is
        // returned.
        return ((ChatInfo) intent.getSerializableExtra("chat")).title;
    }

    private static void settle() {
        // Ten idle passes let replies that post further work, such as a list refresh after a
        // server update, finish before assertions.
        for (int i = 0; i < 10; i++) idle();
    }
}
