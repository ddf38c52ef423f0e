/*
 * Shows a nearby list loaded by pull-to-refresh, with load-more off until the view model turns it
 * on. Before the first load it checks the fine-location permission. If the permission is missing,
 * it requests it with code 1 and defers the refresh to the permission result.
 */
package com.ja.openchat.ui.me;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentNearbyBinding;
import com.ja.openchat.viewmodels.NearbyViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class NearbyFragment extends BaseFragment<FragmentNearbyBinding, NearbyViewModel> {

    public NearbyFragment() {
    }

    @Override
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Hands the activity to the view model before any refresh can start.
        viewModel.setContext(getActivity());
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returning here skips autoRefresh, so the first load waits for
            // onRequestPermissionsResult with code 1.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granted, the refresh loads; refused, it shows that there is no location.
        if (requestCode == 1) binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, o -> {
            binding.refreshLayout.finishRefresh();
        });

        viewModel.uc.finishLoadmore.observe(this, o -> {
            binding.refreshLayout.finishLoadMore();
        });

        // The view model's enableFinishLoadmore events switch load-more on and off.
        viewModel.uc.enableFinishLoadmore.observe(this, aBoolean -> binding.refreshLayout.setEnableLoadMore(aBoolean));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_nearby;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
