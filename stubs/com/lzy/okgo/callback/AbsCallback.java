// Stand-in for the OkGo HTTP library: a call's callback; convertResponse runs on the network
// thread, onSuccess / onError on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * No onStart or onFinish is ever called here, unlike OkGo, whose callbacks get both around
     * each request.
     */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
