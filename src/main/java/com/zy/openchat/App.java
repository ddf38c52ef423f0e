package com.zy.openchat;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.zy.openchat.core.manager.TelegramManager;

import com.ja.openchat.BuildConfig;
import com.ja.openchat.http.HttpUtil;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    private static App instance;
    private static boolean eventBusReady;
    private boolean keepLiveStarted;

    public static App getInstanse() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        MultiLanguageUtil.init(this);
        if (!eventBusReady) {
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
            eventBusReady = true;
        }
        HttpUtil.init(this, BuildConfig.HTTP_BASE_URL);
        TelegramManager.getTelegramManager().init(this);
    }

    public void startKeepLiveService() {
        if (keepLiveStarted) return;
        keepLiveStarted = true;
        startService(new Intent(this, KeepLiveService.class));
    }
}
