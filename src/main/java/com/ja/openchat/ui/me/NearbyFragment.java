package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentNearbyBinding;
import com.ja.openchat.viewmodels.NearbyViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class NearbyFragment extends BaseFragment<FragmentNearbyBinding, NearbyViewModel> {

    public NearbyFragment() {
    }

    @Override
    public void initView() {
        // Load more stays off until the view model enables it.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        viewModel.setContext(getActivity());
        // The context is set first because the refresh started here can immediately use the view
        // model.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, o -> {
            binding.refreshLayout.finishRefresh();
        });

        viewModel.uc.finishLoadmore.observe(this, o -> {
            binding.refreshLayout.finishLoadMore();
        });

        viewModel.uc.enableFinishLoadmore.observe(this, aBoolean -> binding.refreshLayout.setEnableLoadMore(aBoolean));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_nearby;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


}
