/*
 * Exercises the personal album, nearby-people and follow-list screens against an in-process API
 * server, driving each fragment through its data binding. Each test seeds server data first, then
 * opens a fragment via bind, which also records it in the shared fragment field that the
 * name-reading helpers use. Waits go through await, which polls a condition, because server
 * replies arrive asynchronously. setUp must run before every test so each one starts with a
 * restarted server and a fresh data directory.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.TestSupport;
import com.ja.openchat.databinding.FragmentMyAlbumBinding;
import com.ja.openchat.databinding.FragmentMyFollowBinding;
import com.ja.openchat.databinding.FragmentNearbyBinding;
import com.ja.openchat.http.HttpCallback;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.ui.found.CircleMessageActivity;
import com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel;
import com.ja.openchat.views.QBadgeView;
import com.lzy.okgo.model.Response;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import httpserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends TestSupport {
    /**
     * The fragment most recently opened by bind; follows and the search step in
     * followListByTypeAndSearch read their list from it, so it must be set before names is called.
     */
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        // Stopping before starting means start never runs while a server from an earlier test is
        // still up.
        ApiServer.stop();
        ApiServer.start();
        tm.init(app);
        startCore(AuthUserManager.create_data_directory());
    }

    @Test
    public void albumPagesHeaderAndBellBadge() {
        long me = signUp("13800000001", "Alice", "secret1").id;
        Map<String, Object> profile = new HashMap<>();
        profile.put("gender", 1);
        profile.put("birth", "2000-03-01");
        profile.put("country", "中国");
        profile.put("city", "上海");
        // Gender 1 and this birth date drive the women's tag and the age text that the album
        // header checks below.
        tm.setMyProfile(app, profile, null);
        String newest = null;
        // Twelve posts let the list fill a first page of ten and leave two for one load-more step;
        // newest keeps the id of the last post added.
        for (int i = 1; i <= 12; i++) newest = ApiServer.addPost(String.valueOf(me), "p" + i);
        AtomicInteger done = new AtomicInteger();
        // One comment comes from another account and one from the signed-in user; the badge
        // assertion expects only the other account's comment to count, giving "1".
        for (String by : new String[]{"99", String.valueOf(me)}) {
            HttpUtil.addPublishComments(by, "x", newest, "hi", "", new HttpCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    done.incrementAndGet();
                }
            });
        }
        // Both comment requests must finish before the fragment opens, or the badge could read 0.
        await(() -> done.get() == 2);

        FragmentMyAlbumBinding b = bind(MyAlbumFragment.class, null);
        RecyclerView.Adapter<?> posts = b.recyclerView.getAdapter();
        await(() -> posts.getItemCount() == 10 && b.userAgeStr.length() > 0);
        // Age is whole years since the birth date, so a birthday not yet reached this year gives
        // one year less than the plain year difference.
        int age = Period.between(LocalDate.of(2000, 3, 1), LocalDate.now()).getYears();
        assertEquals(app.getString(R.string.age_year_old, age), b.userAgeStr.getText().toString());
        assertEquals("中国 上海", b.userAddressStr.getText().toString());
        assertEquals(R.mipmap.nearby_women, shadowOf(b.sexTagIv.getDrawable()).getCreatedFromResId());
        assertEquals("1", views(b.topToolbar, QBadgeView.class).get(0).getText().toString());

        // With 12 posts and 10 shown, the first load-more still has data and returns true; the two
        // extra posts make 12, after which a further call returns false.
        assertTrue(b.refreshLayout.autoLoadMore());
        await(() -> posts.getItemCount() == 12);
        assertFalse(b.refreshLayout.autoLoadMore());

        // Clicks every toolbar image that has a listener, since the bell is told apart only by
        // having one; the assertion expects the comment-message screen to be started.
        for (ImageView v : views(b.topToolbar, ImageView.class)) if (v.hasOnClickListeners()) v.performClick();
        assertEquals(CircleMessageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void nearbyListsUsersNearestFirst() {
        // Each earlier account sends its own coordinates through the nearby request before signing
        // out, so the later user has positions to be sorted against.
        signUp("13800000002", "Carol", "secret1");
        tm.getNearbyUsers(app, 31.30, 121.50, null);
        signOut();
        signUp("13800000003", "Bob", "secret1");
        tm.getNearbyUsers(app, 31.231, 121.474, null);
        signOut();
        signUp("13800000001", "Alice", "secret1");

        FragmentNearbyBinding b = bind(NearbyFragment.class, null);
        // The fragment is expected to ask for fine location as soon as it opens; the request code
        // is replayed in the result below.
        ShadowActivity.PermissionsRequest asked = shadowOf(fragment.requireActivity()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted in the shadow application first, then reported back through the
        // activity, matching the order a real grant arrives.
        fragment.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // From 31.23, 121.47 the second account at 31.231, 121.474 is about 0.004 degrees away,
        // while the first at 31.30, 121.50 is about 0.07 away, so the second must sort first.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        UserListAdapter users = (UserListAdapter) views(b.refreshLayout, RecyclerView.class).get(0).getAdapter();
        await(() -> users.getItemCount() == 2);
        assertEquals("Bob", users.getData().get(0).displayName());
        assertEquals("Carol", users.getData().get(1).displayName());
    }

    @Test
    public void followListByTypeAndSearch() {
        // Each call records a follow from the first id to the third; account 7 follows 8 and 9 and
        // is followed by 10.
        ApiServer.addFollow(7, "Ann", 8, "Bob");
        ApiServer.addFollow(7, "Ann", 9, "Dora");
        ApiServer.addFollow(10, "Carl", 7, "Ann");
        // Type 1 lists who follows 7, giving only 10; type 0 lists who 7 follows, in the order the
        // follows were added.
        assertEquals(Collections.singletonList("Carl"), follows(1));
        assertEquals(Arrays.asList("Bob", "Dora"), follows(0));
        // The search key lives in the activity-scoped view model, so it reaches the type-0
        // fragment left in the field by the previous line.
        ViewModelProviders.of(fragment.requireActivity()).get(MyFollowPagerGroupViewModel.class).searchKey.setValue("Do");
        ((MyFollowFragment) fragment).doSearch();
        await(() -> names(fragment).size() == 1);
        assertEquals("Dora", names(fragment).get(0));
    }

    /**
     * Opens a follow list of the given type for account 7, waits until rows appear, checks that
     * the tab title for that type is on screen, and returns the shown names.
     */
    private List<String> follows(int type) {
        FragmentMyFollowBinding b = bind(MyFollowFragment.class, MyFollowFragment.newInstance(type, 7).getArguments());
        await(() -> !names(fragment).isEmpty());
        List<String> texts = new ArrayList<>();
        for (TextView t : views(b.getRoot(), TextView.class)) texts.add(t.getText().toString());
        // The type doubles as an index into follow_titles, so types outside that array throw here.
        assertTrue(texts.contains(app.getResources().getStringArray(R.array.follow_titles)[type]));
        return names(fragment);
    }

    private static List<String> names(Fragment f) {
        List<String> names = new ArrayList<>();
        // Takes the first RecyclerView under the fragment's root; this assumes the user list is
        // the first one in view order.
        UserListAdapter a = (UserListAdapter) views(f.requireView(), RecyclerView.class).get(0).getAdapter();
        for (UserInfo u : a.getData()) names.add(u.displayName());
        return names;
    }

    /**
     * Replaces the shared fragment field, then returns the binding attached to its root view; the
     * caller's assignment picks the binding type, so a wrong type fails only at that assignment.
     */
    @SuppressWarnings("unchecked")
    private <B extends ViewDataBinding> B bind(Class<? extends Fragment> cls, Bundle args) {
        fragment = open(cls, args);
        return (B) DataBindingUtil.getBinding(fragment.requireView());
    }

    /**
     * Hands waitFor a 20 ms step together with the condition.
     */
    private static void await(BooleanSupplier done) {
        waitFor(Duration.ofMillis(20), done);
    }
}
