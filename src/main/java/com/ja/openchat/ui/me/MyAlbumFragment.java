/*
 * Builds the user's album profile screen, with a collapsing header image, a toolbar that fades in
 * on scroll, pull-to-refresh and load-more, and a badge for the message count. Two scroll
 * listeners share the parallax view and the toolbar. The app bar listener sets isDragLoadMore once
 * the bar is collapsed past half its range, and while it is set the refresh-header listener stops
 * touching them. initData passes the fragment arguments to the view model before loadUserInfoEx
 * runs, and the reply fills the gender, age and address views. The view model's live events drive
 * the refresh state, the confirm dialog and the badge count.
 */
package com.ja.openchat.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMyAlbumBinding;
import com.ja.openchat.ui.found.CircleMessageActivity;
import com.ja.openchat.viewmodels.MyAlbumViewModel;
import com.ja.openchat.views.QBadgeView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.Common;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import q.rorbin.badgeview.Badge;

/**
 * 我的相册
 * */
public class MyAlbumFragment extends BaseFragment<FragmentMyAlbumBinding, MyAlbumViewModel> {
    /**
     * Half of the refresh header's pull distance, from integer division, so a pull of 121 px gives
     * 60.
     */
    private int mOffset = 0;
    /**
     * Subtracted from the parallax translation. Nothing in this fragment changes it, so it stays
     * 0.
     */
    private int mScrollY = 0;

    /**
     * True while the app bar is collapsed past half its scroll range. While true, header-moving
     * updates are skipped.
     */
    private boolean isDragLoadMore = false;


    public MyAlbumFragment() {
    }

    @Override
    public void initView() {
        super.initView();

        BarUtils.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        // Takes the status bar height off the content view's top margin, so the layout draws under
        // the transparent status bar set just above.
        BarUtils.subtractMarginTopEqualStatusBarHeight(getActivity().findViewById(R.id.content));
        StatusBarUtil.setPaddingSmart(getActivity(), binding.topToolbar);

        StatusBarUtil.setMargin(getActivity(), binding.header);

        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

                if (isDragLoadMore) {
                    return;
                }

                // Moves the header image at half the pull speed, e.g. a 120 px pull shifts it 60
                // px. Fading the toolbar uses 1 - min(percent, 1), so a pull of 0.4 leaves it at
                // 0.6 opacity and a full pull hides it.
                mOffset = offset / 2;
                binding.parallax.setTranslationY(mOffset - mScrollY);
                binding.topToolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        binding.topToolbar.setBackgroundColor(Color.TRANSPARENT);
        binding.topToolbar.setTitleAlpha(0);

        // Light status bar mode is off while the transparent toolbar sits over the image.
        BarUtils.setStatusBarLightMode(getActivity(), false);

        binding.recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.white),  SizeUtils.dp2px(9),SizeUtils.dp2px(9)));
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            //就一个提供color
            private int color = ContextCompat.getColor(getContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // At offset 0 the translation is left as the refresh-header listener last set it.
                if (verticalOffset != 0) {
                    binding.parallax.setTranslationY(verticalOffset/2);
                }


                // Half the total scroll range is the threshold. With a range of 400 and an offset
                // of -300, itemH is 200 and r = (300 - 200) / 200 = 0.5. The background alpha is
                // then (int)(0.5 * 255) = 127, giving half-transparent white, and r is capped at 1
                // from an offset of -400.
                float itemH = (float) (appBarLayout.getTotalScrollRange()/2.0)  ;
                if (Math.abs(verticalOffset) > itemH) {
                    isDragLoadMore = true;
                    float r = (Math.abs(verticalOffset) - itemH) / itemH;
                    if (r>1) {
                        r = 1;
                    }
                    binding.topToolbar.setTitleAlpha(r);
                    binding.topToolbar.setBackgroundColor((int) (r*255) << 24  | color);
                    // Shows the title fully once the bar is completely collapsed.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                       binding.topToolbar.setTitleAlpha(1);
                    }
                    // The toolbar is turning white here, so the status bar switches to light mode
                    // to keep its icons visible.
                    BarUtils.setStatusBarLightMode(getActivity(), true);
                } else {
                    BarUtils.setStatusBarLightMode(getActivity(), false);

                    binding.topToolbar.setBackgroundColor(Color.TRANSPARENT);

                    isDragLoadMore = false;
                }
            }
        });

        binding.topToolbar.setOnIconRightListener(v -> {
            startActivity(CircleMessageActivity.class);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // These observers forward view model events to the refresh layout, ending a refresh or
        // load-more and turning load-more on or off.
        viewModel.uc.finishLoadmore.observe(this, (Object o) -> {
            binding.refreshLayout.finishLoadMore();
        });

        viewModel.uc.finishRefreshing.observe(this, (Object o) -> {
            binding.refreshLayout.finishRefresh();
        });

        viewModel.uc.enableFinishLoadmore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                KLog.d("enableFinishLoadmore=="+aBoolean);
                binding.refreshLayout.setEnableLoadMore(aBoolean);
            }
        });

        viewModel.showDialogSingleLiveEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                String mString = getString(R.string.dialog_title_tip);

                // autoDismiss closes the popup on either button, and neither callback does
                // anything more, so the popup only shows the message s.
                new XPopup.Builder(getActivity())
                        .autoDismiss(true)
                        .asConfirm(mString, s,
                                getString(R.string.cancle_text), getString(R.string.ok_text),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, () -> {
                                    // 点击取消回调
                                }, false)
                        .show();

            }
        });

        //响铃
        QBadgeView qBadgeView = new QBadgeView(getContext());
        // Sizes and offsets are given in dp (the true flags). The badge sits at the top-end corner
        // of the toolbar.
        qBadgeView.setBadgeTextSize(9, true);
        qBadgeView.setGravityOffset(10, 22, true);
        qBadgeView.bindTarget(binding.topToolbar)
                .setBadgePadding(6, true)
                .setShowShadow(false)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });

        viewModel.msgSingleLiveEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                KLog.d("消息："+integer);
                // Replaces the badge count each time the view model posts a new message count.
                qBadgeView.setBadgeNumber(integer);
            }
        });

    }

    private void loadUserInfoEx() {
        // Fetches profile details for the view model's mUserId. When the result is null, the
        // gender, age and address views are left unchanged.
        TelegramManager.getTelegramManager().getUserInfoEx(getContext(), viewModel.mUserId, new TgResultBlock<UserMyInfo>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                if (obj != null) {
                    // Gender 0 selects the man icon, and any other value selects the woman icon.
                    binding.sexTagIv.setImageResource(obj.gender == 0 ? R.mipmap.nearby_man : R.mipmap.nearby_women);
                    binding.userAgeStr.setText(String.format(getString(R.string.age_year_old), Common.getAgeByBirth(obj.birth)));
                    binding.userAddressStr.setText(obj.getAddress());
                }

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /*接收从上次界面传递过来的数据*/
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // The arguments must reach the view model before loadUserInfoEx reads viewModel.mUserId.
        viewModel.setData(bundle);

        loadUserInfoEx();

    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_album;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
