/*
 * The launcher screen. It wires SplashViewModel to this activity and its intent, subscribes the
 * view model to EventBus events, and asks the chat core to post its start state again. It then
 * waits for privacy consent, which is stored once in SPUtils' default file, before letting the
 * view model decide where to go.
 */
package com.ja.openchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivitySplashBinding;
import com.ja.openchat.viewmodels.SplashViewModel;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;

import org.greenrobot.eventbus.EventBus;

import me.goldze.mvvmhabit.base.BaseActivity;

/** The launcher screen: asks for the privacy agreement once, then lets SplashViewModel pick login or main. */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {
    /**
     * Preference key; a missing value reads as false, so a first launch always shows the dialog.
     */
    private static final String KEY_PRIVACY_OK = "privacy_ok";

    public static void start(Context context) {
        // The two flags clear the whole task, so the splash becomes the only screen, for example
        // when the app returns to its start.
        context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        // The binding variable that the base class fills with the view model.
        return BR.viewModel;
    }

    @Override
    public SplashViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SplashViewModel.class);
    }

    @Override
    public void initData() {
        // The activity and intent are set before the view model is subscribed, so any event
        // handler already has them.
        viewModel.setActivty(this);
        viewModel.setIntent(getIntent());
        EventBus.getDefault().register(viewModel);
        // The core may have posted its start state before this screen existed: ask for it again.
        TelegramManager.getTelegramManager().postAuthState();
        // The view model is subscribed before postAuthState, so it can receive the re-posted
        // state.
        if (SPUtils.getInstance().getBoolean(KEY_PRIVACY_OK)) {
            onPrivacyOk();
        } else {
            new XPopup.Builder(this).asConfirm(getString(R.string.privacy_dialog_title), getString(R.string.privacy_dialog_content),
                    getString(R.string.privacy_disagree), getString(R.string.privacy_agree), () -> {
                        SPUtils.getInstance().put(KEY_PRIVACY_OK, true);
                        onPrivacyOk();
                    }, this::finish, false).show();
        }
    }

    private void onPrivacyOk() {
        // Set before checkToJump, so the view model sees consent during that call.
        viewModel.isPricayOk = true;
        viewModel.checkToJump();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initData, removing the subscription before the screen goes
        // away.
        EventBus.getDefault().unregister(viewModel);
        super.onDestroy();
    }
}
