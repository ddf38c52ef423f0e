/*
 * Backs the settings screen: each bound command opens a settings page, and the view model also
 * handles language switching, cache clearing, logout and the password-state lookup. Bound values
 * are held in observable fields that the layout reads, and callbacks from TelegramManager or a
 * timer update them. Changing the language closes every activity and relaunches the splash screen
 * so the new locale applies everywhere. hasPassword is filled by requestInfoData and later passed
 * to the password page, so that request should run before the password entry is tapped.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.me.AboutFragment;
import com.ja.openchat.ui.me.AccountSecurityActivity;
import com.ja.openchat.ui.me.CommonSetFragment;
import com.ja.openchat.ui.me.DataStorageFragment;
import com.ja.openchat.ui.me.NotificationSoundSetFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.ja.openchat.ui.me.PrivaicyAndPermissionActivity;
import com.ja.openchat.ui.me.SetPwdFragment;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.CacheDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

public class SetViewModel extends BaseViewModel {
    /**
     * Starts as the "set password" label and switches to "change password" only after
     * requestInfoData reports that a password exists.
     */
    public ObservableField<String> pwdDes = new ObservableField("设置密码");
    /**
     * Field initializers run after the super(application) call, so getApplication() is already
     * usable here to measure the cache size for display.
     */
    public ObservableField<String> cacheValue = new ObservableField(CacheDataManager.getTotalCacheSize(getApplication()));
    public ObservableField<String> lanuageValue = new ObservableField(getLanguageLable());
    /**
     * Forwarded to SetPwdFragment; it stays false if the info query times out or returns null.
     */
    private boolean hasPassword = false;


    public SetViewModel(Application application) {
        super(application);
    }


    /**
     * Maps the stored language id to a display string: 0 English, 1 Chinese, 3 br, 4 pt, and any
     * other id (2 is what the chooser stores for its first entry) falls back to the
     * system-language label.
     */
    public String getLanguageLable(){
        int language = MultiLanguageUtil.getInstance().getLanguageId();
        int resStr = R.string.language_system;
        switch (language){
            case 0:
                resStr = R.string.language_english;
                break;
            case 1:
                resStr = R.string.language_chinese;
                break;
            case 3:
                resStr = R.string.language_br;
                break;
            case 4:
                resStr = R.string.language_pt;
                break;
        }
        return App.getInstanse().getString(resStr);
    }

    //设置操作
    public BindingCommand btnOnClickCommand = new BindingCommand<>(() -> {
        ToastUtils.showShort("点击事件");
    });

    //公用设置
    public BindingCommand commonOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(CommonSetFragment.class.getCanonicalName());
    });
    //账号安全
    public BindingCommand accountSecurityOnClickCommand = new BindingCommand<>(() -> {
        startActivity(AccountSecurityActivity.class);
    });
    //个人资料
    public BindingCommand personalDataOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(PersonalDataFragment.class.getCanonicalName());
    });
    //数据和存储
    public BindingCommand dataStorageOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(DataStorageFragment.class.getCanonicalName());
    });
    //通知声音设置
    public BindingCommand notificationSoundSetOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(NotificationSoundSetFragment.class.getCanonicalName());
    });
    //隐私权设置
    public BindingCommand privacyRightsSetOnClickCommand = new BindingCommand<>(() -> {
        startActivity(PrivaicyAndPermissionActivity.class);
    });
    //设置密码
    public BindingCommand setPwdOnClickCommand = new BindingCommand<>(() -> {
        // The password page reads this flag to decide between setting a new password and changing
        // an existing one.
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasPassword",hasPassword);
        startContainerActivity(SetPwdFragment.class.getCanonicalName(), bundle);
    });
    //关于
    public BindingCommand aboutOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(AboutFragment.class.getCanonicalName());
    });
    //语言操作
    public BindingCommand languageClickCommand = new BindingCommand<>(() -> {
        showChooseLanguage();
    });

    //清理缓存
    public BindingCommand cleanCacheBtnOnClickCommand = new BindingCommand<>(() -> {
        clearCache();
    });


    /**
     * The dialog list order (system, Chinese, English, br, pt) differs from the stored language
     * ids, so onChoose translates the position back to an id.
     */
    private void showChooseLanguage(){
        Activity activity = ActivityUtils.getTopActivity();
        List<String> languageList = new ArrayList<>();
        languageList.add(activity.getString(R.string.language_system));
        languageList.add(activity.getString(R.string.language_chinese));
        languageList.add(activity.getString(R.string.language_english));
        languageList.add(activity.getString(R.string.language_br));
        languageList.add(activity.getString(R.string.language_pt));
        // The -1 argument is passed as the dialog's preselected position, so no entry is passed as
        // selected.
        ChooseListDialog.showChooseListDialog(activity, languageList, -1, activity.getString(R.string.language_text), new OnChooseListListener() {
            @Override
            public void onChoose(int position, String languageStr) {
                // The initial 4 is always overwritten by the switch; for example, position 2
                // (English) stores id 0, and position 0 (system) reaches default and stores id 2,
                // which getLanguageLable shows as the system label.
                int language = 4;
                switch (position){
                    case 1:
                        language = 1;
                        break;
                    case 2:
                        language = 0;
                        break;
                    case 3:
                        language = 3;
                        break;
                    case 4:
                        language = 4;
                        break;
                    default:
                        language = 2;
                        break;
                }
                MultiLanguageUtil.getInstance().updateLanguage(language);
                // The label is refreshed immediately, although the activities are about to be
                // recreated anyway.
                lanuageValue.set(getLanguageLable());
                // The top activity is captured before finishAllActivities so it can still serve as
                // the context for launching the splash screen.
                Activity topActivity = ActivityUtils.getTopActivity();
                ActivityUtils.finishAllActivities();
                //切换以后重新打开启动页
                if(topActivity != null){
                    SplashActivity.start(topActivity);
                }else{
                    // Without an activity context, the launch needs FLAG_ACTIVITY_NEW_TASK, and
                    // CLEAR_TASK ensures the splash starts in a fresh task.
                    Intent intent = new Intent(getApplication(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplication().startActivity(intent);
                }
            }
        });
    }

    /**
     * 注销 delete push token
     */
    public void logout(){
        // TelegramManager logout runs once this registerDevice call returns or times out.
        TelegramManager.getTelegramManager().registerDevice(getApplication(), "",
                new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        // The response is ignored; logout proceeds whether removing the push token
                        // succeeded or timed out.
                        TelegramManager.getTelegramManager().logout();
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        TelegramManager.getTelegramManager().logout();
                    }
                });

    }

    /**
     * 密码状态
     */
    public void requestInfoData(){
        // The result arrives through a callback, so pwdDes and hasPassword change some time after
        // this method returns.
        TelegramManager.getTelegramManager().queryUserMyInfo(getApplication(), new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                // A null result leaves both the flag and the label at their previous values.
                if(obj != null){
                    hasPassword = obj.hasPassword;
                    pwdDes.set(obj.hasPassword ? "修改密码" : "设置密码");
                }
            }

            // On timeout nothing changes, so the screen keeps showing the "set password" state.
            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    //显示加载进度
    public void clearCache(){
        // The progress dialog is shown first, and the actual clearing waits one second on a timer;
        // the subscription is handed to addSubscribe.
        showProgress();
        //延迟一秒后清理缓存并关闭加载进度
        addSubscribe(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //关闭加载对话框
                        KLog.d("清除缓存");
                        // Runs on the main thread because of observeOn, so hiding the dialog and
                        // setting cacheValue both touch the UI safely; the size is measured again
                        // after clearing so the displayed value reflects what remains.
                        hideProgress();
                        CacheDataManager.clearAllCache(getApplication());
                        cacheValue.set(CacheDataManager.getTotalCacheSize(getApplication()));
                    }
                }));
    }
}
