/*
 * Static wrapper over the HttpClient singleton. init sets the application and base URL, and
 * initToken sets the token; both are stored before any request is made. Each request method builds
 * a GET or POST with a path, a tag and parameters, then runs it with the caller's callback. The
 * tag given to a request is the key that cancel(tag) uses to stop it.
 */
package com.ja.openchat.http;

import android.app.Application;

import com.lzy.okgo.callback.AbsCallback;
import com.zy.openchat.core.model.user.UserInfo;

import java.io.File;
import java.util.List;

public class HttpUtil {

    // 初始化相关
    public static void init(Application app, String baseUrl) {
        HttpClient.getInstance().init(app, baseUrl);
    }

    public static void initToken(String token) {
        HttpClient.getInstance().setToken(token);
    }

    // 取消
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void getMiddleMenuInfo(String tag, AbsCallback callback) {
        // This path starts with a slash, unlike the paths used by the other request methods.
        HttpClient.getInstance().get("/api/get_custom_page_list", tag).execute(callback);
    }


    /**
     * 发送举报信息
     * @param reason //举报原因
     * @param complaintedId //被举报人id
     * @param callback
     */
    public static void sendReport(String reason,String userName, long complaintedId, AbsCallback callback) {
        // The path starts with a port, so the final address depends on how HttpClient joins it to
        // the base URL. The reporter's id and name are read from UserInfo.getUserInfo() when the
        // call is made. The fixed tag means cancel("send_complaint") stops this request.
        HttpClient.getInstance().post(":7070/api/complaint/report", "send_complaint")
                .params("complaintId", UserInfo.getUserInfo().id)
                .params("complaintName", UserInfo.getUserInfo().username) //投诉人名字
                .params("complaintedId", complaintedId) //被举报人的id
                .params("complaintedName", userName)//被举报人的名字
                .params("reason", reason) //举报原因
                .execute(callback);
    }

    public static void postFile(List<File> fileList, String tag, HttpCallback callback) {
        // Every file in the list is sent under the same "file" key.
        HttpClient.getInstance().post("storage/upload", tag).addFileParams("file", fileList).execute(callback);
    }

// 我的朋友圈分页
    public static void getMyPages4(String uid,int page,String tag, HttpCallback callback) {
        // getPage attaches the page number, and noSeeStatus is always sent as 4.
        HttpClient.getInstance().getPage("publishs/getPublishsByUserId", tag, page).params("userId", uid).params("noSeeStatus", 4).execute(callback);
    }


 ///获取eid获取发布内容
    public static void getPublishsById(String uid,String eid, String tag, HttpCallback callback) {
        HttpClient.getInstance().get("publishs/getPublishsById", tag).params("checkUserId", uid).params("id", eid).execute(callback);
    }

    //发布评论
    public static void addPublishComments(String uid, String userName, String eid, String comment, String commentPic, HttpCallback callback) {
        // The tag is fixed to "DYNAMIC", so cancel("DYNAMIC") also stops any other request that
        // shares that tag.
        HttpClient.getInstance().post("publishComments/addPublishComments", "DYNAMIC").
                params("publishId", eid)
                .params("comment", comment).params("userId", uid).
                        params("userName", userName).
                        params("commentPic", commentPic).
                execute(callback);
    }

}
