/*
 * Shows the user's contacts as an alphabetical list grouped under letter headers, with a search
 * row on top and a side index bar for jumping to a letter. reloadContacts rebuilds sectionList,
 * the list the adapter reads, from the contacts held in TelegramManager's data. It sorts them by
 * pinyin name, buckets them by first letter and flattens the buckets into header rows and contact
 * rows. The side bar and item clicks both index into sectionList, and event-bus contact events
 * either redraw the rows or call reloadContacts again. Tapping a contact requests a private chat
 * and opens it.
 */
package com.ja.openchat.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentContactListBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.search.PublicSearchFragment;
import com.ja.openchat.viewmodels.ContactListViewModel;
import com.ja.openchat.views.SideIndexBar;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactListFragment extends BaseFragment<FragmentContactListBinding, ContactListViewModel> {

    /**
     * Created in initView. reloadContacts and onTgEvent call notifyDataSetChanged on it, so both
     * need initView to have run first.
     */
    public ContactListAdapter contactListAdapter;
    /**
     * Passed to the adapter by reference. reloadContacts clears and refills this same list rather
     * than replacing it, so the adapter always sees the current rows.
     */
    private List<Section>sectionList=new ArrayList<>();
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载contactListLayout
        return R.layout.fragment_contact_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected boolean isHaveEventBus(){
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        //初始化QuickAdapter，他的作用就是快速写上adapter,无需从ViewHolder开始一步步写。
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Contact rows and section-header rows use separate layouts.
        contactListAdapter =new ContactListAdapter(R.layout.adapter_contact_list,R.layout.adapter_section_contact_list,sectionList);
        binding.recyclerView.setAdapter(contactListAdapter);

        View view = getLayoutInflater().inflate(R.layout.header_contact_view, binding.recyclerView, false);
        view.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出搜索框
                startContainerActivity(PublicSearchFragment.class.getCanonicalName());
            }
        });
        // The header takes the first adapter position, which is why the side index adds
        // getHeaderLayoutCount when it scrolls.
        contactListAdapter.addHeaderView(view);




        // The list is first filled from contacts already held, before a sync is requested.
        // Contact-update events handled in onTgEvent rebuild it later.
        reloadContacts();
        TelegramManager.getTelegramManager().syncMyContacts();
        // Finds the header whose title equals the first character of the chosen index. For
        // example, picking "M" with headers at rows 0 (A) and 5 (M) and one header view scrolls to
        // adapter position 6. If no section matches, nothing scrolls.
        binding.slide.setOnIndexChangedListener((index, position) -> {
            for (int i=0;i<sectionList.size();i++){
                if(sectionList.get(i).isHeader()){
                    SectionInfo sectionInfo =(SectionInfo)sectionList.get(i).getObject();
                    if(sectionInfo.title.equals(String.valueOf(index.charAt(0)))){
                        binding.recyclerView.scrollToPosition(i + contactListAdapter.getHeaderLayoutCount());
                        break;
                    }
                }

            }
        });
        binding.slide.setOverlayTextView(binding.tvIndicate);

        contactListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Header rows hold a SectionInfo and fail the instanceof check, so only contact
                // rows open a chat.
                if(sectionList!=null&&sectionList.size()>0&&position>=0&&position<sectionList.size()){
                    Object o =sectionList.get(position).getObject();
                    if(o instanceof UserInfo){
                        UserInfo userInfo =(UserInfo)o;
                        TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                                if(chatInfo!=null){
                                    ChatActivity.startActivity(getContext(),chatInfo);
                                }

                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {

                            }
                        });
                    }
                }
            }
        });

    }

    public void reloadContacts(){
        sectionList.clear();
        List<UserInfo>myContacts = TelegramManager.getTelegramManager().getTgData().getMyContacts();
        // Lists with zero or one entry are left unsorted.
        if(myContacts.size()>1){
            Collections.sort(myContacts, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo o1, UserInfo o2) {
                    // Contacts without a pinyin name sort after all others and equal to each other.
                    if(!StringUtils.isEmpty(o1.displayName_full_py)&&!StringUtils.isEmpty(o2.displayName_full_py))
                        return o1.displayName_full_py.compareTo(o2.displayName_full_py);
                    else{
                        return Boolean.compare(StringUtils.isEmpty(o1.displayName_full_py), StringUtils.isEmpty(o2.displayName_full_py));
                    }
                }
            });
        }

        // An empty bucket is made for every index key so that lookups by a valid key return a
        // list. Contacts whose first letter has no bucket, or that lack a pinyin name, go to "#",
        // so the key list must contain "#".
        Map<String,List<UserInfo>>contactMap =new HashMap<>();
        for (String key:SideIndexBar.DEFAULT_INDEX_ITEMS_1){
            contactMap.put(key,new ArrayList<>());
        }
        // A pinyin name "li" goes to the L bucket. A name starting with a digit goes to "#" unless
        // that digit is itself an index key. Because myContacts is already sorted, each bucket
        // keeps that order.
        for (UserInfo userInfo:myContacts){
            if(!StringUtils.isEmpty(userInfo.displayName_full_py)){
                if(contactMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0)))!=null){
                    contactMap.get(String.valueOf(userInfo.displayName_full_py.toUpperCase().charAt(0))).add(userInfo);
                }else{
                    contactMap.get("#").add(userInfo);
                }

            }else{
                contactMap.get("#").add(userInfo);
            }

        }

        // Sections follow the order of DEFAULT_INDEX_ITEMS_1, each header row followed by its
        // contacts. Empty buckets produce no header.
        for (String key:SideIndexBar.DEFAULT_INDEX_ITEMS_1){
            if(contactMap.get(key).size()>0){
                sectionList.add(new Section(true,new SectionInfo(key)));
                for (UserInfo userInfo:contactMap.get(key)){
                    sectionList.add(new Section(false,userInfo));
                }
            }

        }
        contactListAdapter.notifyDataSetChanged();
    }


    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            // A photo change alters neither membership nor order, so redrawing the rows is enough.
            case EUser_Td_Contact_Photo_Ok://联系人头像更新
            {
                //刷新列表
                contactListAdapter.notifyDataSetChanged();
            }
            break;
            case EUser_Td_UpdateContactInfo://联系人更新
            {
                //刷新联系人
                reloadContacts();
            }
            break;
            case EUser_Td_AddNewContactInfo:{
                //新增联系人
                UserInfo new_mbs_user = (UserInfo) tg_event.data;
                // Only new users flagged is_contact rebuild the list. Other new users are ignored
                // here.
                if(new_mbs_user.is_contact){
                    reloadContacts();
                }
            }
            break;
            default:
                break;
        }
    }

}
