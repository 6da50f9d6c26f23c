/*
 * Keeps the app's floating overlay windows in static state: a control window, a voice window and a
 * transparent helper view used to probe the status bar. Each create method reads the screen size,
 * builds its LayoutParams once and adds the view through one cached WindowManager. The remove
 * methods detach the view and clear it. The voice window can also be hidden, which detaches it but
 * keeps the view, so the next createVoiceWindow re-adds that same view. The public show flags
 * mirror what these methods last did, and the start type is a plain stored setting.
 */
package com.cc.moxingvoice.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.superc.cframework.utils.LogUtil;

public class MyWindowManager {

    /**
     * 悬浮窗口的View
     */
    private static FloatWindowControlView controlWindow;
    /**
     * Kept after hideVoiceWindow and cleared only by removeVoiceWindow, so it tells whether a view
     * exists, not whether it is on screen; showVoiceWindow tracks that.
     */
    private static FloatWindowVoiceView voiceWindow;

    /**
     * Built on the first create and never reset by the remove methods, so a later window reuses
     * this same object instead of fresh defaults.
     */
    private static WindowManager.LayoutParams controlWindowParams;
    private static WindowManager.LayoutParams voiceWindowParams;

    /**
     * 用于测量状态栏高度的View
     */
    private static View mStatusBarHelperView;

    /**
     * 定义全局的WindowManager
     */
    private static WindowManager mWindowManager;

    /**
     * Refreshed from the default display on each create call; zero until the first one.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static final int GAME = 1;
    public static final int QQ = 2;
    public static final int WX = 3;
    /**
     * Holds one of GAME, QQ or WX only by convention; setStartType accepts any int.
     */
    private static int START_TYPE = GAME;
    public static boolean showVoiceWindow = false;
    public static boolean showControlWindow = false;

    /**
     * 创建控制窗口并添加到屏幕上。
     *
     * @param context
     */
    public static void createControlWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        // Read before the null check, so the size stays current even when the window already
        // exists.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // A repeat call while the window exists adds nothing and only sets showControlWindow.
        if (controlWindow == null) {
            controlWindow = new FloatWindowControlView(context);
            if (controlWindowParams == null) {
                controlWindowParams = new WindowManager.LayoutParams();
                // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
                // get the system alert type here.
                if(Build.VERSION.SDK_INT>=26) {
                    controlWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    controlWindowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                controlWindowParams.format = PixelFormat.RGBA_8888;
                // The window never takes key focus, and touches outside its bounds go to the
                // windows behind it, so the app underneath stays usable.
                controlWindowParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                controlWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                controlWindowParams.width = FloatWindowControlView.viewWidth;
                controlWindowParams.height = FloatWindowControlView.viewHeight;
                controlWindowParams.x = 0;
                // Starts flush with the left edge a third of the way down; e.g. on a 1920 px tall
                // screen y = 640.
                controlWindowParams.y = screenHeight / 3;
            }
            controlWindow.setParams(controlWindowParams);
            windowManager.addView(controlWindow, controlWindowParams);
        }
        showControlWindow = true;
    }

    /**
     * 将控制窗口从屏幕上移除。
     *
     * @param context 必须为应用程序的Context.
     */
    public static void removeControlWindow(Context context) {
        if (controlWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(controlWindow);
            // Dropping the reference lets the next createControlWindow build a new view, still
            // with the kept params.
            controlWindow = null;
        }
        showControlWindow = false;
    }

    public static void createVoiceWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Only a missing view is built here; the addView below runs on every call, which is what
        // puts a view kept by hideVoiceWindow back on screen.
        if (voiceWindow == null) {
            voiceWindow = new FloatWindowVoiceView(context);
            if (voiceWindowParams == null) {
                voiceWindowParams = new WindowManager.LayoutParams();
                if(Build.VERSION.SDK_INT>=26) {
                    voiceWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    voiceWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                voiceWindowParams.format = PixelFormat.RGBA_8888;
                voiceWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                voiceWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                voiceWindowParams.width = FloatWindowVoiceView.viewWidth;
                voiceWindowParams.height = FloatWindowVoiceView.viewHeight;
                // x starts at the full screen width, the far right; y starts at a fifth of the
                // height, e.g. 384 on a 1920 px screen.
                voiceWindowParams.x = screenWidth;
                voiceWindowParams.y = screenHeight / 5;
            }
        }
        voiceWindow.setParams(voiceWindowParams);
        windowManager.addView(voiceWindow, voiceWindowParams);
        showVoiceWindow = true;
    }

