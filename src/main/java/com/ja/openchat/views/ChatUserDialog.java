/*
 * Shows a bottom-sheet profile card for another user, with actions to message, call, rename, open
 * a menu or add them as a contact. `onCreate` fills in the avatar, name and ID line, then starts
 * several async requests through `TelegramManager`. These are the private chat info (stored in
 * `mChatInfo`), the org records of both the logged-in user and the shown user, and nothing more.
 * Each org result calls `setUI` again, so the add button and the related rows are recalculated as
 * data arrives. `canAddFriend` combines the two org records with the app-wide `onlyWhiteAddFriend`
 * setting. Adding a contact asks for confirmation, calls `addContact`, then sends a be-friend
 * message and closes the dialog.
 */
package com.ja.openchat.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.OnContactChatInfoListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChatUserDialog extends BaseBottomDialog {


    public interface OnItemClickListner {
        void clickPostion(int position, ChatInfo chatInfo);
    }

    /**
     * `user` can be null; most handlers check it, but `setUI` reads `user.is_contact` whenever
     * `blockContact` is false.
     */
    final UserInfo user;
    private final OnItemClickListner listner;
    /**
     * When true, the ID line is masked with asterisks and the add button is always hidden.
     */
    private boolean blockContact;
    private LinearLayout addLayout;
    private boolean toShowInvidePath;
    /**
     * Stays null until the `createPrivateChat` callback from `requestChatInfo` arrives; the
     * nickname row refuses to open while it is null, and the menu dialog receives whatever value
     * it has at click time.
     */
    private ChatInfo mChatInfo;

    public ChatUserDialog(Context context, UserInfo user, boolean blockContact, OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.blockContact = blockContact;
        this.listner = listner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        addLayout = findViewById(R.id.addLayout);
        UserAvatarView avatarView = findViewById(R.id.header_image_view);
        TextView userNameView = findViewById(R.id.user_name);
        TextView userNumView = findViewById(R.id.tv_user_num);
        LinearLayout nicknameLayout = findViewById(R.id.ll_nickname);
        if (user != null) {
            // Both org requests are asynchronous; their callbacks call `setUI` again after the
            // first synchronous call at the end of `onCreate`, so the add button's visibility can
            // change after the sheet is shown.
            getLoginOrgUserInfo();
            requestOrgUserInfo();
            avatarView.showUser(user);
            userNameView.setText(user.displayName());

            // ID line: masked for blocked contacts, the username when one exists, otherwise only
            // the label with nothing after it.
            if (blockContact) {
                userNumView.setText("魔王TG号：******");
            } else if (!StringUtils.isEmpty(user.username)) {
                userNumView.setText("魔王TG号：" + user.username);
            } else {
                userNumView.setText("魔王TG号：");
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Opens a rename popup; on save, both the visible name and `user.first_name` are updated
        // in place, so later `displayName()` calls in this dialog use the new name.
        nicknameLayout.setOnClickListener(v -> {
            if (mChatInfo == null) {
                ToastUtils.showShort("数据异常，请重新打开界面");
                return;
            }
            new XPopup.Builder(getContext()).hasShadowBg(true).isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true).moveUpToKeyboard(false).borderRadius(10)
                    .atView(nicknameLayout).asCustom(new ChatUserModifyDialog(getContext(), user, mChatInfo, new ChatUserModifyDialog.OnItemClickListner() {
                        @Override
                        public void clickSave(String newNickName) {
                            userNameView.setText(newNickName);
                            user.first_name = newNickName;
                        }
                    })).show();
        });

        findViewById(R.id.iv_menu).setOnClickListener(v -> {
            // The menu popup gets `mChatInfo`, which may still be null if the chat request has not
            // returned; choosing any menu item closes this dialog too.
            new XPopup.Builder(getContext()).hasShadowBg(true).isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true).moveUpToKeyboard(false).borderRadius(10)
                    .atView(nicknameLayout).asCustom(new ChatUserMenuDialog(getContext(), user, blockContact, mChatInfo, new ChatUserMenuDialog.OnItemClickListner() {
                        @Override
                        public void clickPostion(int position, ChatInfo chatInfo) {
                            dismiss();
                        }
                    })).show();
        });

        findViewById(R.id.ll_send_message).setOnClickListener(v -> {
            // `canSendMsg()` is false for a null user, so this check also covers the missing-user
            // case before the null branch below.
            if (!canSendMsg()) {
                ToastUtils.showShort(getContext().getString(R.string.other_not_friend_first_add));
                return;
            }
            if (user != null) {
                // This repeats the `createPrivateChat` call that `requestChatInfo` makes, rather
                // than reading `mChatInfo`, so a chat can be opened even if the earlier request
                // has not returned; a null result or a timeout leaves the dialog open.
                TelegramManager.getTelegramManager().createPrivateChat(getContext(), user.id, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                        if (obj != null) {
                            // Casts the dialog's context to `Activity`, so the dialog must be
                            // created with an activity context for this button to work.
                            ChatActivity.startActivity((Activity) getContext(), obj);
                            dismiss();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
            } else {
                ToastUtils.showShort("数据异常");
            }
        });
        findViewById(R.id.ll_video_voice).setOnClickListener(v -> {
            new XPopup.Builder(getContext()).hasShadowBg(true).isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true).moveUpToKeyboard(false).borderRadius(10)
                    .atView(nicknameLayout).asCustom(new ChatUserVideoMenuDialog(getContext(), user, new ChatUserVideoMenuDialog.OnItemClickListner() {
                        @Override
                        public void clickPostion(int position, ChatInfo chatInfo) {

                        }
                    })).show();
        });

        addLayout.setOnClickListener(v -> {
            if (user != null) {
                clickAdd();
            }
        });

        // Only stores the chat; the listener is not called on timeout, so `mChatInfo` then stays
        // null.
        requestChatInfo(new OnContactChatInfoListener() {
            @Override
            public void onResult(ChatInfo chatInfo) {
                mChatInfo = chatInfo;
            }
        });
        setUI();
    }

    private boolean canSendMsg() {
        if (user != null) {
            return user.canSendMsg();
        } else {
            return false;
        }
    }

    /**
     * With a null user the listener is called with null right away; a null chat from the server is
     * never passed on.
     */
    private void requestChatInfo(OnContactChatInfoListener listner) {
        if (user != null) {
            TelegramManager.getTelegramManager().createPrivateChat(getContext(), user.id, new TgResultBlock<ChatInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                    if (obj != null) {
                        listner.onResult(obj);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        } else {
            listner.onResult(null);
        }
    }

    /**
     * Decision order: a blocked contact hides the add button; otherwise an existing contact hides
     * it; otherwise it is shown only when `canAddFriend()` allows it.
     */
    private void setUI() {
        if (blockContact) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            if (user.is_contact) {
                addLayout.setVisibility(View.GONE);
            } else if (!canAddFriend()) {
                addLayout.setVisibility(View.GONE);
            }
        }
        // The layout has two states: with the add button visible, the menu, nickname row, divider
        // and bottom action bar are hidden; without it they are all shown. The ID line is visible
        // in both states.
        if (addLayout.getVisibility() == View.VISIBLE) {
            findViewById(R.id.iv_menu).setVisibility(View.GONE);
            findViewById(R.id.tv_user_num).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_nickname).setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_menu).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_user_num).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_nickname).setVisibility(View.VISIBLE);
            findViewById(R.id.line).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filled asynchronously by `getLoginOrgUserInfo`; it is null until then, which `canAddFriend`
     * treats as not internal.
     */
    private OrgUserInfo loginOrgUserInfo; //当前登录User的权限

    private void getLoginOrgUserInfo() {
        // This uses the global logged-in user's id, not the shown `user`; the result, even a null
        // one, is stored and `setUI` is re-run.
        TelegramManager.getTelegramManager().requestOrgContactInfo(getContext(), UserInfo.getUserInfo().id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                loginOrgUserInfo = obj;
                setUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    private OrgUserInfo orgUserInfo;


    public void requestOrgUserInfo() {
        if (user != null) {
            TelegramManager.getTelegramManager().requestOrgContactInfo(getContext(), user.id, new TgResultBlock<OrgUserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                    if (obj != null) {
                        orgUserInfo = obj;
                        String userNickName = orgUserInfo.displayName();
                        String userName = user.displayName();
                        TextView textView = findViewById(R.id.tv_nickname);
                        // The `tv_nickname` line appears only when the org display name differs
                        // from the account display name, and shows the account name. For example,
                        // org name "Alice W" and account name "alice" show the "alice" nickname
                        // line.
                        if (!TextUtils.equals(userNickName, userName)) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("昵称：" + userName);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                        setUI();
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }
    }

    /**
     * An internal logged-in user may always add. Otherwise, when the app config has
     * `onlyWhiteAddFriend` set, the shown user must have a loaded org record with `isInternal`
     * true. If the config is missing or the flag is off, adding is allowed. For example, an
     * external viewer with the flag on and `orgUserInfo` still null gets false.
     */
    private boolean canAddFriend() {
        if (loginOrgUserInfo != null && loginOrgUserInfo.isInternal) {
            return true;
        } else {
            AppConfigInfo config = AppConfigInfo.getAppConfigInfo();
            if (config != null) {
                if (config.onlyWhiteAddFriend) {
                    if (orgUserInfo != null) {
                        return orgUserInfo.isInternal;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    private void clickAdd() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        // The confirmation text fills the user's display name into the
        // `want_add_somebody_as_friend` format string.
        alertBuilder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getContext().getString(R.string.want_add_somebody_as_friend), user.displayName()));
        alertBuilder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                doAddContact();
            }
        });
        alertBuilder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuilder.show();
    }


    private void doAddContact() {
        showProgress();
        TelegramManager.getTelegramManager().addContact(getContext(), user, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // On failure the dialog stays open with an error tip. On success the be-friend
                // message is sent next, and the dialog closes only in that second call's
                // `onResult`, so a timeout there leaves it open.
                if (!obj.ok) {
                    showErrorTip(getContext().getString(R.string.request_error) + obj.errString);
                } else {
                    me.goldze.mvvmhabit.utils.ToastUtils.showShort(String.format(getContext().getString(R.string.somebody_added_friends), user.displayName()));
                    TelegramManager.getTelegramManager().sendBeFriendMessage(getContext(), user.id, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            dismiss();
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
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
        // Same 98% height cap as the other bottom dialogs; an app height of 1500 px gives 1470 px.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .98f);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_user_view;
    }
}
