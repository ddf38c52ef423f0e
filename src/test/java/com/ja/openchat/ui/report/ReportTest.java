package com.ja.openchat.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.BuildConfig;
import com.ja.openchat.R;
import com.ja.openchat.http.HttpTest;
import com.ja.openchat.http.HttpUtil;

import httpserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.stop();
        ApiServer.start();
        HttpUtil.init(RuntimeEnvironment.getApplication(), BuildConfig.HTTP_BASE_URL);
        ShadowToast.reset();
    }

    private String reportFirstReason(Intent intent) throws InterruptedException {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        HttpTest.signIn(7, "alice");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent user(String name, long id) {
        return new Intent().putExtra(ReportActivity.KEY_USER_NAME, name).putExtra(ReportActivity.KEY_USER_ID, id);
    }

    @Test
    public void confirmedReportShowsSuccess() throws Exception {
        String toast = reportFirstReason(user("bob", 9));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.report_success_tip), toast);
        String[] reasons = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.report_items);
        assertEquals(reasons[0], ApiServer.complaints().get(0).get("reason"));
    }

    @Test
    public void serverMsgIsShown() throws Exception {
        assertEquals("reported user not found", reportFirstReason(new Intent()));
    }

    @Test
    public void serverDownShowsRequestError() throws Exception {
        ApiServer.stop();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_error), reportFirstReason(user("bob", 9)));
    }
}
