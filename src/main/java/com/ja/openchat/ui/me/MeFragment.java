/*
 * Me tab: inflates fragment_me and exposes MeViewModel to the layout as the viewModel binding
 * variable.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMeBinding;
import com.ja.openchat.viewmodels.MeViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/** The me tab. */
public class MeFragment extends BaseFragment<FragmentMeBinding, MeViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refreshUser();
    }
}
