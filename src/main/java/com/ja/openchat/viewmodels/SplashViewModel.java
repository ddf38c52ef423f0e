/*
 * Drives the splash screen: it chooses a reachable server, configures the TDLib client with it,
 * and then routes the user to login or the main screen. Events from TelegramManager arrive in
 * onTgEvent and trigger configuration, the encryption check, or the jump. configTd resolves host
 * names on a background thread, then on the main thread either passes the host list and chosen
 * index to setTdlibParameters or shows a retry dialog that advances to the next server. The
 * activity must be supplied through setActivty before any of this runs, and isPricayOk must be
 * true before checkToJump navigates.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ja.openchat.BuildConfig;
import com.ja.openchat.R;
import com.ja.openchat.api.host.HostManager;
import com.ja.openchat.api.host.util.HostLog;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.login.LoginActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.AuthUserInfo;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashViewModel extends BaseViewModel {

    /**
     * Used as the context for dialogs, TDLib setup and the forwarded launch intent; it must be set
     * before events arrive.
     */
    private Activity activty;
    private Intent intent;
    private ConfirmPopupView mConfirmPopupView;
    private boolean isPopuWaring = false;
    /**
     * The position in BuildConfig.ServerHosts where host resolution starts; it is seeded from
     * TelegramManager.startIndex and advanced by the retry button.
     */
    private int startRetryIndex = 0;//开始尝试的服务器下标
    private final int MAX_RETRY_INDEX = BuildConfig.ServerHosts.length -1;//最大服务器下标
    /**
     * Set by the phone, code and register events, which mean the user still has to authenticate,
     * so the jump goes to LoginActivity instead of MainActivity.
     */
    private boolean isToJumpToLogin = false;
    /**
     * checkToJump can be reached from several connection-state events, so this flag limits
     * navigation to a single time.
     */
    private boolean isJump = false;//避免重复跳转
    public boolean isPricayOk = false;
    public SplashViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Delivered on the main thread, so every handler below can touch views and start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        KLog.i("splashviewModel  tg_event =====  "+tg_event.event);
        switch (tg_event.event) {
            case EUser_To_TdConfig:
                configTd();
                break;
            case EUser_To_Check_Encryption:
                check();
                break;
            case EUser_Td_Connection_State_Changed:
                checkToJump();
                break;
            case EUser_Td_Input_Phone:
            case EUser_Td_Input_Code:
            case EUser_Td_Register:
                isToJumpToLogin = true;
                checkToJump();
                break;
        }
    }

    /**
     * Navigation waits until the privacy step has been accepted and the connection state has moved
     * past Connecting; any later event calls this again, so a skipped call is retried naturally.
     */
    public void checkToJump(){
        if (isJump) return;
        if(!isPricayOk) return;
        if(TelegramManager.getTelegramManager().getTgData().getUserConnectionState() != TelegramManager.GoUserConnectionState.GoUserConnectionState_Connecting){
            isJump = true;
            if(isToJumpToLogin){
                startActivity(LoginActivity.class);
            }else{
                // The splash activity's action, extras and data are forwarded so that a deep link
                // or notification that opened the app reaches MainActivity.
                if(activty.getIntent() != null){
                    MainActivity.start(activty,activty.getIntent().getAction(),activty.getIntent().getExtras(),activty.getIntent().getData());
                }else{
                    MainActivity.start(activty);
                }
            }
            // The splash screen is finished only after a jump, so it stays visible while still
            // connecting.
            finish();
        }
    }


    public void configTd(){
        boolean isSupportDomainRequest = getApplication().getResources().getBoolean(R.bool.is_support_domain_request);
        HostLog.d("configTd " + Log.getStackTraceString(new Throwable()));
        HostLog.d("configTd isSupportDomainRequest: " + isSupportDomainRequest);
        Log.d("startsplash", "configTd");
        // An index persisted beyond the current host list is clamped to the last host; for
        // example, a stored 5 with three hosts becomes 2, is written back to TelegramManager, and
        // is saved under "startIndex5".
        startRetryIndex = TelegramManager.getTelegramManager().startIndex;
        if(startRetryIndex >= BuildConfig.ServerHosts.length){
            startRetryIndex = BuildConfig.ServerHosts.length - 1;
            TelegramManager.getTelegramManager().startIndex = startRetryIndex;
            SPUtils.getInstance().put("startIndex5", startRetryIndex);
        }
        // Emits a pair of (success, host index); the work runs on a new thread because the remote
        // config request and DNS lookups block.
        Observable.create(new ObservableOnSubscribe<Pair<Boolean, Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Boolean, Integer>> emitter) throws Exception {
                //是否支持域名请求
                if (isSupportDomainRequest) {
                    boolean isSuccess = HostManager.getInstance().requestHostConfig();
                    if (!isSuccess) {
                        emitter.onNext(new Pair<>(false, 0));
                    } else {
                        // -1 means no backup host was usable, which is reported the same way as a
                        // failed config request.
                        int subHostIndex = HostManager.getInstance().checkBackupHosts();
                        if(subHostIndex == -1){
                            emitter.onNext(new Pair<>(false, 0));
                        } else {
                            emitter.onNext(new Pair<Boolean, Integer>(true, subHostIndex));
                        }
                    }
                } else {
                    if (BuildConfig.ServerHosts != null && BuildConfig.ServerHosts.length > 0) {
                        String[] serverhosts = BuildConfig.ServerHosts;
                        int index = -1;
                        boolean isSuccess = false;
                        // Scans from startRetryIndex and stops at the first host that resolves;
                        // with hosts a, b, c and startRetryIndex 1, if b fails and c resolves, the
                        // result is (true, 2).
                        for (int i = startRetryIndex; i < serverhosts.length; i++) {
                            String serverhost = serverhosts[i];
                            boolean isAnalyse = isAnalyseDomain(serverhost);
                            if (index < 0 && isAnalyse) index = i;
                            if (isSuccess || isAnalyse) isSuccess = true;
                            if(isAnalyse) break;
                        }
                        // When no host resolves, the result is failure pointing at the starting
                        // index, which triggers the retry dialog.
                        if(index < 0){
                            index = startRetryIndex;
                        }
                        emitter.onNext(new Pair<>(isSuccess, index));
                    } else {
                        // An empty host list skips resolution and proceeds with index 0.
                        emitter.onNext(new Pair<>(true, 0));
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, Integer>>() {
                    @Override
                    public void accept(Pair<Boolean, Integer> pair) throws Exception {
                        // The host list is chosen from the same source the background step used,
                        // so the emitted index points into the matching list.
                        List<String> hosts;
                        if (isSupportDomainRequest) {
                            hosts = HostManager.getInstance().getCurrentBackupHosts();
                        } else {
                            hosts = Arrays.asList(BuildConfig.ServerHosts);
                        }
                        if (pair.first) {
                            toConfigTd(hosts, pair.second);
                        } else {
                            // Guards against stacking several dialogs if configTd fails again
                            // while one is already showing.
                            if(isPopuWaring) return;
                            isPopuWaring = true;
                            // autoDismiss(false) keeps the dialog open after a button press, so
                            // onConfirm dismisses it explicitly.
                            mConfirmPopupView = new XPopup.Builder(activty).autoDismiss(false).asConfirm("提示", "暂时无法连接到服务器，请稍后重试", "关闭", "重试", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    isPopuWaring = false;
                                    if(mConfirmPopupView != null) mConfirmPopupView.dismiss();
                                    // Advances to the next server and wraps around; with three
                                    // hosts, MAX_RETRY_INDEX is 2, so retrying from 2 goes back to
                                    // 0.
                                    startRetryIndex ++;
                                    if(startRetryIndex > MAX_RETRY_INDEX){
                                        startRetryIndex = 0;
                                    }
                                    // The new index is written into TelegramManager because
                                    // configTd re-reads startIndex from there.
                                    TelegramManager.getTelegramManager().startIndex = startRetryIndex;
                                    configTd();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // Closing the dialog finishes the splash screen.
                                    finish();
                                }
                            }, false);
                            mConfirmPopupView.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the background step throws, setup is attempted anyway with the first
                        // host rather than showing the retry dialog.
                        List<String> hosts;
                        if (isSupportDomainRequest) {
                            hosts = HostManager.getInstance().getCurrentBackupHosts();
                        } else {
                            hosts = Arrays.asList(BuildConfig.ServerHosts);
                        }
                        toConfigTd(hosts, 0);
                    }
                });
    }

    /**
     * A saved account reuses its TDLib data directory, and only when no account exists is a new
     * directory created.
     */
    private void toConfigTd(List<String> hosts, int subHostIndex) {
        String data_directory = "";
        AuthUserInfo authUserInfo = AuthUserManager.getAuthUserManager().currentAuthUser();
        if (authUserInfo != null) {
            Constants.Loge("AuthUserManager", new Gson().toJson(authUserInfo));
            data_directory = authUserInfo.data_directory;
        } else {
            // 创建新账号所需要的tdlib数据目录
            data_directory = AuthUserManager.create_data_directory();
        }
        // Both result callbacks are empty, so this method does not react to the outcome of the
        // parameter call itself.
        TelegramManager.getTelegramManager().setTdlibParameters(activty, hosts, data_directory, subHostIndex, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /**
     * Resolves the name via DNS and reports only whether resolution succeeded; it blocks, which is
     * why it is called only inside the background subscribe step.
     */
    private boolean isAnalyseDomain(String serverhost){
        try {
            InetAddress.getByName(serverhost);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void check() {
        // The response is only logged here.
        TelegramManager.getTelegramManager().checkDatabaseEncryptionKey(activty, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                KLog.i("response ===  "+response);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Must be called before configTd, check or checkToJump run, since they use this activity as
     * their context.
     */
    public void setActivty(Activity activty) {
        this.activty = activty;
    }
}
