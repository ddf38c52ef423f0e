/*
 * Builds OkGo GET and POST requests for the app from one base URL kept in a shared instance. init
 * must run before any request, since resolve reads baseUrl. After setToken, every request built
 * from then on carries a "token" header. Page requests add fixed paging parameters.
 */
package com.ja.openchat.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

/** Builds the app's requests against the base URL; a path ":port/..." goes to another port of its host. */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    /**
     * Sent as pageSize on every paged request.
     */
    static final int PAGE_SIZE = 10;
    private HttpUrl baseUrl;
    private String token;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void init(Application app, String baseUrl) {
        this.baseUrl = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void cancel(String tag) {
        // OkGo cancels the requests that carry this tag.
        OkGo.getInstance().cancelTag(tag);
    }

    public GetRequest get(String url, String tag) {
        return withToken(new GetRequest(resolve(url), tag));
    }

    public PostRequest post(String url, String tag) {
        return withToken(new PostRequest(resolve(url), tag));
    }

    public GetRequest getPage(String url, String tag, int page) {
        // Example: page 3 adds the query "page=3&pageSize=10".
        return get(url, tag).params("page", page).params("pageSize", PAGE_SIZE);
    }

    private <R extends Request<R>> R withToken(R request) {
        // The header is applied when the request is built, so changing the token later does not
        // touch requests that already exist.
        return token == null ? request : request.headers("token", token);
    }

    String resolve(String path) {
        if (path.startsWith(":")) {
            int slash = path.indexOf('/');
            return baseUrl.newBuilder().port(Integer.parseInt(path.substring(1, slash)))
                    .encodedPath(path.substring(slash)).build().toString();
        }
        return baseUrl.resolve(path).toString();
    }
}
