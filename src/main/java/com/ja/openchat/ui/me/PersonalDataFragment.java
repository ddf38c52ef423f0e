/*
 * Edits the signed-in user's profile through PersonalDataViewModel. Gender and birthday are picked
 * in dialogs here and passed to viewModel.save under the keys "gender" and "birth". The photo and
 * country pickers start when the view model fires its pickPhoto and pickCountry events, and their
 * results come back through onActivityResult to setAvatar and setCountry. loadData runs in
 * initData, and the myInfo event refreshes the gender and birth text.
 */
package com.ja.openchat.ui.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPersonalDataBinding;
import com.ja.openchat.viewmodels.PersonalDataViewModel;
import com.ja.openchat.views.ChooseListDialog;
import com.sahooz.library.PickActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseFragment;

/** The signed-in user's profile: avatar, names, bio, country, gender, birthday, QR code. */
public class PersonalDataFragment extends BaseFragment<FragmentPersonalDataBinding, PersonalDataViewModel> {
    /**
     * onActivityResult tells the two pickers apart by these codes, so they must stay distinct.
     */
    private static final int REQUEST_COUNTRY = 1;
    private static final int REQUEST_PHOTO = 2;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_personal_data;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // The saved gender is the tapped position: 0 for the first entry and 1 for the second.
        // myInfo maps it back for display.
        binding.genderBtn.setOnClickListener(v -> ChooseListDialog.showChooseListDialog(requireActivity(),
                Arrays.asList(getString(R.string.me_gender_man), getString(R.string.me_gender_woman)), -1,
                getString(R.string.me_gender), (position, text) -> viewModel.save("gender", position)));
        binding.birthBtn.setOnClickListener(v -> {
            // The picker opens on today's date, not on the saved birthday.
            Calendar c = Calendar.getInstance();
            // Months arrive zero-based, hence m + 1; month index 0 and day 7 give "-01-07" after
            // the four-digit year. Locale.US keeps the digits ASCII whatever the device language.
            new DatePickerDialog(requireActivity(), (p, y, m, d) -> viewModel.save("birth",
                    String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    @Override
    public void initData() {
        viewModel.loadData();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.pickPhoto.observe(getViewLifecycleOwner(), v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO));
        viewModel.uc.pickCountry.observe(getViewLifecycleOwner(), v -> startActivityForResult(
                new Intent(requireActivity(), PickActivity.class), REQUEST_COUNTRY));
        viewModel.uc.myInfo.observe(getViewLifecycleOwner(), info -> {
            // Any gender other than 0 is shown as woman.
            binding.genderText.setText(info.gender == 0 ? R.string.me_gender_man : R.string.me_gender_woman);
            binding.birthText.setText(info.birth);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_COUNTRY) {
            viewModel.setCountry(data.getStringExtra("country"));
        } else if (requestCode == REQUEST_PHOTO && data.getData() != null) {
            viewModel.setAvatar(data.getData());
        }
    }
}
