/*
 * Robolectric tests of ReportActivity against ApiServer. setUp restarts the server and initialises
 * HttpUtil with BuildConfig.HTTP_BASE_URL. reportFirstReason opens the activity with the given
 * intent, signs in, taps the first reason, confirms the dialog and returns the toast that follows.
 * The three tests cover a stored complaint, a server error message and a stopped server.
 */
package com.ja.openchat.ui.report;

import static com.ja.openchat.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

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
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        dropStaleSubscribers();
        ApiServer.stop();
        ApiServer.start();
        HttpUtil.init(app, BuildConfig.HTTP_BASE_URL);
        // Clearing the toasts makes the wait in reportFirstReason respond only to this test's
        // toast.
        ShadowToast.reset();
    }

    private String reportFirstReason(Intent intent) {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        HttpTest.signIn(7, "alice");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first row is the first entry of R.array.report_items; confirmedReportShowsSuccess
        // checks that this reason was stored with the complaint.
        list.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent user(String name, long id) {
        return new Intent().putExtra(ReportActivity.KEY_USER_NAME, name).putExtra(ReportActivity.KEY_USER_ID, id);
    }

    @Test
    public void confirmedReportShowsSuccess() {
        String toast = reportFirstReason(user("bob", 9));
        assertEquals(app.getString(R.string.report_success_tip), toast);
        String[] reasons = app.getResources().getStringArray(R.array.report_items);
        assertEquals(reasons[0], ApiServer.complaints().get(0).get("reason"));
    }

    @Test
    public void serverMsgIsShown() {
        // An intent with no user extras produces a request that the server rejects, and its
        // message is toasted verbatim.
        assertEquals("reported user not found", reportFirstReason(new Intent()));
    }

    @Test
    public void serverDownShowsRequestError() {
        // With the server stopped the request fails, and the generic request_error text is shown
        // instead of a server message.
        ApiServer.stop();
        assertEquals(app.getString(R.string.request_error), reportFirstReason(user("bob", 9)));
    }
}
