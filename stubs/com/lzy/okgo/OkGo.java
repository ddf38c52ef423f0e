// Stand-in for the OkGo HTTP library: one OkHttp client; calls run on OkHttp's threads, callbacks
// come on the main thread, calls can be cancelled by tag.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) cancelIfTagged(call, tag);
        for (Call call : client.dispatcher().runningCalls()) cancelIfTagged(call, tag);
    }

    private static void cancelIfTagged(Call call, Object tag) {
        if (tag != null && tag.equals(call.request().tag())) call.cancel();
    }

    /** The body is converted on OkHttp's thread; a cancelled call gets no callback. */
    public <T> void enqueue(Request request, AbsCallback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(call, () -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response r = raw) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    T body = callback.convertResponse(r);
                    post(call, () -> callback.onSuccess(new Response<>(body, null)));
                } catch (Throwable t) {
                    post(call, () -> callback.onError(new Response<>(null, t)));
                }
            }
        });
    }

    private static void post(Call call, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled()) r.run();
        });
    }
}
