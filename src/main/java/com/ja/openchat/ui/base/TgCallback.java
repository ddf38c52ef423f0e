/*
 * Chat-core callback base that keeps a Context only to show the request-error toast on timeout;
 * each subclass still writes onResult.
 */
package com.ja.openchat.ui.base;

import android.content.Context;

import com.ja.openchat.R;
import com.zy.openchat.core.manager.TgResultBlock;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/** A chat-core callback whose timeout shows the request-error toast. */
public abstract class TgCallback<T> implements TgResultBlock<T> {
    /**
     * Used only for string lookup in onTimeout.
     */
    private final Context context;

    protected TgCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onTimeout(Map<String, Object> request) {
        ToastUtils.showShort(context.getString(R.string.request_error));
    }
}
