/*
 * Drives a title bar whose left and right sides each carry an icon, a text and an action code. The
 * constructors fill barData and pick the two codes. A click goes through doAction, which either
 * closes the Activity, saves through AddVoicePackageLock, opens sharing, or toggles a lock's
 * manage mode. In the manage case the right text changes from "manage" to "done" according to the
 * boolean the lock returns.
 */
package com.cc.moxingvoice.lock;

import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.utils.ShareUtil;

/**
 * 标题栏：标题、左右两侧的文字和图标，点击左右两侧时按action执行对应的操作
 */
public class AppBarLock {

    /**
     * Codes passed to the constructor per side; doAction has no case for ACTION_NONE or any
     * unknown value, so those clicks do nothing.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_BACK = 4096;
    public static final int ACTION_VOICE_PACKAGE_MANAGE = 4097;
    public static final int ACTION_VOICE_MANAGE = 4098;
    public static final int ACTION_SAVE_VOICE_PACKAGE = 4099;
    public static final int ACTION_SHARE = 36865;

    /**
     * The outer class writes these private fields directly; the setters do not notify, so every
     * change made after construction is followed by notifyChange.
     */
    public class BarData extends BaseObservable {
        private String title;
        private String titleLeft;
        private String titleRight;
        private int leftIcon;
        private int rightIcon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleLeft() {
            return titleLeft;
        }

        public String getTitleRight() {
            return titleRight;
        }

        public void setTitleRight(String titleRight) {
            this.titleRight = titleRight;
        }

        public int getLeftIcon() {
            return leftIcon;
        }

        public int getRightIcon() {
            return rightIcon;
        }
    }

    /**
     * Public so a layout binding can read the title, texts and icons.
     */
    public BarData barData = new BarData();

    private Context mContext;
    /**
     * Held as a plain BaseLock and cast in doAction to the lock class that each action needs.
     */
    private BaseLock mLock;
    private int leftAction;
    private int rightAction;

    public AppBarLock(Context context, BaseLock lock, String title, boolean back) {
        // With back true this gives the back icon and ACTION_BACK on the left, no right icon,
        // empty texts and ACTION_NONE on the right, so rightClick does nothing.
        this(context, lock, title, back ? R.drawable.back : 0, 0, "", "", back ? ACTION_BACK : ACTION_NONE, ACTION_NONE);
    }

    public AppBarLock(Context context, BaseLock lock, int titleRes, boolean back) {
        // The string resource is resolved once here; later changes go through setTitle.
        this(context, lock, context.getString(titleRes), back);
    }

    public AppBarLock(Context context, BaseLock lock, String title, int leftIcon, int rightIcon,
                      String leftText, String rightText, int leftAction, int rightAction) {
        mContext = context;
        mLock = lock;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        barData.title = title;
        barData.leftIcon = leftIcon;
        barData.rightIcon = rightIcon;
        barData.titleLeft = leftText;
        barData.titleRight = rightText;
    }

    public void setTitle(String title) {
        barData.setTitle(title);
        barData.notifyChange();
    }

    public void leftClick(View view) {
        doAction(leftAction);
    }

    public void rightClick(View view) {
        doAction(rightAction);
    }

    /**
     * Each manage or save action casts mLock, so the action code must match the lock passed in, or
     * the cast throws ClassCastException.
     */
    private void doAction(int action) {
        switch (action) {
            case ACTION_BACK:
                ((Activity) mContext).finish();
                break;
            case ACTION_VOICE_PACKAGE_MANAGE:
                showManage(((VoicePackageLock) mLock).appBarRightManage());
                break;
            case ACTION_VOICE_MANAGE:
                showManage(((VoiceLock) mLock).appBarRightManage());
                break;
            case ACTION_SAVE_VOICE_PACKAGE:
                ((AddVoicePackageLock) mLock).save();
                break;
            case ACTION_SHARE:
                ShareUtil.showShare(mContext);
                break;
        }
    }

    private void showManage(boolean manage) {
        // appBarRightManage returning true shows "done"; returning false shows "manage".
        barData.setTitleRight(mContext.getString(manage ? R.string.done : R.string.manage));
        barData.notifyChange();
    }
}
