// Stand-in for the OkGo HTTP library: GET with the parameters in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest extends Request<GetRequest> {
    public GetRequest(String url, Object tag) {
        super(url, tag);
    }

    @Override
    protected okhttp3.Request.Builder builder() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        params.forEach(u::addQueryParameter);
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
