// Stand-in for the OkGo HTTP library: a request builder with parameters and headers, executed
// through OkGo.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public abstract class Request<R extends Request<R>> {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    protected Request(String url, Object tag) {
        this.url = url;
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder builder();

    /**
     * The callback gets only convertResponse and onSuccess or onError here; OkGo also calls
     * onStart first and onFinish last.
     */
    public <T> void execute(AbsCallback<T> callback) {
        OkGo.getInstance().enqueue(builder().headers(headers.build()).tag(tag).build(), callback);
    }
}
