/*
 * Password login screen that toggles the password's visibility, shows or hides the switch to phone
 * login, and takes a country choice from a result. Its view model is built through the app's
 * factory because it needs constructor arguments. On back it clears the manager's current data
 * only when phone code login is off or the pre-login config is missing. That is the case in which
 * LoginActivity has finished itself, leaving this screen as the entry point.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginPasswordBinding;
import com.ja.openchat.viewmodels.LoginViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class LoginByPasswordFragment extends BaseFragment<FragmentLoginPasswordBinding, LoginViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginViewModel initViewModel() {
        //ViewModel使用了带参的构造函数,需要使用工厂方法来创建
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Sets the version label to a fixed text instead of reading it from the package.
        binding.versionStr.setText("varsion 1.0");

        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reads the LiveData's current value rather than the argument; true shows the
                // password as plain text with the visible icon, false masks it with the hidden
                // icon.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.ivSwichPasswrod.setImageResource(R.drawable.setting_pwd_visible);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                } else {
                    binding.ivSwichPasswrod.setImageResource(R.drawable.setting_pwd_invisble);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });

        viewModel.uc.showLoginByPhoneEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows the phone login link; false uses GONE, so the link also gives up its
                // space in the layout.
                if (viewModel.uc.showLoginByPhoneEvent.getValue()) {
                    binding.tvLoginByPhone.setVisibility(View.VISIBLE);
                }else{
                    binding.tvLoginByPhone.setVisibility(View.GONE);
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

    @Override
    public boolean isBackPressed() {
        // clearData runs before the base class decides whether to consume the back press, so it
        // happens whatever that result is.
        clearData();
        return super.isBackPressed();
    }

    public void clearData() {
        AppConfigInfo info = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // Uses the same test as LoginActivity.initData. When it holds, no phone login screen
        // remains below this one, so leaving here discards the data; otherwise LoginActivity
        // clears it on its own back press.
        if (info == null || !info.phone_code_login) {
            TelegramManager.getTelegramManager().cleanCurrentData();
        }
    }

}
