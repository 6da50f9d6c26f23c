/*
 * A draggable floating button that sits in its own window. The touch handler records where a press
 * starts and moves the window on every move event through updateViewPosition. A release with no
 * movement counts as a tap, which shows or hides the voice window through MyWindowManager.
 * setParams must be given the window's layout params before the first drag, because
 * updateViewPosition writes into them. The status bar height is read once by reflection and kept
 * in a static field that all instances share.
 */
package com.cc.moxingvoice.ui.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cc.moxingvoice.R;

import java.lang.reflect.Field;

/**
 * 悬浮控制按钮：拖动可移动位置，点击显示或隐藏语音窗口
 */
public class FloatWindowControlView extends LinearLayout {

    private WindowManager.LayoutParams mParams;
    private WindowManager windowManager;

    /**
     * These come from the inner view's layout params, so they hold whatever the layout declares.
     * Because they are static, the last instance constructed sets them.
     */
    public static int viewWidth;
    public static int viewHeight;

    private static int statusBarHeight;
    private float xInView;
    private float yInView;
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;

    public FloatWindowControlView(Context context) {
        super(context);
        windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_control, this);
        View view = findViewById(R.id.float_window_control);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger's offset inside the view is kept so that, during a drag, the window's
                // corner stays that far from the finger.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // The press position and the current position start out equal. Both subtract the
                // status bar height, so they compare with move positions measured the same way.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 没有拖动才算点击
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    openVoiceWindow();
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what lets the later move and up events
        // reach this view.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    private void updateViewPosition() {
        // Example: pressed 10 px into the view with the finger now at raw x 110, the window's x
        // becomes 100.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    private void openVoiceWindow() {
        if (MyWindowManager.showVoiceWindow) {
            MyWindowManager.hideVoiceWindow(getContext());
        } else {
            MyWindowManager.createVoiceWindow(getContext());
        }
    }

    private int getStatusBarHeight() {
        if (MyWindowManager.isStatusBarHeightZero())
            return 0;
        // Zero means the height has not been read yet. If reflection fails the field stays zero,
        // so 0 is returned and the next call tries again.
        if (statusBarHeight == 0) {
            try {
                // Looks up the platform's internal status_bar_height dimen id by reflection, then
                // resolves it to pixels with this view's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
