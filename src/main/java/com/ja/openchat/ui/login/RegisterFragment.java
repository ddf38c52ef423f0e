/*
 * Registration screen with a code countdown button, two password fields each with its own
 * visibility toggle, and a country choice taken from a result. It seeds the view model with the
 * verified phone from the "phone" argument. The view model's events then drive the button's state
 * and each field's masking.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentRegisterBinding;
import com.ja.openchat.viewmodels.RegisterViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, RegisterViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_register;
    }
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Checks getArguments so a fragment opened without arguments passes null instead of
        // throwing; a missing "phone" key also yields null.
        viewModel.setVerifiedPhone(getArguments() == null ? null : getArguments().getString("phone"));
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvCode.setText(s);
                // The button is enabled, in the login colour, only when its text equals
                // verify_code exactly; countdown text disables it and shows it in the hint colour.
                if (getString(R.string.verify_code).equals(s)) {
                    binding.tvCode.setEnabled(true);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.login_btn_bg_color));
                } else {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.color_text_hint));
                }
            }
        });
        //密码开关观察
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows etPassword as plain text with the open eye icon, false masks it; this
                // toggle affects only the first field.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.pwd_openeye);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                } else {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.pwd_closeeye);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
        // Independent toggle for the second field, etPassword1, with the same true/false
        // behaviour.
        viewModel.uc.pSwitchEvent1.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.uc.pSwitchEvent1.getValue()) {
                    binding.ivSwichPasswrod1.setImageResource(R.mipmap.pwd_openeye);
                    binding.etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                } else {
                    binding.ivSwichPasswrod1.setImageResource(R.mipmap.pwd_closeeye);
                    binding.etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with non-null data is handled; a missing "country" extra passes null
        // to setCountry.
        if (requestCode == 1 && data != null) {
            String country = data.getStringExtra("country");
            KLog.d(country);
            viewModel.setCountry(country);
        }
    }
}
