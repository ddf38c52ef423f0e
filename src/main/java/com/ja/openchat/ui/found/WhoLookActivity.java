/*
 * Lets the user choose who may see a post and returns that choice to the caller. Five check boxes
 * pick a status. Statuses 3 and 4 each own a Pick (picks[0] and picks[1]) of chosen groups and
 * contacts, whose panel shows only while that status is selected. Groups come from a multi-choice
 * dialog over TelegramManager.getMyGroups. Contacts come one at a time from ContactChooseActivity,
 * and choosing records which Pick the returned user joins. Every change goes through show, which
 * redraws the boxes, panels and both picks from state; done packs the status and the active pick's
 * ids into the result.
 */
package com.ja.openchat.ui.found;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.TgCallback;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Who can see a post. The result (RESULT_OK) carries "status": 0 public, 1 friends, 2 private,
 * 3 partial (only the chosen groups and contacts), 4 exclude (all but them), with "group_ids" and "user_ids".
 */
public class WhoLookActivity extends AppCompatActivity {
    /**
     * These numbers are what the "status" extra carries, so renumbering them changes the result
     * every caller receives.
     */
    public static final int STATUS_PUBLIC = 0, STATUS_FRIENDS = 1, STATUS_PRIVATE = 2, STATUS_PARTIAL = 3, STATUS_EXCLUDE = 4;
    /**
     * onActivityResult accepts a returned contact only under this request code.
     */
    private static final int REQUEST_CONTACT = 272;

    Toolbar toolbar;
    CheckBox all_check_box, check_box, simi_check_box, bufen_check_box, bukan_check_box;
    View ex_bufen_layout, ex_bukan_layout;
    TextView tv_ok_right, group_select_content, contact_select_content, group_select_1_content, contact_select_1_content;
    SwipeRecyclerView bufen_contact_recyclerview, bukan_contact_recyclerview;

    private int status = STATUS_PUBLIC;
    /**
     * picks[0] belongs to STATUS_PARTIAL and picks[1] to STATUS_EXCLUDE. Both keep their contents
     * when the status changes, but only the active one is returned.
     */
    private final Pick[] picks = {new Pick(), new Pick()};
    /**
     * The Pick waiting for a contact from the chooser. It is set before the chooser starts and
     * read when the result arrives; it is null until a contact button is tapped.
     */
    private Pick choosing;

