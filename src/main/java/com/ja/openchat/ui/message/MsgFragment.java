/*
 * Shows the recent-chat list in a swipeable RecyclerView that reads its rows from
 * MsgViewModel.chatList, and hands every pin, mute and delete request to the view model's
 * clickPin, clickMute and clickDelete methods. Those requests can come from the swipe menu or from
 * the long-press popup. initView wires the adapter, the swipe-menu creator, row taps that open
 * ChatActivity, the toolbar add menu, and a banner shown while system notifications are off.
 * doubleClick jumps through unread chats in turn and keeps its place in two fields between calls.
 * onActivityResult turns a chosen user returned under request code 272 into a private chat and
 * opens it.
 */
package com.ja.openchat.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMessageBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.message.adapter.RecentMessageListAdapter;
import com.ja.openchat.viewmodels.MsgViewModel;
import com.ja.openchat.views.BottomSelectionDialog;
import com.ja.openchat.views.ContactGroupSendDialog;
import com.ja.openchat.views.menu.MenuHelper;
import com.lxj.xpopup.XPopup;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息模块
 */
public class MsgFragment extends BaseFragment<FragmentMessageBinding, MsgViewModel> implements DoubleClickListener {

    /**
     * Set in onAttach and read by initViewModel, initView and the swipe creator, so all of them
     * depend on the fragment already being attached.
     */
    private Context mContext;

