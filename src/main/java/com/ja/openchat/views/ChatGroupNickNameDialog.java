/*
 * Shows a bottom sheet for renaming a group chat and sends the new name to the server. `onCreate`
 * wires up the cancel and clear buttons and pre-fills the input with the current name. A text
 * watcher shows or hides the clear icon and switches the save button's background as the input
 * changes. Save trims the text and hands it to `saveGroupName`, which calls
 * `TelegramManager.setGroupName` for `chatId`. A progress indicator stays up until the callback
 * arrives; on success the dialog closes, otherwise it shows an error tip.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class ChatGroupNickNameDialog extends BaseBottomDialog {


    public interface OnItemClickListner {
        void clickPostion(int position, ChatInfo chatInfo);
    }

    private long chatId;
    private String groupName = "";

    /**
     * `groupName` must not be null, because `onCreate` passes it to `setText` and reads its
     * `length()` for the cursor position.
     */
    public ChatGroupNickNameDialog(Context context, long chatId, String groupName, ChatGroupNickNameDialog.OnItemClickListner listner) {
        super(context);
        this.chatId = chatId;
        this.groupName = groupName;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tv_save = findViewById(R.id.tv_save);
        EditText text = findViewById(R.id.et_input);
        ImageView ivClear = findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(v -> {
            text.setText("");
        });
        // The watcher is attached before the input is pre-filled, so that `setText(groupName)`
        // fires `afterTextChanged` and sets the starting state of the clear icon and the save
        // button.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon with `INVISIBLE` rather than `GONE`, so the
                // layout keeps its space and the input does not shift.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.INVISIBLE);
                    tv_save.setBackgroundResource(R.drawable.login_btn_bg_green_90_unselect);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    tv_save.setBackgroundResource(R.drawable.login_btn_bg_green_90);
                }
            }
        });

        text.setText(groupName);
        // Puts the cursor after the last character; for a name like "Team" the selection index is
        // 4.
        text.setSelection(groupName.length());
        tv_save.setOnClickListener(v -> {
            // Input made only of spaces, such as "   ", trims to empty, so it only shows the
            // prompt toast and no request is sent.
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                ToastUtils.showShort("请输入群昵称");
            } else {
                saveGroupName(text.getText().toString().trim());
            }
        });
    }

    private void saveGroupName(String newGroupName) {

        // This repeats the emptiness check for direct callers; an empty name skips the request and
        // shows the `input_group_name` tip.
        if (!StringUtils.isEmpty(newGroupName)) {
            showProgress();
            TelegramManager.getTelegramManager().setGroupName(getContext(), chatId, newGroupName, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    // Progress is hidden first in both callbacks, so the spinner never stays up
                    // whatever the outcome.
                    hideProgress();
                    if (obj.ok) {
                        dismiss();
                    } else {
                        // The message is the `request_error` text with the server's `errString`
                        // appended directly after it.
                        showErrorTip(getContext().getString(R.string.request_error) + obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    showErrorTip(getContext().getString(R.string.request_error));
                }
            });
        } else {
            showErrorTip(getContext().getString(R.string.input_group_name));
        }
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 98% of the app height; for example, 2000 px gives a maximum of 1960
        // px.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .98f);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_group_nickname_view;
    }
}
