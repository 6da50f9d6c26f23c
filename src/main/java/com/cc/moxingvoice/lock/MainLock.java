/*
 * Drives the main screen: it holds the four tab fragments, switches between them from the bottom
 * bar, and runs the start button that offers the GAME, QQ and WX start types for the floating
 * window service. init shows the protocol dialog, checks for updates, logs a page event and builds
 * the fragments; then, once storage permission is granted, it either copies bundled voice assets
 * on first launch or goes straight to afterPermissions. CopyFile does the copy in the background
 * and ends in afterPermissions, which prepares folders and refreshes the voice package list.
 * startTypeShow and flagForum record whether the start-type panel is open and whether the forum
 * tab is active.
 */
package com.cc.moxingvoice.lock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ActivityMainBinding;
import com.cc.moxingvoice.ui.main.FindFragment;
import com.cc.moxingvoice.ui.main.ForumFragment;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.main.MineFragment;
import com.cc.moxingvoice.ui.main.VoicePackageFragment;
import com.cc.moxingvoice.ui.window.FloatWindowService;
import com.cc.moxingvoice.ui.window.MyWindowManager;
import com.cc.moxingvoice.utils.AssetsUtil;
import com.cc.moxingvoice.utils.CheckUpdateUtil;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.utils.PermissionsUtil;
import com.cc.moxingvoice.utils.ShareUtil;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;
import com.cc.moxingvoice.widget.dialog.LoadDialog;
import com.mob.analysdk.AnalySDK;
import com.superc.cframework.utils.SPUtil;

