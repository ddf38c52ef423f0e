/*
 * Shared base and static helpers for Robolectric tests that drive the app against the in-process
 * ChatServer. Each subclass test starts with the EventBus subscribers dropped and the server
 * reset, then usually calls startCore, signUp and launch or open. Asynchronous client requests go
 * through call: it hands the request a TgResultBlock that records into a two-slot box, polls the
 * main looper through waitFor until the box is filled, then returns the typed answer. Session adds
 * a second, independent Client on the same server to act as another account, and views and
 * withText search a view tree for assertions.
 */
package com.ja.openchat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import chatserver.ChatServer;
import chatserver.Client;
import me.goldze.mvvmhabit.base.ContainerActivity;

/** Base of the tests on the chat core stand-in, and helpers all tests share. */
public class TestSupport {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The manager returned by getTelegramManager, the same one the screens under test reach, so
     * requests made here change what they see.
     */
    protected final TelegramManager tm = TelegramManager.getTelegramManager();

    @Before
    public void resetStandIns() {
        dropStaleSubscribers();
        ChatServer.get().reset();
    }

    /**
     * Takes and removes the next activity start recorded on the application, or null when none is
     * queued; each call consumes one start, so repeated calls walk through the starts in order.
     */
    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Robolectric keeps the default EventBus across tests: screens left open by an earlier test must not hear this one's events. */
    public static void dropStaleSubscribers() {
        EventBus bus = EventBus.getDefault();
        // The bus offers no way to list subscribers, so its private typesBySubscriber map is read
        // by reflection. The key set is copied before the loop because unregister removes entries
        // from that same map.
        Map<?, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Turns the checked InterruptedException into an AssertionError so helpers and lambdas can
     * sleep without declaring it.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the chat client's worker answer, then runs what it posted. */
    public static void idle() {
        // The 5 ms gives the worker a head start; idle() then runs only what is already queued and
        // does not wait for later posts, so slower answers need waitFor.
        sleep(5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        // A zero step runs due main-looper work without moving the clock, so delayed posts run
        // only once their time has come.
        waitFor(Duration.ZERO, done);
    }

    /** Runs the main looper, moving its clock on by step each round, until the condition holds. */
    public static void waitFor(Duration step, BooleanSupplier done) {
        // Polls every 10 ms of real time for up to 30 s, testing the condition after each idle so
        // posted callbacks can satisfy it. On timeout the loop breaks and the assertion below
        // fails, showing the latest toast as a clue.
        for (long end = System.currentTimeMillis() + 30000; ; sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean() || System.currentTimeMillis() > end) break;
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** A block keeping the answer in box[0] and "result" or "timeout" in box[1]. */
    public static <T> TgResultBlock<T> block(Object[] box) {
        // box[1] stays null until one callback fires, which is what callers wait on; onResult
        // marks "result" even when the answer itself is null.
        return new TgResultBlock<T>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, T obj) {
                box[0] = obj;
                box[1] = "result";
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                box[1] = "timeout";
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T call(Consumer<TgResultBlock> request) {
        // The raw TgResultBlock lets one lambda serve requests of any answer type; the unchecked
        // cast at the end relies on the caller's target type.
        Object[] box = new Object[2];
        request.accept(block(box));
        waitFor(() -> box[1] != null);
        // A timeout fails here instead of returning null. The extra idle then runs main-thread
        // work the manager posted after the callback, before the test goes on.
        assertEquals("result", box[1]);
        idle();
        return (T) box[0];
    }

    @SuppressWarnings("rawtypes")
    public static TgResponse answer(Consumer<TgResultBlock> request) {
        return call(request);
    }

    /** Configures the core client on a data directory, leaving it at the sign-in step or signed in. */
    public static void startCore(String dir) {
        Application app = RuntimeEnvironment.getApplication();
        TelegramManager tm = TelegramManager.getTelegramManager();
        // Parameters first, then the database key, each awaited; the host list holds one loopback
        // address and index 0 selects it.
        call(b -> tm.setTdlibParameters(app, Collections.singletonList("127.0.0.1"), dir, 0, b));
        call(b -> tm.checkDatabaseEncryptionKey(app, b));
    }

    /** Registers an account, which signs it in. */
    public static UserInfo signUp(String phone, String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        TelegramManager tm = TelegramManager.getTelegramManager();
        call(b -> tm.sendPhone(app, phone, b));
        // The code is the last SMS the server recorded for this phone with all non-digits removed,
        // so any wording around the code is ignored.
        String code = ChatServer.get().lastSms(phone).replaceAll("\\D", "");
        // sendPhone must have run first so the server has sent the code; a refused registration
        // fails here through the ok flag.
        assertTrue(answer(b -> tm.register(app, phone, code, name, password, null, b)).ok);
        return UserInfo.getUserInfo();
    }

    public static void signOut() {
        TelegramManager.getTelegramManager().logout();
        // logout completes asynchronously; waiting for the cleared user keeps a following signUp
        // or startCore from overlapping it.
        waitFor(() -> UserInfo.getUserInfo() == null);
    }

    /** Starts the activity as the home screen's launcher does. */
    public static <A extends Activity> A launch(Class<A> type) {
        // setup takes the activity through create, start and resume, with the intent matching a
        // home-screen launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Fragment open(Class<? extends Fragment> fragment, Bundle args) {
        // The fragment's class name goes under the extra "fragment" and its arguments under
        // "bundle", even when args is null.
        return open(new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", fragment.getCanonicalName()).putExtra("bundle", args));
    }

    public static Fragment open(Intent intent) {
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling lets pending fragment transactions run before the lookup in R.id.content; the
        // result is null if nothing was added there.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> List<V> views(View v, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(v)) found.add((V) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    /** Another account's own chat client on the same server, signed in by code; send() waits for the answer. */
    public static class Session {
        private final BlockingQueue<JsonObject> answers = new LinkedBlockingQueue<>();
        private final Client client = Client.create(json -> {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            if (o.has("@extra") && !o.get("@extra").isJsonNull()) answers.add(o);
        });

        public Session(String phone) throws Exception {
            // Each session gets its own temporary database directory but shares the app's files
            // directory. The four sends run strictly in order, so the code read from the server is
            // the one the phone step just triggered.
            String dir = Files.createTempDirectory("session").toString(), files = RuntimeEnvironment.getApplication().getFilesDir().getPath();
            send("{'@type':'setTdlibParameters','parameters':{'database_directory':'" + dir + "','files_directory':'" + files + "','server_hosts':['127.0.0.1'],'host_index':0}}");
            send("{'@type':'checkDatabaseEncryptionKey'}");
            send("{'@type':'setAuthenticationPhoneNumber','phone_number':'" + phone + "'}");
            send("{'@type':'checkAuthenticationCode','code':'" + ChatServer.get().lastSms(phone).replaceAll("\\D", "") + "'}");
        }

        public JsonObject send(String json) throws InterruptedException {
            JsonObject request = JsonParser.parseString(json).getAsJsonObject();
            // Every request carries the same @extra, so answers are taken in arrival order rather
            // than matched by tag.
            request.addProperty("@extra", 1);
            client.send(request.toString());
            JsonObject answer = answers.poll(10, TimeUnit.SECONDS);
            // Waits up to 10 s for the answer and fails the test if its @type is error, with the
            // whole answer as the message.
            assertNotEquals(String.valueOf(answer), "error", answer.get("@type").getAsString());
            return answer;
        }
    }

    /**
     * contentEquals compares by characters, so styled text matches its plain string; returns the
     * first exact match in tree order, or null.
     */
    public static TextView withText(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            if (text.contentEquals(t.getText())) return t;
        }
        return null;
    }
}
