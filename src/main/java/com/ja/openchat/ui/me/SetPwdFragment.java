/*
 * Sets or changes the account password through TelegramManager.setPassword. The "hasPassword"
 * argument chooses the title and whether the old-password field is shown. The save button checks
 * the fields locally; save then sends the request, and its callback either finishes the host
 * activity on success or shows the server's error.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.views.TopNavigationBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** Sets a password, or changes it when the "hasPassword" argument is true. */
public class SetPwdFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_set_pwd, container, false);
        // Missing arguments count as having no password, so the screen is in set mode.
        boolean hasPassword = getArguments() != null && getArguments().getBoolean("hasPassword");
        ((TopNavigationBar) root.findViewById(R.id.me_title_bar)).setTitle(getString(hasPassword ? R.string.me_change_pwd : R.string.me_set_pwd));
        EditText oldPwd = root.findViewById(R.id.et_old_pwd);
        EditText newPwd = root.findViewById(R.id.et_new_pwd);
        EditText confirm = root.findViewById(R.id.et_confirm_pwd);
        oldPwd.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.tv_save_pwd).setOnClickListener(v -> {
            String pwd = newPwd.getText().toString();
            // The new password must not be empty, and in change mode neither may the old one. No
            // length or strength rule is applied here.
            if (pwd.isEmpty() || (hasPassword && oldPwd.getText().length() == 0)) {
                ToastUtils.showShort(getString(R.string.me_pwd_empty));
            } else if (!pwd.equals(confirm.getText().toString())) {
                ToastUtils.showShort(getString(R.string.me_pwd_not_same));
            } else {
                // In set mode the old password is sent as the empty string.
                save(hasPassword ? oldPwd.getText().toString() : "", pwd);
            }
        });
        return root;
    }

    private void save(String oldPwd, String newPwd) {
        TelegramManager.getTelegramManager().setPassword(requireContext(), oldPwd, newPwd, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // The reply may arrive after the fragment has gone, so isAdded guards getString
                // and the toast.
                if (!isAdded()) return;
                if (obj != null && obj.ok) {
                    ToastUtils.showShort(getString(R.string.me_success));
                    if (getActivity() != null) getActivity().finish();
                } else {
                    // Shows the server's errString when there is one. A null response or a null
                    // errString falls back to request_error.
                    ToastUtils.showShort(obj != null && obj.errString != null ? obj.errString : getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isAdded()) ToastUtils.showShort(getString(R.string.request_error));
            }
        });
    }
}
