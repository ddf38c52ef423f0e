/*
 * Loads one user's posts page by page into the adapter it owns. Results go out through events: the
 * end of a refresh or load-more, whether more pages remain, error messages, and a count of
 * comments by others.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ja.openchat.R;
import com.ja.openchat.data.PageResult;
import com.ja.openchat.data.PublishInfo;
import com.ja.openchat.http.HttpCallback;
import com.ja.openchat.http.HttpUtil;
import com.ja.openchat.ui.me.AlbumPostAdapter;
import com.lzy.okgo.model.Response;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/** A user's posts by page (the signed-in user's unless the arguments name "userId"). */
public class MyAlbumViewModel extends BaseViewModel {
    /**
     * Set by setData, which has to run before the refresh and load-more commands so they ask for
     * the right user.
     */
    public long mUserId;
    public final AlbumPostAdapter adapter = new AlbumPostAdapter();
    public final SingleLiveEvent<String> showDialogSingleLiveEvent = new SingleLiveEvent<>();
    /** Comments by others on the posts loaded. */
    public final SingleLiveEvent<Integer> msgSingleLiveEvent = new SingleLiveEvent<>();
    public final UIChangeObservable uc = new UIChangeObservable();
    /**
     * The last page loaded successfully; 0 before the first one.
     */
    private int page;

    public BindingCommand onRefreshCommand = new BindingCommand(() -> load(1));
    public BindingCommand onLoadMoreCommand = new BindingCommand(() -> load(page + 1));

    /** A paged list's refresh / load-more events (the follow and nearby lists use them too). */
    public static class UIChangeObservable {
        public final SingleLiveEvent<Void> finishRefreshing = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishLoadmore = new SingleLiveEvent<>();
        public final SingleLiveEvent<Boolean> enableFinishLoadmore = new SingleLiveEvent<>();

        /**
         * Page 1 ends the refresh indicator; any other page ends load-more.
         */
        void loaded(int page) {
            (page == 1 ? finishRefreshing : finishLoadmore).call();
        }
    }

    public MyAlbumViewModel(@NonNull Application application) {
        super(application);
    }

    public void setData(Bundle bundle) {
        mUserId = bundle != null && bundle.containsKey("userId") ? bundle.getLong("userId") : UserInfo.getUserInfo().id;
        load(1);
    }

    private void load(int p) {
        // Both callbacks call uc.loaded first, so the refresh or load-more indicator always stops,
        // whatever the outcome.
        HttpUtil.getMyPages4(String.valueOf(mUserId), p, "album", new HttpCallback<PageResult<PublishInfo>>() {
            @Override
            public void onSuccess(Response<PageResult<PublishInfo>> response) {
                uc.loaded(p);
                PageResult<PublishInfo> r = response.body();
                if (r.code != 0) {
                    showDialogSingleLiveEvent.setValue(r.msg);
                    return;
                }
                // page moves only on success, so a failed or rejected load-more asks for the same
                // next page again.
                page = p;
                if (p == 1) adapter.setList(r.data.list);
                else adapter.addData(r.data.list);
                // True while the adapter holds fewer posts than total. For example, with 25 in
                // total and 10 per page, it stays true after 10 and 20 and turns false at 25.
                uc.enableFinishLoadmore.setValue(adapter.getData().size() < r.data.total);
                msgSingleLiveEvent.setValue(othersComments());
            }

            @Override
            public void onError(Response<PageResult<PublishInfo>> response) {
                uc.loaded(p);
                showDialogSingleLiveEvent.setValue(getApplication().getString(R.string.request_error));
            }
        });
    }

    /**
     * Counts over every post loaded so far, not just the last page, and compares each comment's
     * userId as a string with mUserId.
     */
    private int othersComments() {
        int n = 0;
        for (PublishInfo post : adapter.getData()) {
            for (PublishInfo.Comment c : post.comments) if (!String.valueOf(mUserId).equals(c.userId)) n++;
        }
        return n;
    }
}