    /**
     * Built in initView over the list from viewModel.chatList and also handed to the view model.
     * onResume calls notifyDataSetChanged on it, so it must exist before the first resume.
     */
    public RecentMessageListAdapter recentMessageListAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public MsgViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MsgViewModel model = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(MsgViewModel.class);
        // Passes the context captured in onAttach, which is why onAttach has to store mContext
        // before the view model is created.
        model.setContext(mContext);
        return model;
    }

    @Override
    public void initView() {
        viewModel.refreshConnectionState();
        viewModel.resetChatList();
        linearLayoutManager = new LinearLayoutManager(mContext);
        binding.rv.setLayoutManager(linearLayoutManager);
        recentMessageListAdapter = new RecentMessageListAdapter(R.layout.adapter_history_message_list,viewModel.chatList.get());
        binding.rv.setSwipeMenuCreator(creator);
        viewModel.setadapter(recentMessageListAdapter);

        // The menu position follows the order in which the creator adds items: pin is 0, mute is 1
        // and delete is 2. adapterPosition indexes chatList directly, so the adapter rows and
        // chatList must stay in the same order.
        binding.rv.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
                    int menuPosition = menuBridge.getPosition();
                    switch (menuPosition){
                        case 0:
                            menuBridge.closeMenu();
                            viewModel.clickPin(this,viewModel.chatList.get().get(adapterPosition));
                            break;
                        case 1:
                            menuBridge.closeMenu();
                            viewModel.clickMute(this,viewModel.chatList.get().get(adapterPosition));
                            break;
                        case 2:
                            menuBridge.closeMenu();
                            viewModel.clickDelete(this,viewModel.chatList.get().get(adapterPosition));
                            break;
                        default:
                            break;
                    }
                });

        binding.rv.setAdapter(recentMessageListAdapter);
        recentMessageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ChatActivity.startActivity(getContext(),recentMessageListAdapter.getItem(position));
            }
        });
        recentMessageListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ChatInfo localItem = recentMessageListAdapter.getItem(position);
                String deleteContent = getString(R.string.delete_text);
                if (localItem != null && localItem.isSuperGroup()) {
                    SuperGroupInfo superGroupInfo = recentMessageListAdapter.getSuperGroupByChatId(localItem);
                    if (superGroupInfo != null) {
                        if (superGroupInfo.isPublicGroup()) {
                            deleteContent = getString(R.string.leave_group_text);
                        } else if (superGroupInfo.status != null && superGroupInfo.status.isMyCreatorGroup()) {
                            deleteContent = getString(R.string.disband_the_group);
                        }
                    }
                }

                // The popup is anchored at the pressed row, and its positions 0, 1 and 2 map to
                // pin, mute and delete, the same mapping the swipe menu uses.
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .borderRadius(10)
                        .atView(view)
                        .asCustom(new BottomSelectionDialog(getContext(),localItem,deleteContent, new BottomSelectionDialog.OnItemClickListner() {
                            @Override
                            public void clickPostion(int postion, ChatInfo chatInfo) {
                                switch (postion){
                                    case 0: {
                                        viewModel.clickPin(MsgFragment.this, chatInfo);
                                    }break;
                                    case 1: {
                                        viewModel.clickMute(MsgFragment.this, chatInfo);
                                    }break;
                                    case 2: {
                                        viewModel.clickDelete(MsgFragment.this, chatInfo);
                                    }break;
                                }
                            }
                        }))
                        .show();

                // Returning true marks the long press as handled, so the popup is the only
                // response to it.
                return true;
            }
        });
        binding.toolbar.ivBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu ids stay fixed even when an entry is left out. That is why the
                // click handler maps the display position through getId.
                MenuHelper menuHelper = new MenuHelper();
                menuHelper.addMenu(MenuHelper.MENU_ADD_FRIEND,getString(R.string.add_friend_text),R.mipmap.image_add_buddy);
                menuHelper.addMenu(MenuHelper.MENU_ADD_GROUP,getString(R.string.create_group),R.mipmap.image_add_group);
                AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
                // The private-chat entry appears only when the config exists and allows it.
                // Without it, "scan" shows at position 2 but keeps MENU_SCAN_TEXT.
                if (appConfigInfo != null && appConfigInfo.can_see_private_chat){
                    menuHelper.addMenu(MenuHelper.MENU_PRIVATE_CHAT,getString(R.string.create_prive_chat),R.mipmap.private_chat);
                }
                menuHelper.addMenu(MenuHelper.MENU_SCAN_TEXT,getString(R.string.scan_text),R.mipmap.image_scan);
                new XPopup.Builder(mContext)
                        .offsetX(-2)
                        .offsetY(SizeUtils.dp2px(30f))
                        .hasShadowBg(false) // 去掉半透明背景
                        .isLightStatusBar(true)
                        .atView(binding.toolbar.ivBarRight) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(menuHelper.getTexts(),
                                menuHelper.getIcons(),
                                (position, text) -> {
                                    // Turns the display position back into a fixed id. For
                                    // example, when the private-chat entry is shown, position 3 is
                                    // scan, so the switch still selects MENU_SCAN_TEXT.
                                    int tag = menuHelper.getId(position);
                                    switch (tag){
                                        case MenuHelper.MENU_ADD_FRIEND:
                                            startActivity(AddContactActivity.class);
                                            break;
                                        case MenuHelper.MENU_ADD_GROUP:
                                            createGroup();
                                            break;
                                        case MenuHelper.MENU_PRIVATE_CHAT:
                                            ContactChooseActivity.start(mContext, ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSecreat);
                                            break;
                                        case MenuHelper.MENU_SCAN_TEXT:
                                            // Casts the attach context to Activity, so the
                                            // fragment must be hosted directly by an Activity.
                                            // Because the integrator is built from that Activity,
                                            // the scan result goes to the Activity's
                                            // onActivityResult, not to this fragment's. The
                                            // scanner shows no prompt, makes no beep, saves no
                                            // barcode image, follows rotation, and uses
                                            // ScanActivity as its capture screen.
                                            IntentIntegrator integrator = new IntentIntegrator((Activity) mContext);
                                            integrator.setPrompt("");
                                            integrator.setBeepEnabled(false);
                                            integrator.setBarcodeImageEnabled(false);
                                            integrator.setOrientationLocked(false);
                                            integrator.setCaptureActivity(ScanActivity.class);
                                            integrator.initiateScan();
                                            break;
                                    }
                                },
                                R.layout.dialog_attach_list_popu,
                                R.layout.dialog_attach_item
                        )
                        .show();
            }
        });
        // Checks notification permission only here, so after the close button hides the banner it
        // stays hidden until initView runs again. onResume also hides it once notifications are
        // enabled.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            binding.noticeLayout.setVisibility(View.VISIBLE);
        }
        binding.noticeCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.noticeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the contact dialog in create-super-group mode, anchored to the fragment root. The
     * keyboard is neither opened automatically nor allowed to push the dialog up.
     */
    private void createGroup(){
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(false)
                .borderRadius(10)
                .atView(binding.getRoot())
                .asCustom(new ContactGroupSendDialog(getContext(), ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSuperGroup, new ContactGroupSendDialog.OnItemClickListner() {
                    @Override
                    public void clickPostion(LocalMessageInfo message, GroupSendInfo groupSendInfo) {

                    }
                }))
                .show();
    }




    /**
     * Builds the right-hand swipe menu for each row. The mute icon and text flip on
     * default_disable_notification and the pin icon and text flip on is_pinned, so each menu
     * reflects the chat's state when it is built. Every item is 55dp wide and fills the row
     * height.
     */
    public final SwipeMenuCreator creator = (leftMenu, rightMenu, position) -> {
        ChatInfo info = recentMessageListAdapter.getItem(position);
        String deleteContent = getString(R.string.delete_text);
        if (info.isSuperGroup()) {
            SuperGroupInfo superGroupInfo = recentMessageListAdapter.getSuperGroupByChatId(info);
            if (superGroupInfo != null) {
                if (superGroupInfo.isPublicGroup()) {
                    deleteContent = getString(R.string.leave_group_text);
                } else if (superGroupInfo.status != null && superGroupInfo.status.isMyCreatorGroup()) {
                    deleteContent = getString(R.string.disband_the_group);
                }
            }
        }

        SwipeMenuItem mute = new SwipeMenuItem(mContext)
                .setBackgroundColorResource(R.color.color_0DBFC0FF)
                .setImage(info.default_disable_notification ? R.mipmap.image_open_notice : R.mipmap.image_close_notice)
                .setText(mContext.getString(info.default_disable_notification ? R.string.open_notifiy : R.string.close_notifiy))
                .setTextColor(Color.WHITE)
                .setTextSize(13)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(DensityUtil.dp2px(55f));
        SwipeMenuItem pin = new SwipeMenuItem(mContext)
                .setBackgroundColorResource(R.color.me_nick_name_color_text_sub)
                .setImage(info.is_pinned ? R.mipmap.image_no_top : R.mipmap.image_top)
                .setText(getString(info.is_pinned ? R.string.cancle_top_text : R.string.top_text))
                .setTextColor(Color.WHITE)
                .setTextSize(13)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(DensityUtil.dp2px(55f));
        SwipeMenuItem del = new SwipeMenuItem(mContext)
                .setBackgroundColorResource(R.color.color_fd4e57)
                .setImage(R.mipmap.image_delete)
                .setText(deleteContent)
                .setTextColor(Color.WHITE)
                .setTextSize(13)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(DensityUtil.dp2px(55f));
        rightMenu.addMenuItem(pin);
        rightMenu.addMenuItem(mute);
        rightMenu.addMenuItem(del);
    };

    /**
     * Kept so doubleClick can look up the on-screen view of a row by its position.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * These two fields carry state between doubleClick calls: the id of the last unread chat
     * jumped to, and its 1-based rank among the unread chats. A value of -1 means the next call
     * starts again from the first unread chat.
     */
    private long lastedFindChatId = -1;
    private int lastedFindChatCount = -1;
    @Override
    public void doubleClick() {
        // Counts unread chats in list order and picks the first one whose rank is greater than the
        // stored rank and whose id differs from the stored id. For example, with unread chats at
        // positions 2, 5 and 7, the first call picks 2, the second picks 5, and the third picks 7
        // and then resets the state. The fourth call therefore picks 2 again.
        int targetPosition = -1;
        List<ChatInfo> chats = viewModel.chatList.get();
        if (chats != null && chats.size() > 0){
            int mLastedFindChatCount = 0;
            for (int i = 0; i < chats.size(); i++){
                ChatInfo chatInfo = chats.get(i);
                if (chatInfo.unread_count > 0){
                    mLastedFindChatCount ++;
                    if (lastedFindChatId != chatInfo.id && mLastedFindChatCount > lastedFindChatCount){
                        if (targetPosition == -1){
                            lastedFindChatId = chatInfo.id;
                            lastedFindChatCount = mLastedFindChatCount;
                            targetPosition = i;
                        }
                    }
                }
            }
            // Resets when the chosen chat was the last unread one, or when nothing matched, so the
            // next call wraps around to the first unread chat.
            if (mLastedFindChatCount == lastedFindChatCount || targetPosition == -1){
                lastedFindChatCount = -1;
                lastedFindChatId = -1;
            }
        }
        // When there is no target, or the target is row 0, the view just scrolls to the top.
        // lastedFindChatCount is left as it is here, so when row 0 was the pick, the next call
        // moves on to the second unread chat.
        if (targetPosition <= 0){
            lastedFindChatId = -1;
            binding.scrollView.smoothScrollTo(0,0);
            return;
        }else {
            // findViewByPosition returns null for a row that is not laid out, and in that case
            // nothing scrolls.
            View targetView = linearLayoutManager.findViewByPosition(targetPosition);
            if (targetView != null){
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                // Scrolls the outer scroll view so the row lands just below the toolbar. For
                // example, a row at window y 900 with a 150px toolbar and a 60px status bar
                // scrolls by 690.
                int y = location[1] - binding.toolbar.rlToolbar.getHeight() - ImmersionBar.getStatusBarHeight(this);
                binding.scrollView.smoothScrollBy(0,y);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.resetChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEmptyEvent(String event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, enabled notifications start the keep-live service and hide the banner.
        // The list is also rebound so that changes made while the fragment was away are shown.
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            App.getInstanse().startKeepLiveService();
            binding.noticeLayout.setVisibility(View.GONE);
        }
        recentMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the chosen user as the "user" parcelable extra. A missing intent or a missing
        // user ends the handling silently.
        if (requestCode == 272 && data != null) {
            UserInfo userInfo = data.getParcelableExtra("user");
            if (userInfo != null) {
                TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                        // A null chat from the callback opens nothing. Only a timeout shows the
                        // error toast.
                        if (chatInfo != null) {
                            ChatActivity.startActivity(getContext(), chatInfo);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        ToastUtils.showShort(getString(R.string.request_error));
                    }
                });
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
