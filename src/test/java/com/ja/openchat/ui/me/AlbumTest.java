package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMyAlbumBinding;
import com.ja.openchat.databinding.FragmentMyFollowBinding;
import com.ja.openchat.databinding.FragmentNearbyBinding;
import com.ja.openchat.http.HttpCallback;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.ui.found.CircleMessageActivity;
import com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel;
import com.ja.openchat.views.QBadgeView;
import com.lzy.okgo.model.Response;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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

import chatserver.ChatServer;
import httpserver.ApiServer;
import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final TelegramManager tm = TelegramManager.getTelegramManager();
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        ChatServer.get().reset();
        ApiServer.stop();
        ApiServer.start();
        tm.init(app);
        tm.setTdlibParameters(app, Collections.singletonList("127.0.0.1"), new File(app.getFilesDir(), "td").getPath(), 0, null);
        tm.checkDatabaseEncryptionKey(app, null);
    }

    @Test
    public void albumPagesHeaderAndBellBadge() {
        long me = signUp("13800000001", "Alice");
        Map<String, Object> profile = new HashMap<>();
        profile.put("gender", 1);
        profile.put("birth", "2000-03-01");
        profile.put("country", "中国");
        profile.put("city", "上海");
        tm.setMyProfile(app, profile, null);
        String newest = null;
        for (int i = 1; i <= 12; i++) newest = ApiServer.addPost(String.valueOf(me), "p" + i);
        AtomicInteger done = new AtomicInteger();
        for (String by : new String[]{"99", String.valueOf(me)}) {
            HttpUtil.addPublishComments(by, "x", newest, "hi", "", new HttpCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    done.incrementAndGet();
                }
            });
        }
        await(() -> done.get() == 2);

        FragmentMyAlbumBinding b = open(MyAlbumFragment.class, null);
        RecyclerView.Adapter<?> posts = b.recyclerView.getAdapter();
        await(() -> posts.getItemCount() == 10 && b.userAgeStr.length() > 0);
        int age = Period.between(LocalDate.of(2000, 3, 1), LocalDate.now()).getYears();
        assertEquals(app.getString(R.string.age_year_old, age), b.userAgeStr.getText().toString());
        assertEquals("中国 上海", b.userAddressStr.getText().toString());
        assertEquals(R.mipmap.nearby_women, shadowOf(b.sexTagIv.getDrawable()).getCreatedFromResId());
        assertEquals("1", find(b.topToolbar, QBadgeView.class).get(0).getText().toString());

        assertTrue(b.refreshLayout.autoLoadMore());
        await(() -> posts.getItemCount() == 12);
        assertFalse(b.refreshLayout.autoLoadMore());

        for (ImageView v : find(b.topToolbar, ImageView.class)) if (v.hasOnClickListeners()) v.performClick();
        assertEquals(CircleMessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbyListsUsersNearestFirst() {
        signUp("13800000002", "Carol");
        tm.getNearbyUsers(app, 31.30, 121.50, null);
        signOut();
        signUp("13800000003", "Bob");
        tm.getNearbyUsers(app, 31.231, 121.474, null);
        signOut();
        signUp("13800000001", "Alice");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FragmentNearbyBinding b = open(NearbyFragment.class, null);
        UserListAdapter users = (UserListAdapter) find(b.refreshLayout, RecyclerView.class).get(0).getAdapter();
        await(() -> users.getItemCount() == 2);
        assertEquals("Bob", users.getData().get(0).displayName());
        assertEquals("Carol", users.getData().get(1).displayName());
    }

    @Test
    public void followListByTypeAndSearch() {
        ApiServer.addFollow(7, "Ann", 8, "Bob");
        ApiServer.addFollow(7, "Ann", 9, "Dora");
        ApiServer.addFollow(10, "Carl", 7, "Ann");
        assertEquals(Collections.singletonList("Carl"), follows(1));
        assertEquals(Arrays.asList("Bob", "Dora"), follows(0));
        ViewModelProviders.of(fragment.requireActivity()).get(MyFollowPagerGroupViewModel.class).searchKey.setValue("Do");
        ((MyFollowFragment) fragment).doSearch();
        await(() -> names(fragment).size() == 1);
        assertEquals("Dora", names(fragment).get(0));
    }

    private List<String> follows(int type) {
        FragmentMyFollowBinding b = open(MyFollowFragment.class, MyFollowFragment.newInstance(type, 7).getArguments());
        await(() -> !names(fragment).isEmpty());
        List<String> texts = new ArrayList<>();
        for (TextView t : find(b.getRoot(), TextView.class)) texts.add(t.getText().toString());
        assertTrue(texts.contains(app.getResources().getStringArray(R.array.follow_titles)[type]));
        return names(fragment);
    }

    private static List<String> names(Fragment f) {
        List<String> names = new ArrayList<>();
        UserListAdapter a = (UserListAdapter) find(f.requireView(), RecyclerView.class).get(0).getAdapter();
        for (UserInfo u : a.getData()) names.add(u.displayName());
        return names;
    }

    private long signUp(String phone, String name) {
        tm.sendPhone(app, phone, null);
        await(() -> ChatServer.get().lastSms(phone) != null);
        tm.register(app, phone, ChatServer.get().lastSms(phone).split(" ")[1], name, "secret1", "", null);
        await(() -> UserInfo.getUserInfo() != null);
        return UserInfo.getUserInfo().id;
    }

    private void signOut() {
        tm.logout();
        await(() -> UserInfo.getUserInfo() == null);
    }

    @SuppressWarnings("unchecked")
    private <B extends ViewDataBinding> B open(Class<? extends Fragment> cls, Bundle args) {
        Intent intent = new Intent(app, ContainerActivity.class).putExtra("fragment", cls.getCanonicalName()).putExtra("bundle", args);
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = a.getSupportFragmentManager().findFragmentById(R.id.content);
        return (B) DataBindingUtil.getBinding(fragment.requireView());
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> List<V> find(View v, Class<V> cls) {
        List<V> found = new ArrayList<>();
        if (cls.isInstance(v)) found.add((V) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(find(((ViewGroup) v).getChildAt(i), cls));
        return found;
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
