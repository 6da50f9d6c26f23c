/*
 * Shows the start layout, then after a one-second pause on a background thread opens MainActivity
 * and closes itself. During that pause it identifies the device user to AnalySDK with an id built
 * from a first-launch timestamp, and records a "startApp" event.
 */
package com.cc.moxingvoice.ui.start;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.mob.analysdk.AnalySDK;
import com.mob.analysdk.User;
import com.superc.cframework.utils.SPUtil;

public class StartActivity extends BaseActivity {

    @Override
    protected void initBinding() {

    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_start);
        // The switch is scheduled first, so the user setup and event tracking below run on the
        // main thread during the delay.
        toMainActivity();
        initUser();
        AnalySDK.trackEvent("startApp");
    }

    /**
     * 1s后自动启动主界面
     */
    private void toMainActivity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    startActivity(MainActivity.class);
                    finish();
                }
                startActivity(MainActivity.class);
                finish();
            }
        }).start();
    }

    /**
     * 初始化用户信息
     */
    private void initUser() {
        // The first launch stores the current milliseconds under "time_id" and later launches
        // reuse that value, so a stored 1500000000000 gives id "Id1500000000000" and name
        // "Time1500000000000".
        String timeStamp = SPUtil.get(getContext(), "time_id", "");
        if (timeStamp.equals("")) {
            timeStamp = System.currentTimeMillis() + "";
            SPUtil.put(getContext(), "time_id", timeStamp);
        }
        String userId = "Id" + timeStamp;
        User mobUser = new User();
        mobUser.name = "Time" + timeStamp;
        AnalySDK.identifyUser(userId, mobUser);
    }

}
