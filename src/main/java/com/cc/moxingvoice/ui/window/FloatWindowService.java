package com.cc.moxingvoice.ui.window;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 悬浮窗服务：创建时显示控制窗口，销毁时移除所有悬浮窗
 */
public class FloatWindowService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper goes up first, so the control window's touches can ask for the status bar.
        MyWindowManager.initStatusBarHelperView(getApplicationContext());
        MyWindowManager.createControlWindow(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyWindowManager.removeControlWindow(getApplicationContext());
        MyWindowManager.removeVoiceWindow(getApplicationContext());
        MyWindowManager.removeStatusBarHelperView(getApplicationContext());
    }
}
