/*
 * Builds the contacts tab: a title strip above a ViewPager holding friend, group and, when
 * configuration allows, address-book pages, plus a popup menu on the top-right button for adding a
 * friend, creating a group, starting a private chat or scanning a code. mDataList is the one
 * source of page titles, and both the navigator adapter and the pager adapter take their counts
 * from it, so titles and pages match by index. initView fills mDataList before initMagicIndicator
 * runs, because both adapters are set up there. A result with request code 272 carrying a user
 * extra opens a private chat with that user.
 */
package com.ja.openchat.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentContactBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.AddContactActivity;
import com.ja.openchat.ui.message.ScanActivity;
import com.ja.openchat.viewmodels.ContactViewModel;
import com.ja.openchat.views.ScaleTransitionPagerTitleView;
import com.ja.openchat.views.menu.MenuHelper;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ContactFragment extends BaseFragment<FragmentContactBinding, ContactViewModel> {

    /**
     * Child pages, created by the pager adapter the first time each index is requested and then
     * reused.
     */
    private ContactListFragment contactListFragment;
    private GroupListFragment groupListFragment;
    private MobileContactFragment mbContactFragment;

    /**
     * Page titles in pager order: index 0 friends, 1 groups, 2 address book when present. Its size
     * decides how many titles and pages exist.
     */
    List<String> mDataList = new ArrayList<String>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contact;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        mDataList.add(getString(R.string.friend_text));
        mDataList.add(getString(R.string.group_text));

        // A null config shows the address book, and only can_see_address_book set to false hides
        // it. Without it there are two pages, and MobileContactFragment is never created.
        AppConfigInfo configInfo =AppConfigInfo.getAppWithoutLoginConfigInfo();
        if(configInfo==null||configInfo.can_see_address_book){
            mDataList.add(getString(R.string.address_book));
        }

        // Runs only after mDataList is complete, since the navigator and pager adapters set up
        // here read its size.
        initMagicIndicator();
        binding.ivBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加
                MenuHelper menuHelper =new MenuHelper();
                menuHelper.addMenu(MenuHelper.MENU_ADD_FRIEND,getString(R.string.add_friend_text),R.mipmap.image_add_buddy);
                menuHelper.addMenu(MenuHelper.MENU_ADD_GROUP,getString(R.string.create_group),R.mipmap.image_add_group);

                //根据配置项决定是否显示
                AppConfigInfo configInfo =AppConfigInfo.getAppWithoutLoginConfigInfo();
                // Unlike the address book, this entry needs a non-null config with
                // can_see_private_chat set. With a null config the menu holds three entries: add
                // friend, create group and scan.
                if(configInfo!=null&&configInfo.can_see_private_chat){
                    menuHelper.addMenu(MenuHelper.MENU_PRIVATE_CHAT,getString(R.string.create_prive_chat),R.mipmap.private_chat);
                }

                menuHelper.addMenu(MenuHelper.MENU_SCAN_TEXT,getString(R.string.scan_text),R.mipmap.image_scan);


                // Shows the menu as a list attached to the bar button, shifted 25dp down, with no
                // dimmed background behind it.
                new XPopup.Builder(getActivity())
                        .offsetY(SizeUtils.dp2px(25))
                        .hasShadowBg(false)
                        .atView(binding.ivBarRight) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(menuHelper.getTexts(), menuHelper.getIcons(),
                                (position, text) -> {
                                    // Switch on the menu id, not the position. When the private
                                    // chat entry is left out, position 2 is the scan item, whose
                                    // id is still MENU_SCAN_TEXT.
                                    switch (menuHelper.getId(position)){
                                        case MenuHelper.MENU_ADD_FRIEND:
                                            //添加好友
                                            startActivity(AddContactActivity.class);
                                            break;
                                        case MenuHelper.MENU_ADD_GROUP:
                                            //创建群组
                                            ContactChooseActivity.startWithCreateSuperGroup(getActivity());
                                            break;
                                        case MenuHelper.MENU_PRIVATE_CHAT:
                                            // Opens the contact picker with the
                                            // ContactChooseType_CreateSecreat type.
                                            ContactChooseActivity.start(getActivity(),ContactChooseActivity.ContactChooseType.ContactChooseType_CreateSecreat);
                                            break;
                                        case MenuHelper.MENU_SCAN_TEXT:{
                                            // The scanner is built on the host activity and uses
                                            // ScanActivity as its capture screen. It shows an
                                            // empty prompt, does not beep, does not keep the
                                            // barcode image and does not lock orientation.
                                            IntentIntegrator integrator= new IntentIntegrator(getActivity());
                                            integrator.setPrompt("");
                                            integrator.setBeepEnabled(false);
                                            integrator.setBarcodeImageEnabled(false);
                                            integrator.setOrientationLocked(false);
                                            integrator.setCaptureActivity(ScanActivity.class);
                                            integrator.initiateScan();
                                            break;
                                        }

                                    }

                                },
                                R.layout.dialog_attach_list_popu, R.layout.dialog_attach_item)
                        .show();


            }
        });
    }

    //初始化导航栏，并与ViewPager绑定
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = binding.magicIndicator;
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.25 places the selected title about a quarter of the strip's width from its
        // left edge when the strip scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shows the mDataList entry at its index in black whether selected or
                // not, so selection is shown by the scale transition and the underline rather than
                // by color. Tapping a title moves the pager to the same index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A black underline with rounded 3dp ends and a 3dp vertical offset. The
                // accelerating and decelerating interpolators shape how its start and end edges
                // move during a swipe.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setColors(Color.BLACK);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Index 0 weighs 3.0, index 1 weighs 1.2, and any later title weighs 1.0.
                if (index == 0) {
                    return 3.0f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1.0f;
                }
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        //ViewPager与各页Fragment绑定
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Any index other than 0 or 1 maps to the address-book page. When only two titles
                // exist, getCount returns 2 and that branch is never reached.
                if (i == 0) {
                    if (contactListFragment == null) {
                        contactListFragment = new ContactListFragment();
                    }
                    return contactListFragment;
                } else if (i == 1) {
                    if (groupListFragment == null) {
                        groupListFragment = new GroupListFragment();
                    }
                    return groupListFragment;
                } else {
                    if (mbContactFragment == null) {
                        mbContactFragment = new MobileContactFragment();
                    }
                    return mbContactFragment;
                }
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }

        });

        // Links the pager's scroll and selection callbacks to the indicator so the titles and
        // underline follow swipes.
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 272 with a non-null Intent is handled. Any other result goes to the
        // superclass alone.
        if(requestCode== 272&&data!=null){
            UserInfo userInfo = data.getParcelableExtra("user");
            if(userInfo!=null){
                // Requests a private chat with the returned user's id. A non-null ChatInfo opens
                // the chat screen, and a timeout shows a short request-error toast.
                TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                        if(chatInfo!=null){
                            ChatActivity.startActivity(getContext(),chatInfo);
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
}