import ezy.assist.compat.RomUtil;
import ezy.assist.compat.SettingsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainLock extends BaseLock<ActivityMainBinding> {

    private VoicePackageFragment mVoicePackageFragment;
    private FindFragment mFindFragment;
    private ForumFragment mForumFragment;
    private MineFragment mMineFragment;
    private List<Fragment> mFragmentList;
    /**
     * True while the llStartType panel is visible; start toggles it, and startFloatWindowService
     * and hideStartType clear it.
     */
    private boolean startTypeShow;
    /**
     * True only while the forum tab is selected: initRadioGroup clears it and forumPage sets it
     * afterwards.
     */
    private boolean flagForum;

    public MainLock(Context context, ActivityMainBinding binding) {
        super(context, binding);
    }

    public MainLock(Context context, ActivityMainBinding binding, Bundle savedInstanceState) {
        super(context, binding, savedInstanceState);
    }

    @Override
    protected void init() {
        // The protocol dialog does not block; init carries on, and declining later finishes the
        // screen.
        agreeProtocol();
        CheckUpdateUtil.checkUpdate(getContext(), false);
        mobAnalysis();
        initFragment();
        // When this returns false nothing more happens here; onRequestPermissionsResult repeats
        // the same first_open branch once the answer arrives.
        if (PermissionsUtil.verifyStoragePermissions(((BaseActivity) getContext()))) {
            // first_open defaults to true and is set false only when CopyFile finishes, so an
            // interrupted copy is run again on the next launch.
            if (SPUtil.get(getContext(), "first_open", true)) {
                mobVersion();
                new CopyFile().execute();
            } else {
                afterPermissions();
            }
        }
    }

    private void initFragment() {
        // The panel starts hidden, matching startTypeShow's default of false.
        mBinding.llStartType.setVisibility(View.GONE);
        mFragmentList = new ArrayList<>();
        mVoicePackageFragment = new VoicePackageFragment();
        mFindFragment = new FindFragment();
        mForumFragment = new ForumFragment();
        mMineFragment = new MineFragment();
        mFragmentList.add(mVoicePackageFragment);
        mFragmentList.add(mFindFragment);
        mFragmentList.add(mForumFragment);
        mFragmentList.add(mMineFragment);
        // Opens on the voice package tab; null is accepted because voicePage never uses its View.
        voicePage(null);
    }

    /**
     * Each start handler records its type in MyWindowManager first and then starts the service.
     */
    public void startGame(View view) {
        MyWindowManager.setStartType(MyWindowManager.GAME);
        startFloatWindowService();
    }

    public void startQQ(View view) {
        MyWindowManager.setStartType(MyWindowManager.QQ);
        startFloatWindowService();
    }

    public void startWX(View view) {
        MyWindowManager.setStartType(MyWindowManager.WX);
        startFloatWindowService();
    }

    /**
     * Collapses the panel and restores the start label, then starts FloatWindowService only while
     * MyWindowManager.showControlWindow is false.
     */
    private void startFloatWindowService() {
        mBinding.llStartType.setVisibility(View.GONE);
        startTypeShow = false;
        mBinding.tvStart.setText(R.string.start);
        if (!MyWindowManager.showControlWindow) {
            Intent intent = new Intent(getContext(), FloatWindowService.class);
            getContext().startService(intent);
        }
    }

    /**
     * Collapses the panel from outside, and does nothing when it is already hidden.
     */
    public void hideStartType() {
        if (startTypeShow) {
            mBinding.llStartType.setVisibility(View.GONE);
            startTypeShow = false;
            mBinding.tvStart.setText(R.string.start);
        }
    }

    /**
     * Three gates in order: without overlay permission it opens the overlay settings (a separate
     * page on MIUI); without a recorded share it asks the user to share first; only then does it
     * toggle the start-type panel and switch the button text between start and cancel.
     */
    public void start(View view) {
        if (!SettingsCompat.canDrawOverlays(getContext())) {
            showToast("我需要您手动打开悬浮窗权限才可使用");
            if (RomUtil.isMiui()) {
                PermissionsUtil.showFloatWindow(getContext());
            } else {
                SettingsCompat.manageDrawOverlays(getContext());
            }
        } else {
            // Either the stored "share" preference or ShareUtil.share being true lets the user
            // through.
            if (!SPUtil.get(getContext(), "share", false) &&
                    !ShareUtil.share) {
                showToast(getContext().getString(R.string.share_privileges));
                ShareUtil.showShare(getContext());
            } else {
                if (startTypeShow) {
                    mBinding.llStartType.setVisibility(View.GONE);
                    mBinding.tvStart.setText(R.string.start);
                } else {
                    mBinding.llStartType.setVisibility(View.VISIBLE);
                    mBinding.tvStart.setText(R.string.cancel);
                }
                startTypeShow = !startTypeShow;
            }
        }
    }

    /**
     * Each tab handler shows its fragment, resets all four tab buttons to the inactive icon and
     * gray text, then gives its own button the active icon and main color; the reset must come
     * first or it would undo the highlight.
     */
    public void voicePage(View view) {
        ((MainActivity) mContext).displayFragment(mFragmentList, mVoicePackageFragment,
                ((MainActivity) mContext).getSupportFragmentManager(), R.id.main_ll);
        initRadioGroup();
        Drawable home = getContext().getResources().getDrawable(R.drawable.home_page2);
        mBinding.mainVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, home,
                null, null);
        mBinding.mainVoice.setTextColor(getContext().getResources().getColor(R.color.main_color));
    }

    public void findPage(View view) {
        ((MainActivity) mContext).displayFragment(mFragmentList, mFindFragment,
                ((MainActivity) mContext).getSupportFragmentManager(), R.id.main_ll);
        initRadioGroup();
        Drawable find = getContext().getResources().getDrawable(R.drawable.find_page2);
        mBinding.mainFind.setCompoundDrawablesRelativeWithIntrinsicBounds(null, find,
                null, null);
        mBinding.mainFind.setTextColor(getContext().getResources().getColor(R.color.main_color));
    }

    public void forumPage(View view) {
        ((MainActivity) mContext).displayFragment(mFragmentList, mForumFragment,
                ((MainActivity) mContext).getSupportFragmentManager(), R.id.main_ll);
        initRadioGroup();
        Drawable forum = getContext().getResources().getDrawable(R.drawable.forum_page2);
        mBinding.mainForum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, forum,
                null, null);
        mBinding.mainForum.setTextColor(getContext().getResources().getColor(R.color.main_color));
        // Set after initRadioGroup, which clears it, so onHttpBack knows the forum tab is showing.
        flagForum = true;
    }

    public void minePage(View view) {
        ((MainActivity) mContext).displayFragment(mFragmentList, mMineFragment,
                ((MainActivity) mContext).getSupportFragmentManager(), R.id.main_ll);
        initRadioGroup();
        Drawable mine = getContext().getResources().getDrawable(R.drawable.mine_page2);
        mBinding.mainMine.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mine,
                null, null);
        mBinding.mainMine.setTextColor(getContext().getResources().getColor(R.color.main_color));
    }

    private void initRadioGroup() {
        Drawable home = getContext().getResources().getDrawable(R.drawable.home_page1);
        mBinding.mainVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, home,
                null, null);
        mBinding.mainVoice.setTextColor(getContext().getResources().getColor(R.color.gray_70));
        Drawable find = getContext().getResources().getDrawable(R.drawable.find_page1);
        mBinding.mainFind.setCompoundDrawablesRelativeWithIntrinsicBounds(null, find,
                null, null);
        mBinding.mainFind.setTextColor(getContext().getResources().getColor(R.color.gray_70));
        Drawable forum = getContext().getResources().getDrawable(R.drawable.forum_page1);
        mBinding.mainForum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, forum,
                null, null);
        mBinding.mainForum.setTextColor(getContext().getResources().getColor(R.color.gray_70));
        Drawable mine = getContext().getResources().getDrawable(R.drawable.mine_page1);
        mBinding.mainMine.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mine,
                null, null);
        mBinding.mainMine.setTextColor(getContext().getResources().getColor(R.color.gray_70));
        flagForum = false;
    }

    /**
     * Creates VOICE_PATH, saves the share picture under APP_PATH, then reloads the voice package
     * list; it is reached only from branches where storage permission was granted.
     */
    private void afterPermissions() {
        FilesUtil.mkdirPath(LocalPath.VOICE_PATH);
        FilesUtil.saveSharePic(getContext(), LocalPath.APP_PATH, LocalPath.SHARE_PIC);
        voicePackageRefreshList();
    }

    public void voicePackageRefreshList() {
        // The fragment is created in initFragment, so this must not be called before init.
        mVoicePackageFragment.refreshList();
    }

    /**
     * A refusal only shows a toast and leaves the folder and list setup undone.
     */
    public void onRequestPermissionsResult(boolean isHadPermission) {
        if (isHadPermission) {
            if (SPUtil.get(getContext(), "first_open", true)) {
                mobVersion();
                new CopyFile().execute();
            } else {
                afterPermissions();
            }
        } else {
            showToast("您需要给我读写权限才可使用，您刚才拒绝了权限");
        }
    }

    /**
     * Copies the bundled voices from ASSETS_VOICE_PATH into VOICE_PATH on a worker thread while a
     * loading dialog is shown; the pre and post steps run on the UI thread.
     */
    class CopyFile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            LoadDialog.show(getContext(), "正在解压资源");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            AssetsUtil.copyAssets(getContext(), LocalPath.ASSETS_VOICE_PATH, LocalPath.VOICE_PATH);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadDialog.dismiss(getContext());
            // Set only after the copy returns, so later launches skip the copy and go straight to
            // afterPermissions.
            SPUtil.put(getContext(), "first_open", false);
            // Only a hint to the VM; a collection is not guaranteed.
            Runtime.getRuntime().gc();
            afterPermissions();
        }
    }

    /**
     * Shown until the user agrees: agreeing stores agree_protocol as true so later launches skip
     * the dialog, and declining finishes the activity.
     */
    private void agreeProtocol() {
        if (!SPUtil.get(getContext(), "agree_protocol", false)) {
            new ButtonTwoDialog(mContext, R.style.dialog, mContext.getString(R.string.protocol), new ButtonTwoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        SPUtil.put(getContext(), "agree_protocol", true);
                        dialog.dismiss();
                    } else {
                        finish();
                    }
                }
            }).setTitle(mContext.getString(R.string.protocol_title))
                    .setPositiveButton(mContext.getString(R.string.agree)).show();
        }
    }

    /**
     * Sends the installed versionName as a "version" event to AnalySDK, and only from the
     * first-open branches; if the package is not found it just prints the stack trace.
     */
    private void mobVersion() {
        try {
            PackageInfo info = getContext().getPackageManager().
                    getPackageInfo(getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = info.versionName;
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("versionName", versionName);
            //统计代码
            AnalySDK.trackEvent("version", maps);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a "page-jump" event for the main page on each init.
     */
    private void mobAnalysis() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", "Main Page");
        AnalySDK.trackEvent("page-jump", map);
    }

    /**
     * True only when the forum tab is active and mForumFragment.httpBack() returns true; the &&
     * means httpBack is not called on other tabs.
     */
    public boolean onHttpBack() {
        return flagForum && mForumFragment.httpBack();
    }

}
