/*
 * Shows one page of a follow list, with its type and user id passed as arguments. Each page shares
 * a MyFollowPagerGroupViewModel scoped to the host activity, so every page in that activity uses
 * the same instance. Loading starts with an automatic refresh once the arguments are handed over.
 * Load-more stays off until the view model enables it.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMyFollowBinding;
import com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel;
import com.ja.openchat.viewmodels.MyFollowViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class MyFollowFragment extends BaseFragment<FragmentMyFollowBinding, MyFollowViewModel> {

    /**
     * Stores type and userId in the arguments bundle, and initData later reads them back.
     */
    public static MyFollowFragment newInstance(int type, long userId) {
        MyFollowFragment fragment = new MyFollowFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MyFollowFragment() {
    }

    @Override
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);
    }

    /*接收从上次界面传递过来的数据*/
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without "type" yields 0 from getInt.
            int type = bundle.getInt("type");
            viewModel.setType(type);
            viewModel.setData(bundle);
        }

        // Scoped to the activity, not this fragment, so every follow page in the same activity
        // gets the same instance.
        final MyFollowPagerGroupViewModel vm = ViewModelProviders.of(getActivity()).get(MyFollowPagerGroupViewModel.class);

        viewModel.setVm(vm);
        viewModel.setActivity(getActivity());

        // Runs even when there are no arguments, in which case setType and setData were never
        // called.
        binding.refreshLayout.autoRefresh();
    }

    public void doSearch() {
        viewModel.doSearch();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, o -> {
            binding.refreshLayout.finishRefresh();
        });

        viewModel.uc.finishLoadmore.observe(this, o -> {
            binding.refreshLayout.finishLoadMore();
        });

        viewModel.uc.enableFinishLoadmore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                KLog.d("enableFinishLoadmore=="+aBoolean);
                binding.refreshLayout.setEnableLoadMore(aBoolean);
            }
        });

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_follow;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
