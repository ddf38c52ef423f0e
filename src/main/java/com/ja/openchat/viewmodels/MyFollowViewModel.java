/*
 * Pages a user list from the HTTP endpoint into a UserListAdapter. The host must call setType,
 * setData, setVm and setActivity before any load, because load reads type, userId and
 * vm.searchKey, and doSearch hides the keyboard through activity. Refresh and a new search ask for
 * page 1, while load more asks for the page after the last one that loaded. page moves forward
 * only on a successful reply.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ja.openchat.R;
import com.ja.openchat.data.PageResult;
import com.ja.openchat.http.HttpCallback;
import com.ja.openchat.http.HttpClient;
import com.ja.openchat.ui.me.UserListAdapter;
import com.lzy.okgo.model.Response;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** A user's follows (type 0) or fans (type 1) by page, filtered by the group's search text. */
public class MyFollowViewModel extends BaseViewModel {
    public final UserListAdapter adapter = new UserListAdapter(false);
    public final ObservableField<String> title = new ObservableField<>();
    public final MyAlbumViewModel.UIChangeObservable uc = new MyAlbumViewModel.UIChangeObservable();
    private int type;
    private long userId;
    /**
     * The last page that loaded successfully. Load more asks for page + 1, so after a failed
     * request the same page is asked for again.
     */
    private int page;
    private MyFollowPagerGroupViewModel vm;
    private FragmentActivity activity;

    public BindingCommand onRefreshCommand = new BindingCommand(() -> load(1));
    public BindingCommand onLoadMoreCommand = new BindingCommand(() -> load(page + 1));

    public MyFollowViewModel(@NonNull Application application) {
        super(application);
    }

    public void setType(int type) {
        this.type = type;
        // type indexes follow_titles, so it must lie within that array.
        title.set(getApplication().getResources().getStringArray(R.array.follow_titles)[type]);
    }

    public void setData(Bundle bundle) {
        userId = bundle.getLong("userId");
    }

    public void setVm(MyFollowPagerGroupViewModel vm) {
        this.vm = vm;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void doSearch() {
        KeyboardUtils.hideSoftInput(activity);
        load(1);
    }

    private void load(int p) {
        HttpClient.getInstance().getPage("follows/getFollowList", "follow", p).params("userId", userId).params("type", type)
                .params("keyword", vm.searchKey.getValue()).execute(new HttpCallback<PageResult<UserInfo>>() {
            @Override
            public void onSuccess(Response<PageResult<UserInfo>> response) {
                // Page p is reported as ended before the reply code is checked, so this runs on
                // every reply, including one the server rejects.
                uc.loaded(p);
                PageResult<UserInfo> r = response.body();
                if (r.code != 0) {
                    ToastUtils.showShort(r.msg);
                    return;
                }
                page = p;
                // Page 1 replaces the rows, which covers both refresh and a new keyword. Later
                // pages append.
                if (p == 1) adapter.setList(r.data.list);
                else adapter.addData(r.data.list);
                // True while fewer rows are shown than the server's total. For example, 20 rows
                // shown of 45 gives true, and 45 of 45 gives false.
                uc.enableFinishLoadmore.setValue(adapter.getData().size() < r.data.total);
            }

            @Override
            public void onError(Response<PageResult<UserInfo>> response) {
                // A failed request leaves page and the rows unchanged.
                uc.loaded(p);
                ToastUtils.showShort(getApplication().getString(R.string.request_error));
            }
        });
    }
}
