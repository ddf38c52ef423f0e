/*
 * Phone login screen that shows the verification code countdown and links to the agreements and to
 * password login. When it starts, it opens password login and closes itself if the stored
 * pre-login config is absent or has phone code login off. The view model drives the code button
 * through timerEvent. It also receives the country chosen in a result with request code 1.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginByPhoneBinding;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;

public class LoginActivity extends BaseActivity<FragmentLoginByPhoneBinding, LoginByPhoneViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_login_by_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginByPhoneViewModel initViewModel() {
        return ViewModelProviders.of(this).get(LoginByPhoneViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The button is enabled, in the login colour, only when its text equals the verify_code
        // string exactly; any other text, such as a countdown value, disables it and shows it in
        // the hint colour.
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvCode.setText(s);
                if (getString(R.string.verify_code).equals(s)) {
                    binding.tvCode.setEnabled(true);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.login_btn_bg_color));
                } else {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.color_text_hint));
                }
            }
        });
    }

    @Override
    public void initData() {
        AppConfigInfo info = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // A null config counts the same as phone login being off, so with no config the user
        // always lands on password login.
        if (info == null || !info.phone_code_login) {
            startContainerActivity(LoginByPasswordFragment.class.getCanonicalName());
            // finish takes this screen off the stack, so going back from password login does not
            // return to phone login.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the manager's current data after the base class has handled the back press.
        TelegramManager.getTelegramManager().cleanCurrentData();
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

    /**
     * Opens the preview web screen titled with the user services agreement string.
     */
    public void toAgree1(View view) {
        PreviewWebViewActivity.loadUrl(LoginActivity.this, getString(R.string.user_services_agreement), "http://www.baidu.com");
    }
    /**
     * Same as toAgree1, but titled with the privacy policy string.
     */
    public void toAgree2(View view) {
        PreviewWebViewActivity.loadUrl(LoginActivity.this, getString(R.string.privacy_policy), "http://www.baidu.com");
    }

    /** Opens password login over this screen, which stays for the password screen's "login by phone". */
    public void toLoginByPassword(View view) {
        startContainerActivity(LoginByPasswordFragment.class.getCanonicalName());
    }
}
