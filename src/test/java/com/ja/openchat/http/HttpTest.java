/*
 * Robolectric tests of HttpUtil's requests against an in-process ApiServer restarted before each
 * test. setUp points HttpUtil at the build's base URL and installs a signed-in user; each test
 * fires HttpUtil calls whose callback stores the response body in answer, and data() waits for it,
 * checks code 0 and empties the slot for the next call. Assertions then read the returned JSON or
 * the server's stored state directly.
 */
package com.ja.openchat.http;

import static com.ja.openchat.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.ja.openchat.BuildConfig;
import com.lzy.okgo.model.Response;
import com.zy.openchat.core.model.user.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import httpserver.ApiServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * Set on the callback's thread and read on the test thread; getAndSet(null) in data lets one
     * test make several requests in turn.
     */
    private final AtomicReference<JsonObject> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        dropStaleSubscribers();
        // Stopping first means each test gets a fresh server and empty stored state.
        ApiServer.stop();
        ApiServer.start();
        HttpUtil.init(RuntimeEnvironment.getApplication(), BuildConfig.HTTP_BASE_URL);
        // Id 7 is the user id the tests below expect as complaint author and post owner.
        signIn(7, "alice");
    }

    /** Lets the chat core's first auth update (which clears the user) land, then sets the user. */
    public static void signIn(long id, String name) {
        // The 50 ms sleep and idle let that first update run before the user is set, so it cannot
        // clear it afterwards.
        sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        UserInfo me = new UserInfo();
        me.id = id;
        me.username = name;
        UserInfo.setUserInfo(me);
    }

    private HttpCallback<JsonObject> callback() {
        return new HttpCallback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                // Only the body is kept; the response wrapper is dropped.
                answer.set(response.body());
            }
        };
    }

    private JsonObject data() {
        waitFor(() -> answer.get() != null);
        JsonObject a = answer.getAndSet(null);
        // The whole JSON is the failure message, so a non-zero code shows the server's full
        // answer.
        assertEquals(a.toString(), 0, a.get("code").getAsInt());
        return a;
    }

    @Test
    public void reportGoesToPort7070AndIsStored() throws Exception {
        // The signed-in id 7 must be stored as complaintId and the named user as complaintedName.
        HttpUtil.sendReport("诈骗", "bob", 9, callback());
        data();
        assertEquals("7", ApiServer.complaints().get(0).get("complaintId"));
        assertEquals("bob", ApiServer.complaints().get(0).get("complaintedName"));
    }

    @Test
    public void uploadedFileIsServedBack() throws Exception {
        File f = File.createTempFile("pic", ".png");
        // The three bytes include 0xFF, which is negative as a Java byte, so any alteration in
        // transfer shows up in the comparison.
        Files.write(f.toPath(), new byte[]{1, 2, (byte) 0xFF});
        HttpUtil.postFile(Collections.singletonList(f), "up", callback());
        String url = data().getAsJsonArray("data").get(0).getAsString();
        // The returned URL is fetched with a plain OkHttpClient, outside HttpUtil, to check what
        // the server actually serves.
        byte[] got = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(new byte[]{1, 2, (byte) 0xFF}, got);
    }

    @Test
    public void myPostsComeByPageNewestFirst() throws Exception {
        // Twelve posts for id 7 and one for id 8. Page 2 returning two posts, p2 first, with total
        // 12, only fits ten per page newest first: page 1 holds p12 down to p3, page 2 holds p2
        // and p1.
        for (int i = 1; i <= 12; i++) ApiServer.addPost("7", "p" + i);
        ApiServer.addPost("8", "other");
        HttpUtil.getMyPages4("7", 2, "album", callback());
        JsonObject page = data().getAsJsonObject("data");
        assertEquals(12, page.get("total").getAsInt());
        assertEquals(2, page.getAsJsonArray("list").size());
        assertEquals("p2", page.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void postById() throws Exception {
        ApiServer.addPost("8", "first");
        // Both posts have the same owner, so getting the second one shows the lookup goes by id;
        // the third argument adds an image URL.
        String id = ApiServer.addPost("8", "second", "http://127.0.0.1/a.png");
        HttpUtil.getPublishsById("7", id, "post", callback());
        assertEquals("second", data().getAsJsonObject("data").get("content").getAsString());
    }

    @Test
    public void addedCommentShowsOnThePost() throws Exception {
        String id = ApiServer.addPost("8", "hello");
        // The comment is awaited before the post is fetched again, so it must already be stored
        // and listed under comments.
        HttpUtil.addPublishComments("7", "alice", id, "nice", "", callback());
        data();
        HttpUtil.getPublishsById("7", id, "post", callback());
        JsonObject c = data().getAsJsonObject("data").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("nice", c.get("comment").getAsString());
        assertEquals("alice", c.get("userName").getAsString());
    }

    @Test
    public void customPages() throws Exception {
        // The added custom page must come back as the first menu entry with its title unchanged.
        ApiServer.addCustomPage("帮助", "http://127.0.0.1/help");
        HttpUtil.getMiddleMenuInfo("menu", callback());
        assertEquals("帮助", data().getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
    }
}
