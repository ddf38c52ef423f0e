/*
 * Turns an OkGo response body into the value a callback wants. The target type is read from the
 * subclass's type argument, and the text is returned as it is when that type is String.
 */
package com.ja.openchat.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Parses the JSON answer into the subclass's type argument with Gson (raw use: the text). */
public abstract class HttpCallback<T> extends AbsCallback<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // For an anonymous `new HttpCallback<UserInfo>() {...}` this is HttpCallback<UserInfo>, so
        // the type is UserInfo; only the direct superclass's first argument is looked at.
        Type sup = getClass().getGenericSuperclass();
        Type type = sup instanceof ParameterizedType ? ((ParameterizedType) sup).getActualTypeArguments()[0] : String.class;
        // Reads the whole body as text; the body can only be read once.
        String text = response.body().string();
        // With HttpCallback<String> the type equals String.class, so the text skips Gson.
        return type == String.class ? (T) text : new Gson().fromJson(text, type);
    }
}
