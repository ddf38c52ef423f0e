/*
 * Robolectric tests of the contact screens against the chat server: the friend list with its
 * initial-letter sections and side index bar, the groups tab, the phone address-book import, the
 * add-friend and public searches, and which tabs appear. Before each test, signIn registers every
 * PEOPLE account and signs each out, then signs in the test's own account, so those accounts exist
 * on the server but are not yet contacts. Tests then import or create data through
 * TelegramManager, open a fragment in ContainerActivity and compare the visible rows from rows().
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.search.PublicSearchFragment;
import com.ja.openchat.ui.message.AddContactActivity;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends TestSupport {
    /**
     * Mixes Latin names of both cases, Chinese names and one starting with a digit, so the list
     * gets sections from first letters, from pinyin and the # section.
     */
    private static final List<String[]> PEOPLE = Arrays.asList(new String[][]{{"张三", "+8613800000001"},
            {"Alice", "+8613800000002"}, {"李四", "+8613800000003"}, {"9lives", "+8613800000004"}, {"bob", "+8613800000005"}});

    @Before
    public void signIn() {
        tm.init(app);
        startCore(AuthUserManager.create_data_directory());
        for (String[] p : PEOPLE) {
            signUp(p[1], p[0], "");
            // Each account is signed out before the next signUp, since signUp starts from the
            // phone step.
            tm.logout();
        }
        // Empty passwords are passed; this last sign-up leaves the test's own account signed in.
        signUp("+8613800000009", "me", "");
    }

    /**
     * Reads only rows currently laid out as children, so off-screen rows are missing; a section
     * title is written in brackets before the name held by the same item.
     */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView section = rv.getChildAt(i).findViewById(R.id.tv_section);
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (section != null) out.add("[" + section.getText() + "]");
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /**
     * Consumes the recorded start, so a second check needs another start; the chat is read from
     * the serializable extra "chat".
     */
    private static ChatInfo startedChat(FragmentActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return (ChatInfo) next.getSerializableExtra("chat");
    }

    @Test
    public void friendsAreSectionedByInitialAndTapOpensChat() {
        call(b -> tm.importContacts(app, PEOPLE, b));
        ContactListFragment f = (ContactListFragment) open(ContactListFragment.class, null);
        FragmentActivity a = f.requireActivity();
        // Ten items: five section headers and five contacts.
        waitFor(() -> f.contactListAdapter.getData().size() == 10);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Sections run in letter order with # last, and case is ignored: the lowercase name sorts
        // under B.
        assertEquals(Arrays.asList("[A]", "Alice", "[B]", "bob", "[L]", "李四", "[Z]", "张三", "[#]", "9lives"), rows(rv));

        // The last laid-out row is the one under #.
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("9lives", startedChat(a).title);
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void sideBarKeyScrollsToItsHeader() {
        call(b -> tm.importContacts(app, PEOPLE, b));
        ContactListFragment f = (ContactListFragment) open(ContactListFragment.class, null);
        waitFor(() -> f.contactListAdapter.getData().size() == 10);
        RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
        assertFalse(rows(rv).contains("[Z]"));
        SideIndexBar bar = f.requireView().findViewById(R.id.slide);
        // height × 25.5 / key count is the middle of key index 25, the 26th key, which the test
        // expects to be Z.
        float y = bar.getHeight() * 25.5f / SideIndexBar.DEFAULT_INDEX_ITEMS_1.length;
        // Only ACTION_DOWN is sent, so the press alone must trigger the scroll.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        assertTrue(rows(rv).toString(), rows(rv).contains("[Z]"));
    }

    @Test
    public void newUserEventReloadsOnlyForAContact() {
        ContactListFragment f = (ContactListFragment) open(ContactListFragment.class, null);
        UserInfo u = new UserInfo();
        u.first_name = "Carol";
        // The user is added to the manager's contact list directly, bypassing the server.
        tm.getTgData().getMyContacts().add(u);
        EventBus.getDefault().post(new TgEvent(TgEvent.EventType.EUser_Td_AddNewContactInfo, u));
        // Without is_contact the event is ignored and the list stays empty; once it is set, the
        // same event reloads to one section header plus the user, two items.
        assertEquals(0, f.contactListAdapter.getData().size());
        u.is_contact = true;
        EventBus.getDefault().post(new TgEvent(TgEvent.EventType.EUser_Td_AddNewContactInfo, u));
        assertEquals(2, f.contactListAdapter.getData().size());
    }

    @Test
    public void contactsWithoutPinyinKeepTheOthersInOrder() {
        ContactListFragment f = (ContactListFragment) open(ContactListFragment.class, null);
        // String.valueOf turns the null pinyin into the name "null". That contact must land under
        // # after the lettered ones, while the others keep pinyin order, zhangsan before zhao,
        // under one Z header.
        for (String py : new String[]{"zhao", null, "zhangsan"}) {
            UserInfo u = new UserInfo();
            u.first_name = String.valueOf(py);
            u.displayName_full_py = py;
            tm.getTgData().getMyContacts().add(u);
        }
        // Called directly so the order is read without waiting for events.
        f.reloadContacts();
        List<String> order = new ArrayList<>();
        for (Section s : f.contactListAdapter.getData()) {
            order.add(s.getObject() instanceof UserInfo ? ((UserInfo) s.getObject()).first_name : ((SectionInfo) s.getObject()).title);
        }
        assertEquals(Arrays.asList("Z", "zhangsan", "zhao", "#", "null"), order);
    }

    @Test
    public void tabPagesShowAgainWhenTheTabsViewIsRebuilt() {
        Fragment tabs = open(ContactFragment.class, null);
        // Detach and attach destroy and rebuild the fragment's view while the fragment itself
        // stays; the pager in the new view must show its pages again.
        tabs.getParentFragmentManager().beginTransaction().detach(tabs).commitNow();
        tabs.getParentFragmentManager().beginTransaction().attach(tabs).commitNow();
        idle();
        ViewPager pager = tabs.requireView().findViewById(R.id.viewPager);
        assertNotNull(pager.findViewById(R.id.recyclerView));
    }

    @Test
    public void groupsTabListsMyGroupsAndOpensOne() throws Exception {
        call(b -> tm.importContacts(app, PEOPLE, b));
        // Creates a group with the first contact as member; call returns the created ChatInfo.
        ChatInfo g = call(b -> tm.createGroupChat(app, "周末爬山", Arrays.asList(tm.getTgData().getMyContacts().get(0).id), b));
        Fragment list = open(GroupListFragment.class, null);
        RecyclerView rv = (RecyclerView) list.requireView();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("周末爬山"), rows(rv));
        rv.getChildAt(0).performClick();
        assertEquals(g.id, startedChat(list.requireActivity()).id);
        // Another account creates a group including the current user from its own client; the open
        // list must show it without being reopened, reaching two rows.
        new Session("+8613800000002").send("{'@type':'createGroupChat','title':'Alice fans','user_ids':[" + UserInfo.getUserInfo().id + "]}");
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    /** The device's contacts provider: keeps inserted rows and answers queries with them. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Inserted values are kept in order. query ignores selection, arguments and sort order and
         * returns every row with only the projected columns, null where a row lacks one.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            for (ContentValues v : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) row[i] = v.get(projection[i]);
                c.addRow(row);
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI itself, not a URI for the new row.
            rows.add(values);
            return uri;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private void addPhoneContact(String name, String number) {
        ContentValues v = new ContentValues();
        v.put(Phone.DISPLAY_NAME, name);
        v.put(Phone.NUMBER, number);
        app.getContentResolver().insert(Phone.CONTENT_URI, v);
    }

    @Test
    public void addressBookUploadShowsMatchedUsersAndSearchFilters() {
        // Registers the provider under the contacts authority, the one Phone.CONTENT_URI belongs
        // to, so the screen's queries reach it.
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Numbers come with spaces, dashes or no country code, and one matches no account; only
        // the three matching users may show.
        addPhoneContact("李四", "+86 138-0000-0003");
        addPhoneContact("Alice", "+8613800000002");
        addPhoneContact("Nobody", "+8613999999999");
        addPhoneContact("张三", "138 0000 0001");
        FragmentActivity a = open(MobileContactFragment.class, null).requireActivity();
        View prompt = a.findViewById(R.id.layout_upload_contact);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        a.findViewById(R.id.upload_contact).performClick();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Three section headers and three matched users.
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(Arrays.asList("[A]", "Alice", "[L]", "李四", "[Z]", "张三"), rows(rv));
        ((EditText) a.findViewById(R.id.et_search)).setText("lisi");
        idle();
        assertEquals(Arrays.asList("[L]", "李四"), rows(rv));
    }

    @Test
    public void addFriendFindsAnAccountByItsLocalNumber() {
        AddContactActivity a = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("13800000001");
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> a.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_result_name)).getText().toString());
    }

    @Test
    public void publicSearchFindsUsersAndPublicGroupsOfOthers() throws Exception {
        Session alice = new Session("+8613800000002");
        // The other account creates a group with no members and makes it public, so from here only
        // a public search can find it.
        long group = alice.send("{'@type':'createGroupChat','title':'Alice fans','user_ids':[]}").get("id").getAsLong();
        alice.send("{'@type':'setChatPublic','chat_id':" + group + ",'is_public':true}");
        FragmentActivity a = open(PublicSearchFragment.class, null).requireActivity();
        ((EditText) a.findViewById(R.id.et_public_search)).setText("Alice");
        RecyclerView rv = a.findViewById(R.id.rv_public_search);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Alice", "Alice fans"), rows(rv));
        rv.getChildAt(0).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Alice", startedChat(a).title);
    }

    private static int tabs() {
        // Opens the contacts tab screen, finds the tab strip as the parent of the single view
        // showing the friends title, checks it has one title per pager page and returns the page
        // count.
        FragmentActivity a = open(ContactFragment.class, null).requireActivity();
        int pages = ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount();
        ArrayList<View> titles = new ArrayList<>();
        a.findViewById(R.id.magicIndicator).findViewsWithText(titles, a.getString(R.string.friend_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        ViewGroup strip = (ViewGroup) titles.get(0).getParent();
        assertEquals(pages, strip.getChildCount());
        return pages;
    }

    @Test
    public void addressBookTabFollowsTheConfig() {
        // With no config kept, three tabs show; a default AppConfigInfo must give two, so the
        // address-book tab follows the config.
        AppConfigInfo.keep(null, false);
        assertEquals(3, tabs());
        AppConfigInfo config = new AppConfigInfo();
        AppConfigInfo.keep(config, false);
        assertEquals(2, tabs());
    }
}
