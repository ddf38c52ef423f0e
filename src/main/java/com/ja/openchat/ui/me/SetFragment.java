/*
 * Settings list bound to SetViewModel. Log out is handed to the view model, and the move to the
 * sign-in screen happens only when an EUser_Td_Input_Phone TgEvent arrives on the main thread.
 */
package com.ja.openchat.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetBinding;
import com.ja.openchat.ui.login.LoginActivity;
import com.ja.openchat.viewmodels.SetViewModel;
import com.zy.openchat.core.manager.TgEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.goldze.mvvmhabit.base.BaseFragment;

/** Settings: each row opens its screen; log out returns to the sign-in screen. */
public class SetFragment extends BaseFragment<FragmentSetBinding, SetViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Override
    public void initView() {
        binding.tvLogout.setOnClickListener(v -> viewModel.logout());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the settings data on every resume, not only on first creation.
        viewModel.requestInfoData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent event) {
        // Other event types are ignored. A detached fragment skips the jump, because the intent
        // needs an activity.
        if (event.event == TgEvent.EventType.EUser_Td_Input_Phone && getActivity() != null) {
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing back on the
            // login screen can't return to settings.
            startActivity(new Intent(getActivity(), LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
