/*
 * Shows the signed-in user's QR code screen, with QrCodeModel bound to the layout as viewModel.
 * The header image is filled from UserInfo.getUserInfo once, when the view is set up.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentQrCodeBinding;
import com.ja.openchat.viewmodels.QrCodeModel;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseFragment;

/** The signed-in user's QR code. */
public class QrCodeFragment extends BaseFragment<FragmentQrCodeBinding, QrCodeModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_qr_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        binding.headerImageView.showUser(UserInfo.getUserInfo());
    }
}
