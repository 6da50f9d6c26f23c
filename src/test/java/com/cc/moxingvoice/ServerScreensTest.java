package com.cc.moxingvoice;

import static com.cc.moxingvoice.ServerHelper.field;
import static com.cc.moxingvoice.ServerHelper.fragment;
import static com.cc.moxingvoice.ServerHelper.launchMain;
import static com.cc.moxingvoice.ServerHelper.text;
import static com.cc.moxingvoice.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.model.FindItem;
import com.cc.moxingvoice.model.VoicePackageItem;
import com.cc.moxingvoice.model.WinVoicePackageItem;
import com.cc.moxingvoice.ui.main.FindFragment;
import com.cc.moxingvoice.ui.main.ForumFragment;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.main.MineFragment;
import com.cc.moxingvoice.ui.main.VoicePackageFragment;
import com.cc.moxingvoice.ui.other.WebActivity;
import com.cc.moxingvoice.ui.window.MyWindowManager;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.utils.ShareUtil;
import com.cc.moxingvoice.utils.download.DownloadManager;
import com.superc.cframework.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Find, forum, banner, notice, update and share against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {

    /**
     * Server root with a trailing "/", used to build the expected page addresses.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ServerHelper.baseUrl();
        // Removes an earlier unzip of the package, so its row starts in the not-downloaded state
        // and the later file check proves a fresh unzip.
        FilesUtil.delete(LocalPath.VOICE_PATH + "搞笑配音");
        // Deletes any earlier APK, so the length comparison in the update test measures this run's
        // download.
        new File(LocalPath.APP_PATH + "moxing.apk").delete();
        // ShareUtil.share is static and survives between tests in one JVM, so it is cleared here.
        ShareUtil.share = false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void findDownloadsAPackageWithProgressAndRefusesASecondTap() throws Exception {
        MainActivity main = launchMain();
        // the float window's voice list, opened and closed before, is built anew with the package
        for (String name : new String[]{"voiceWindow", "mWindowManager"}) {
            // Setting null with a null owner works because both fields are static on
            // MyWindowManager.
            Field field = MyWindowManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The static visibility flag is reset for the same reason as the fields above.
        MyWindowManager.showVoiceWindow = false;
        // Points the shadowed external storage at LocalPath.SD_PATH, so paths built from external
        // storage agree with LocalPath's.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(LocalPath.SD_PATH));
        MyWindowManager.createVoiceWindow(main.getApplicationContext());
        MyWindowManager.hideVoiceWindow(main.getApplicationContext());
        main.findViewById(R.id.main_find).performClick();
        FindFragment find = fragment(main, FindFragment.class);
        RecyclerView list = find.getView().findViewById(R.id.rv_voice_package);
        // Two rows means the server's list has been fetched and bound.
        waitFor("the server's packages", () -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("搞笑配音", text(row, R.id.textView3));
        assertEquals("未下载", text(row, R.id.textView6));
        assertEquals("开黑语音", text(list.getChildAt(1), R.id.textView3));

        // The first package's item, read from the fragment's private list inside mLock; the
        // callback records its state text on every property change.
        FindItem item = ((List<FindItem>) field(field(find, "mLock"), "mList")).get(0);
        // Synchronized because the callback can fire on the download thread while the test thread
        // reads the list.
        List<String> states = Collections.synchronizedList(new ArrayList<>());
        item.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                states.add(item.getState());
            }
        });
        // Holding the manager's lock keeps the download from ending before the second tap.
        synchronized (DownloadManager.getInstance()) {
            // First tap opens the confirm dialog, its right button starts the download, and the
            // second tap arrives while the download is held, so it must get the refusal toast.
            row.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
            row.performClick();
            assertEquals("这个我已经在下了，您歇会吧", ShadowToast.getTextOfLatestToast());
        }
        // Waits outside the synchronized block, so the download can now take the lock and run to
        // the unzip.
        waitFor("the unzipped package", () -> "解压完成".equals(text(row, R.id.textView6)));
        // The state list is the failure message; the 100.0% progress state must have appeared at
        // least once during the run.
        assertTrue(states.toString(), states.contains("已下载：100.0%"));
        assertTrue(new File(LocalPath.VOICE_PATH + "搞笑配音/哈哈.wav").isFile());

        // The voice package page must list the new package too, once it has rescanned.
        List<VoicePackageItem> packages = field(field(fragment(main, VoicePackageFragment.class), "mLock"), "mList");
        waitFor("the listed package",
                () -> packages.stream().anyMatch(p -> "搞笑配音".equals(p.getTitle())));
        // Rebuilding the float window after the download must give a voice list that already holds
        // the package.
        MyWindowManager.createVoiceWindow(main.getApplicationContext());
        Field voiceWindow = MyWindowManager.class.getDeclaredField("voiceWindow");
        voiceWindow.setAccessible(true);
        List<WinVoicePackageItem> windowPackages = field(voiceWindow.get(null), "mVoicePackageList");
        assertTrue(windowPackages.stream().anyMatch(p -> "搞笑配音".equals(p.getName())));
        // Removes the window so its static state does not reach the next test.
        MyWindowManager.removeVoiceWindow(main.getApplicationContext());
    }

    @Test
    public void forumOpensTheAddressTheServerGives() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.main_forum).performClick();
        WebView web = fragment(main, ForumFragment.class).getView().findViewById(R.id.webView);
        // The WebView's last loaded URL must be the forum page named by the server, not an address
        // built into the app.
        waitFor("the forum address", () -> (base + "forum.html").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void bannerAndNoticeFromTheServerOpenTheirLinks() throws Exception {
        MainActivity main = launchMain();
        View page = fragment(main, VoicePackageFragment.class).getView();
        BGABanner banner = page.findViewById(R.id.banner);
        TextView notice = page.findViewById(R.id.tv_notice);
        // Waits for both banner pages and the notice text, which all come from one server
        // response.
        waitFor("banner and notice", () -> banner.getVisibility() == View.VISIBLE
                && banner.getItemCount() == 2 && "发现页上新了两个语音包".equals(notice.getText().toString()));

        notice.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after it.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "notice.html", web.getStringExtra("url"));

        // Selecting the page and waiting lets the ViewPager create at least two page views, so
        // both children exist before they are clicked.
        banner.setCurrentItem(0);
        waitFor("the banner pages", () -> banner.getViewPager().getChildCount() >= 2);
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals(base + "forum.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        banner.setCurrentItem(1);
        banner.getViewPager().getChildAt(1).performClick();
        String qq = shadowOf(main).getNextStartedActivity().getDataString();
        // The second banner opens a deep link with the mqqopensdkapi scheme; only its prefix and
        // the percent-encoded key at the end are checked.
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?") && qq.endsWith("k%3Dgroup_key"));
    }

    @Test
    public void updateDialogOpensThePageAndDownloadsTheApk() throws Exception {
        MainActivity main = launchMain();
        // The app runs a silent update check at start that shows a dialog; keeping it lets the
        // tapped check's dialog be told apart by identity.
        waitFor("the silent check at start", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.main_mine).performClick();
        // Runs the fragment switch before MineFragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_update).performClick();
        // Waits for a dialog instance other than the one from start.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != atStart);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog uses its own layout, so its views are found through the window's decor view.
        View content = dialog.getWindow().getDecorView();
        assertEquals("新版本：V 1.1", text(content, R.id.tv_version));
        assertTrue(text(content, R.id.tv_content).startsWith("1. 发现页可下载网络语音包"));

        // The download link opens the server's update page as an ACTION_VIEW intent with the page
        // as data.
        content.findViewById(R.id.tv_download).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(base + "update.html", page.getDataString());

        // The install button must close the dialog and start the APK download, which reports
        // through a notification.
        content.findViewById(R.id.tv_install).performClick();
        assertFalse(dialog.isShowing());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checks that the list is non-empty before get(0), so an early poll cannot throw; the wait
        // ends when the first notification's text begins with the finished-download text.
        waitFor("the finished download", () -> !shadowOf(manager).getAllNotifications().isEmpty()
                && shadowOf(manager).getAllNotifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("下载完成"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.app_name) + "更新中...",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The relative path resolves against the working directory, the same folder the server
        // serves from, so equal lengths mean the whole file arrived.
        assertEquals(new File("stubs/server/data/moxing.apk").length(),
                new File(LocalPath.APP_PATH + "moxing.apk").length());
    }

    @Test
    public void aCompletedShareIsStoredAndUnlocksStart() throws Exception {
        // Reports the overlay permission as granted before the activity starts.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launchMain();
        View start = main.findViewById(R.id.tv_start);
        // With no share stored yet, the first start tap must open a share chooser.
        start.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("手游可用的吃鸡魔性语音包", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // No result is ever delivered from the chooser, yet the share flag must already be stored
        // in preferences.
        assertTrue(SPUtil.get(main, "share", false));
        assertEquals("你再点一下启动试试", ShadowToast.getTextOfLatestToast());

        // The second tap, now with the share stored, must show the start type panel.
        start.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_start_type).getVisibility());
    }
}