    private static final class Pick {
        final List<ChatInfo> groups = new ArrayList<>();
        final List<UserInfo> users = new ArrayList<>();
        /**
         * Built in bindList over users, so users must be changed in place for the rows to match.
         */
        BaseQuickAdapter<UserInfo, BaseViewHolder> adapter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_look);
        // This binder assigns the view fields, and every later line depends on it having run.
        new WhoLookActivity_ViewBinding(this, getWindow().getDecorView());
        toolbar.findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
        bindList(picks[0], bufen_contact_recyclerview);
        bindList(picks[1], bukan_contact_recyclerview);
        tv_ok_right.setOnClickListener(v -> done());
        // First draw: STATUS_PUBLIC is checked and both pick panels are hidden.
        show();
    }

    private void bindList(Pick pick, SwipeRecyclerView list) {
        pick.adapter = new BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_who_look_user, pick.users) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserInfo user) {
                holder.setText(R.id.tv_name, user.displayName());
            }
        };
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(pick.adapter);
    }

    /**
     * Each button either sets the status or starts a pick. show runs after every click, even for
     * the pick buttons, whose result only arrives later.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.public_all_btn) status = STATUS_PUBLIC;
        else if (id == R.id.public_btn) status = STATUS_FRIENDS;
        else if (id == R.id.simi_btn) status = STATUS_PRIVATE;
        else if (id == R.id.bufen_btn) status = STATUS_PARTIAL;
        else if (id == R.id.bukan_btn) status = STATUS_EXCLUDE;
        else if (id == R.id.group_select || id == R.id.group_select_1) chooseGroups(picks[id == R.id.group_select ? 0 : 1]);
        else if (id == R.id.contact_select || id == R.id.contact_select_1) {
            choosing = picks[id == R.id.contact_select ? 0 : 1];
            ContactChooseActivity.start(this, ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSecreat);
        }
        show();
    }

    private void show() {
        all_check_box.setChecked(status == STATUS_PUBLIC);
        check_box.setChecked(status == STATUS_FRIENDS);
        simi_check_box.setChecked(status == STATUS_PRIVATE);
        bufen_check_box.setChecked(status == STATUS_PARTIAL);
        bukan_check_box.setChecked(status == STATUS_EXCLUDE);
        ex_bufen_layout.setVisibility(status == STATUS_PARTIAL ? View.VISIBLE : View.GONE);
        ex_bukan_layout.setVisibility(status == STATUS_EXCLUDE ? View.VISIBLE : View.GONE);
        showPick(picks[0], group_select_content, contact_select_content);
        showPick(picks[1], group_select_1_content, contact_select_1_content);
    }

    /**
     * Group titles are joined with "、". Contacts appear only as a count, empty when there are
     * none; three contacts give rest_people_count formatted with 3.
     */
    private void showPick(Pick pick, TextView groups, TextView users) {
        List<String> titles = new ArrayList<>();
        for (ChatInfo c : pick.groups) titles.add(c.title);
        groups.setText(TextUtils.join("、", titles));
        users.setText(pick.users.isEmpty() ? "" : getString(R.string.rest_people_count, pick.users.size()));
        pick.adapter.notifyDataSetChanged();
    }

    private void chooseGroups(Pick pick) {
        TelegramManager.getTelegramManager().getMyGroups(this, new TgCallback<List<ChatInfo>>(this) {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<ChatInfo> groups) {
                // With no groups there is only a toast and no dialog, so the pick is unchanged.
                if (groups == null || groups.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.rest_no_group));
                    return;
                }
                String[] titles = new String[groups.size()];
                boolean[] checked = new boolean[groups.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = groups.get(i).title;
                    // Pre-ticks each fetched group whose id is already in the pick. A picked group
                    // missing from the fetched list is lost on OK, because pick.groups is rebuilt
                    // only from the fetched list.
                    for (ChatInfo c : pick.groups) checked[i] |= c.id == groups.get(i).id;
                }
                new AlertDialog.Builder(WhoLookActivity.this).setTitle(R.string.rest_choose_group)
                        .setMultiChoiceItems(titles, checked, (d, which, isChecked) -> checked[which] = isChecked)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, (d, which) -> {
                            // Cancel leaves the pick untouched. OK replaces it with exactly the
                            // ticked groups, in dialog order.
                            pick.groups.clear();
                            for (int i = 0; i < checked.length; i++) if (checked[i]) pick.groups.add(groups.get(i));
                            show();
                        }).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserInfo user = data == null ? null : data.getParcelableExtra("user");
        // Nothing changes if the intent is missing, the request code differs, the result was
        // cancelled, the "user" extra is absent or no pick is pending.
        if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || user == null || choosing == null) return;
        // Ids already in the pick are skipped, so adding the same contact twice keeps one entry.
        for (UserInfo u : choosing.users) if (u.id == user.id) return;
        choosing.users.add(user);
        show();
    }

    private void done() {
        // Only statuses 3 and 4 carry a selection. For 0 to 2, pick is null and both id arrays
        // have length zero.
        Pick pick = status == STATUS_PARTIAL ? picks[0] : status == STATUS_EXCLUDE ? picks[1] : null;
        // Partial or exclude with nothing chosen is refused with a toast, and the screen stays
        // open.
        if (pick != null && pick.groups.isEmpty() && pick.users.isEmpty()) {
            ToastUtils.showShort(getString(R.string.rest_choose_someone));
            return;
        }
        long[] groupIds = new long[pick == null ? 0 : pick.groups.size()];
        long[] userIds = new long[pick == null ? 0 : pick.users.size()];
        for (int i = 0; i < groupIds.length; i++) groupIds[i] = pick.groups.get(i).id;
        for (int i = 0; i < userIds.length; i++) userIds[i] = pick.users.get(i).id;
        // For example, exclude with group id 10 and users 5 and 7 returns status 4, group_ids [10]
        // and user_ids [5, 7].
        setResult(RESULT_OK, new Intent().putExtra("status", status).putExtra("group_ids", groupIds).putExtra("user_ids", userIds));
        finish();
    }
}
