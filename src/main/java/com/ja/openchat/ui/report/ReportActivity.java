/*
 * Shows a list of report reasons loaded from a string array resource and lets the user report
 * another user with one of them. start packs the target user's name and id into the launching
 * intent, initData reads them back into fields, and initView fills the list. Tapping a reason
 * opens a confirmation dialog, and confirming sends that reason with the stored name and id
 * through HttpUtil, then shows a toast for the outcome. The adapter and view holder pass the
 * tapped text back through OnItemClickListener.
 */
package com.ja.openchat.ui.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.data.ReportResult;
import com.ja.openchat.databinding.ActivityReportBinding;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.viewmodels.ReportViewModel;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ReportActivity extends JaBaseActivity<ActivityReportBinding, ReportViewModel> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Extra keys shared by start and initData; both must use the same keys or the report is sent
     * without its target user.
     */
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_USER_ID = "userid";
    private String userName;
    /**
     * Boxed, so it stays null only when there is no intent; otherwise a missing extra is read as
     * 0.
     */
    private Long userId;

    /**
     * Launcher that puts the user name and id under the keys initData reads, so the report has a
     * target.
     */
    public static void start(Activity activity, String userName, long userId) {
        Intent intent = new Intent();
        intent.setClass(activity, ReportActivity.class);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            userName = getIntent().getStringExtra(KEY_USER_NAME);
            userId = getIntent().getLongExtra(KEY_USER_ID, 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = toolbar.findViewById(R.id.tv_bar_title);
        tvTitle.setText(getString(R.string.report));

        // Each string becomes one row, and that exact text is what gets sent as the report
        // content.
        String[] reportItems = getResources().getStringArray(R.array.report_items);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A tap only opens a confirmation dialog; nothing is sent until the positive button is
        // pressed, and the negative button just closes the dialog.
        recyclerView.setAdapter(new ReportAdapter(Arrays.asList(reportItems), (content) -> new AlertDialog.Builder(ReportActivity.this)
                .setTitle(R.string.report_confirm_title)
                .setMessage(getString(R.string.report_confirm_tip))
                .setPositiveButton(R.string.dialog_ok, (dialog1, which) -> {
                    requestReport(content);
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog2, which) -> dialog2.dismiss())
                .show()));
    }

    private void requestReport(String content) {
        // Uses the userName and userId stored by initData. convertResponse parses the raw body
        // first, then onSuccess or onError shows a toast.
        HttpUtil.sendReport(content, userName, userId, new AbsCallback<ReportResult>() {
            @Override
            public void onSuccess(Response<ReportResult> response) {
                ReportResult body = response.body();
                // A code of 0 counts as success. Any other code shows the server's msg when it is
                // not empty. A null body, which convertResponse returns when there is no body,
                // falls through to the generic error.
                if (body != null && body.code == 0) {
                    ToastUtils.showShort(ReportActivity.this.getString(R.string.report_success_tip));
                } else if (body != null && !TextUtils.isEmpty(body.msg)) {
                    ToastUtils.showShort(body.msg);
                } else {
                    //未知错误
                    ToastUtils.showShort(ReportActivity.this.getString(R.string.request_error));
                }
            }

            @Override
            public void onError(Response<ReportResult> response) {
                super.onError(response);
                //未知错误
                ToastUtils.showShort(ReportActivity.this.getString(R.string.request_error));
            }

            @Override
            public ReportResult convertResponse(okhttp3.Response response) throws Throwable {
                // The body string is read once and handed to Gson; with no body this returns null,
                // which onSuccess treats as an unknown error.
                if (response.body() != null) {
                    String originResponse = response.body().string();
                    return new Gson().fromJson(originResponse, ReportResult.class);
                }
                return null;
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected boolean isHaveButterKnife() {
        // true because toolbar and recyclerView are only set through @BindView, and initView uses
        // both directly.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(String content);
    }

    /**
     * One report row. bind sets a new click listener on each call, so a recycled row always
     * reports the text it currently shows.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_report);
        }

        public void bind(String content, OnItemClickListener onItemClickListener) {
            textView.setText(content);
            itemView.setOnClickListener(v -> {
                // With a null listener, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(content);
                }
            });
        }
    }

    private static class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

        /**
         * Own copy of the list passed in, so the rows do not change if the caller's list does.
         */
        private final List<String> data = new ArrayList<>();

        private final OnItemClickListener listener;

        ReportAdapter(List<String> data, OnItemClickListener listener) {
            this.data.addAll(data);
            this.listener = listener;
        }

        @NonNull
        @Override
        public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_report, parent, false);
            return new ReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
            holder.bind(data.get(position), this.listener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
