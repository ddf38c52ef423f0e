/*
 * The app's main screen hosts three pages, message, contact and me, behind three tab labels, all
 * kept in the fragment manager and switched by show and hide. Taps go through onTabClick, which
 * either detects a double tap on the message tab or calls select, the only place pages are created
 * and current is set. Activity results are checked for a scan and then passed to the visible page.
 * A scanned user code opens that user's card through the chat core.
 */
package com.ja.openchat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.ja.openchat.ui.contact.ContactFragment;
import com.ja.openchat.ui.me.MeFragment;
import com.ja.openchat.ui.message.DoubleClickListener;
import com.ja.openchat.ui.message.MsgFragment;
import com.ja.openchat.views.ChatUserDialog;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** The main screen: message, contact and me tabs; a double tap on the message tab goes to its page;
 * a scanned code is read here. */
public class MainActivity extends AppCompatActivity {

    /**
     * TAB_IDS and PAGES are parallel: index i pairs a tab label with its page's class name, which
     * is also the fragment tag.
     */
    private static final int[] TAB_IDS = {R.id.tab_message, R.id.tab_contact, R.id.tab_me};
    private static final String[] PAGES = {MsgFragment.class.getName(),
            ContactFragment.class.getName(), MeFragment.class.getName()};

    private static final Pattern USER_CODE = Pattern.compile("openchat://user\\?id=(\\d+)");

    private final Fragment[] fragments = new Fragment[PAGES.length];
    /**
     * -1 until the first select.
     */
    private int current = -1;
    /**
     * Time of the last tap on the message tab that could start a double tap; -1 means none.
     */
    private long lastMessageTap = -1;

    public static void start(Context context) {
        start(context, null, null, null);
    }

    public static void start(Context context, String action, Bundle extras, Uri data) {
        Intent intent = new Intent(context, MainActivity.class);
        if (action != null) intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        if (data != null) intent.setData(data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < PAGES.length; i++) {
            // After the activity is recreated, the pages come back by tag, so select reuses them
            // instead of adding copies.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(PAGES[i]);
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> onTabClick(index));
        }
        select(0);
    }

    private void onTabClick(int index) {
        if (index == 0 && current == 0) {
            long now = SystemClock.uptimeMillis();
            // Example, with a 300 ms timeout: taps at 1000 and 1200 give 200 <= 300, so
            // doubleClick runs. The reset to -1 makes a third tap at 1350 start a new pair rather
            // than fire again.
            if (lastMessageTap >= 0 && now - lastMessageTap <= ViewConfiguration.getDoubleTapTimeout()) {
                lastMessageTap = -1;
                if (fragments[0] instanceof DoubleClickListener) {
                    ((DoubleClickListener) fragments[0]).doubleClick();
                }
                return;
            }
            lastMessageTap = now;
            return;
        }
        // The tap that switches to the message tab counts as the first of a pair; switching to any
        // other tab clears it.
        lastMessageTap = index == 0 ? SystemClock.uptimeMillis() : -1;
        select(index);
    }

    private void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < PAGES.length; i++) {
            // The first select creates all missing pages at once, not just the chosen one.
            if (fragments[i] == null) {
                fragments[i] = page(PAGES[i]);
                ft.add(R.id.main_content, fragments[i], PAGES[i]);
            }
            if (i == index) ft.show(fragments[i]);
            else ft.hide(fragments[i]);
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.gray1));
        }
        // Commits synchronously, so the pages are attached and shown before current changes.
        ft.commitNow();
        current = index;
    }

    /** The page named; a blank page while that screen's class is not part of the build. */
    private Fragment page(String name) {
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        } catch (Fragment.InstantiationException e) {
            return new Fragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The scanner returns its text in the "scanContent" extra.
            onScanned(data.getStringExtra("scanContent"));
        }
        for (Fragment fragment : fragments) {
            // Only added, shown pages get the result, so a hidden page never sees it; a scan
            // result is passed on too.
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** A user's code (as QrCodeModel writes it) opens that user's card; any other text is shown as it is. */
    private void onScanned(String text) {
        // String.valueOf turns a null extra into "null", which fails the pattern and is shown in
        // the dialog.
        Matcher user = USER_CODE.matcher(String.valueOf(text));
        if (!user.matches()) {
            new AlertDialog.Builder(this).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        // The digits are parsed as a long, so a digit run past the long range makes parseLong
        // throw. A timeout is handled by TgCallback's toast.
        TelegramManager.getTelegramManager().requestUserInfo(this, Long.parseLong(user.group(1)), new TgCallback<UserInfo>(this) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserInfo found) {
                if (found == null) {
                    ToastUtils.showShort(getString(R.string.user_not_found));
                    return;
                }
                new XPopup.Builder(MainActivity.this).asCustom(new ChatUserDialog(MainActivity.this, found, false, null)).show();
            }
        });
    }
}
