/*
 * Shows the phone's address book matched against the chat service. Until a match list exists it
 * shows an upload prompt; after that it shows a sectioned list with a side letter index and a
 * search box. The upload button checks READ_CONTACTS and either calls the view model's
 * uploadContacts or asks for the permission, and a granted result calls the same method. Each
 * change to matchedUsers and each keystroke in the search box goes through show, which refills
 * sectionList in place from the view model's sections for the current text.
 */
package com.ja.openchat.ui.contact;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMobileContactHomeBinding;
import com.ja.openchat.viewmodels.MobileContactViewModel;
import com.ja.openchat.views.AfterTextWatcher;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/** Address-book tab: the upload prompt until the phone's contacts are uploaded, then the matched users. */
public class MobileContactFragment extends BaseFragment<FragmentMobileContactHomeBinding, MobileContactViewModel> {
    /**
     * The adapter is built over this same list instance, so it must only be cleared and refilled,
     * never reassigned. The index listener reads it by position, so its order is the row order.
     */
    private final List<Section> sectionList = new ArrayList<>();
    private ContactListAdapter adapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mobile_contact_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContactListAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(adapter);
        // The side index reports a letter. The loop scrolls to the first header whose SectionInfo
        // title equals it. If no header matches, the list doesn't move.
        binding.slide.setOnIndexChangedListener((index, position) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                // The isHeader test runs first, so the SectionInfo cast is only applied to header
                // rows.
                if (sectionList.get(i).isHeader() && ((SectionInfo) sectionList.get(i).getObject()).title.equals(index)) {
                    binding.recyclerView.scrollToPosition(i);
                    break;
                }
            }
        });
        binding.uploadContact.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                viewModel.uploadContacts();
            } else {
                // Request code 1 must match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
        });
        // Every keystroke rebuilds the whole list through show.
        binding.etSearch.addTextChangedListener((AfterTextWatcher) s -> show());
    }

    @Override
    public void initViewObservable() {
        viewModel.matchedUsers.observe(getViewLifecycleOwner(), users -> show());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied request, or a cancelled one with empty grantResults, does nothing, and the
        // upload prompt stays visible.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.uploadContacts();
        }
    }

    private void show() {
        // "Uploaded" means only that the LiveData holds a value. An empty list still counts, so it
        // shows the matched layout with no rows.
        boolean uploaded = viewModel.matchedUsers.getValue() != null;
        binding.layoutUploadContact.setVisibility(uploaded ? View.GONE : View.VISIBLE);
        binding.layoutAlreadyUploadContact.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        binding.etSearch.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        sectionList.clear();
        // The search text is passed untrimmed, and the view model decides how to filter with it.
        sectionList.addAll(viewModel.sections(String.valueOf(binding.etSearch.getText())));
        adapter.notifyDataSetChanged();
    }
}
