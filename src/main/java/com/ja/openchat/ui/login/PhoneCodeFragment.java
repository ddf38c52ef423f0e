/*
 * Verification code screen that passes its arguments to the view model and starts the resend
 * countdown at once. It opens the keyboard on the code field and sends the finished code to
 * viewModel.check. The resend button follows the view model's timer text.
 */
package com.ja.openchat.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPhoneCodeBinding;
import com.ja.openchat.viewmodels.PhoneCodeViewModel;
import com.zy.openchat.util.KeyboardHelper;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PhoneCodeFragment extends BaseFragment<FragmentPhoneCodeBinding, PhoneCodeViewModel> {

    /**
     * Read in initParam and passed to the view model in initData.
     */
    private Bundle arguments;

    @Override
    public void initParam() {
        arguments = getArguments();
    }

    @Override
    public void initView() {
        super.initView();
        // getEdit may return null, so the keyboard is opened only when the inner edit field
        // exists.
        if (binding.verPhoneCode.getEdit() != null) {
            KeyboardHelper.openKeyBoard(getContext(), binding.verPhoneCode.getEdit());
        }

        binding.verPhoneCode.setOnInputFinishListener(text -> viewModel.check(text));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvCode.setText(s);
                // The button is enabled and black only when its text equals resend_verify_code
                // exactly; countdown text disables it and turns it gray.
                if (getString(R.string.resend_verify_code).equals(s)) {
                    binding.tvCode.setEnabled(true);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.black));
                } else {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.gray1));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setData(arguments);
        // Runs after setData, so the view model already holds the arguments when the countdown
        // begins.
        viewModel.startCountDown();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_phone_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