    /**
     * 将语音窗口从屏幕上移除。
     *
     * @param context 必须为应用程序的Context.
     */
    public static void removeVoiceWindow(Context context) {
        // After hideVoiceWindow the view is already detached; the flag check avoids removing it a
        // second time, which WindowManager rejects with an exception. The view is dropped either
        // way, so the next createVoiceWindow builds it anew.
        if (voiceWindow != null && showVoiceWindow) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(voiceWindow);
        }
        voiceWindow = null;
        showVoiceWindow = false;
    }

    /**
     * Detaches the view but keeps voiceWindow and its params, so createVoiceWindow can show it
     * again without rebuilding it.
     */
    public static void hideVoiceWindow(Context context) {
        if (voiceWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(voiceWindow);
        }
        showVoiceWindow = false;
    }
    /**
     * 是否有悬浮窗显示在屏幕上。
     *
     * @return 有悬浮窗显示在桌面上返回true，没有的话返回false。
     */
    public static boolean isWindowShowing() {
        // Only the control window is checked; the voice window does not count.
        return controlWindow != null;
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context 必须为应用程序的Context.
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    public static WindowManager getWindowManager(Context context) {
        // The first caller's Context fixes the cached manager; later Contexts are ignored.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * 将透明的View添加到屏幕最顶部，用来测量出状态栏的高度
     * @param context 必须为应用程序的Context.
     */
    public static void initStatusBarHelperView(Context context) {
        WindowManager wm = getWindowManager(context);
        // New LayoutParams default to MATCH_PARENT in both directions, so this transparent,
        // untouchable view spans the whole overlay area and never blocks input.
        mStatusBarHelperView = new View(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        if(Build.VERSION.SDK_INT>=26) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        lp.format = PixelFormat.TRANSPARENT;
        wm.addView(mStatusBarHelperView, lp);
    }

    /**
     * 将屏幕最顶部的View移除
     * @param context 必须为应用程序的Context.
     */
    public static void removeStatusBarHelperView(Context context) {
        WindowManager wm = getWindowManager(context);
        wm.removeView(mStatusBarHelperView);
        mStatusBarHelperView = null;
    }

    /**
     * 根据屏幕与窗口中y坐标的差值得知状态栏高度
     * @return 状态栏高度是否为0
     */
    public static boolean isStatusBarHeightZero() {
        // Only meaningful while the helper view is attached; with no view it reports false.
        if (mStatusBarHelperView != null) {
            int[] windowParams = new int[2];
            int[] screenParams = new int[2];
            mStatusBarHelperView.getLocationInWindow(windowParams);
            mStatusBarHelperView.getLocationOnScreen(screenParams);
            LogUtil.d("zqh", "getStatusBarHeight = " + (screenParams[1] - windowParams[1]));
            // The gap between on-screen and in-window y is the status bar offset: screen y 63 and
            // window y 0 give 63, so false, while a layout with no offset gives 0 and true.
            if (screenParams[1] - windowParams[1] == 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * 根据屏幕上的x/y坐标判断View是否位于屏幕左上角
     * @return x和y坐标是否都为0
     */
    public static boolean isStatusBarHelperAtTopLeft() {
        // False with no helper view; true only when its on-screen origin is exactly (0, 0).
        if (mStatusBarHelperView != null) {
            int[] screenParams = new int[2];
            mStatusBarHelperView.getLocationOnScreen(screenParams);
            if (screenParams[0] == 0 && screenParams[1] == 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static int getStartType() {
        return START_TYPE;
    }

    public static void setStartType(int START_TYPE) {
        MyWindowManager.START_TYPE = START_TYPE;
    }
}
