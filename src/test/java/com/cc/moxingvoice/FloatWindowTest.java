/*
 * Robolectric tests of the floating-window flow. The first test goes from the main screen's start
 * button, through the overlay and share checks, to FloatWindowService, then drives
 * FloatWindowControlView with synthetic touches. The others build FloatWindowVoiceView over QQ,
 * WeChat and package folders whose files carry chosen modification times, and check listing,
 * filtering, playback and replacement. Windows are found through Robolectric's shadow window
 * manager, and idle advances the main looper so that posted work and toasts complete. setUp resets
 * MyWindowManager's static state and clears the storage folders before each test.
 */
package com.cc.moxingvoice;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.model.WinVoiceItem;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.window.FloatWindowControlView;
import com.cc.moxingvoice.ui.window.FloatWindowService;
import com.cc.moxingvoice.ui.window.FloatWindowVoiceView;
import com.cc.moxingvoice.ui.window.MyWindowManager;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.utils.RegexUtil;
import com.cc.moxingvoice.utils.ShareUtil;
import com.superc.cframework.utils.SPUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starting the floating window from the main screen, and the floating voice
 * window on QQ, WeChat and package folders made here.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * The folder is named by nine digits, a valid QQ number under RegexUtil, so its ptt voices are
     * listed.
     */
    private static final String QQ = LocalPath.QQ_VOICE_PATH + "123456789/";
    /**
     * A nested WeChat voice folder; voices go two levels of subfolders below voice2.
     */
    private static final String WX = LocalPath.WX_VOICE_PATH + "0123456789abcdef0123456789abcdef/voice2/";

    @BeforeClass
    public static void server() throws Exception {
        // The main screen's server calls go to the stand-in server on this machine.
        StubServerListener.startOnce();
    }

    private Application app;
    /**
     * Set by the create listener in setUp to whichever player was made last.
     */
    private MediaPlayer lastPlayer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // LocalPath keeps the storage root of the first test that loaded it; the voice window
        // also asks Environment, so both must name the same folder.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(LocalPath.SD_PATH));
        // Removes the tencent folder and the app folder so that files from earlier tests are not
        // listed.
        FilesUtil.delete(LocalPath.SD_PATH + "tencent");
        FilesUtil.delete(LocalPath.APP_PATH);
        // MyWindowManager keeps its windows in static fields, which outlive a test.
        for (String name : new String[]{"controlWindow", "voiceWindow", "controlWindowParams",
                "voiceWindowParams", "mStatusBarHelperView", "mWindowManager"}) {
            // The fields are cleared by name, so renaming one of them in MyWindowManager makes
            // getDeclaredField throw here.
            Field field = MyWindowManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        MyWindowManager.showControlWindow = false;
        MyWindowManager.showVoiceWindow = false;
        ShareUtil.share = false;
        // Every media source reports a 1000 ms duration and no preparation delay, so playback can
        // start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = player);
    }

    @Test
    public void startButtonStartsServiceWhoseControlTogglesVoiceWindow() {
        // The storage permission and the agree_protocol and first_open preferences are set before
        // MainActivity is built, because setup runs the whole creation right away.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtil.put(app, "agree_protocol", true);
        SPUtil.put(app, "first_open", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.tv_start);
        // This panel holds the start-type choices and opens only once every check passes.
        ViewGroup panel = activity.findViewById(R.id.ll_start_type);

        // no overlay permission: told so and sent to the permission screen
        ShadowSettings.setCanDrawOverlays(false);
        start.performClick();
        assertTrue(ShadowToast.showedToast("我需要您手动打开悬浮窗权限才可使用"));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        // The type panel stays closed while a check fails.
        assertEquals(View.GONE, panel.getVisibility());

        // no share yet: asks for one (the share sheet reports completion)
        ShadowSettings.setCanDrawOverlays(true);
        start.performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.share_privileges)));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(View.GONE, panel.getVisibility());

        // shared: the panel opens, cancel closes it, and QQ starts the service once
        start.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // While the panel is open, the start button reads cancel.
        assertEquals(activity.getString(R.string.cancel), start.getText().toString());
        start.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        start.performClick();
        // Child 1 of the panel is the QQ choice, as the getStartType check right after it shows.
        panel.getChildAt(1).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(MyWindowManager.QQ, MyWindowManager.getStartType());
        // The service intent is taken from the activity and started by hand, because Robolectric
        // only records started services.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), service.getComponent().getClassName());

        // The window count before the service starts, used to show that destroy removes every
        // window the service added.
        int before = windows().size();
        ServiceController<FloatWindowService> controller =
                Robolectric.buildService(FloatWindowService.class, service).create().startCommand(0, 1);
        assertTrue(MyWindowManager.showControlWindow);
        FloatWindowControlView control = window(FloatWindowControlView.class);
        assertNotNull(control);

        // a drag moves the button and opens nothing
        touch(control, MotionEvent.ACTION_DOWN, 10, 10);
        // The move reads raw x 110 against a press 10 px into the view, so the window's x becomes
        // 100.
        touch(control, MotionEvent.ACTION_MOVE, 110, 60);
        touch(control, MotionEvent.ACTION_UP, 110, 60);
        assertEquals(100, ((WindowManager.LayoutParams) control.getLayoutParams()).x);
        // The release compares against the last move, not the press, so it is not a tap.
        assertFalse(MyWindowManager.showVoiceWindow);

        // a tap shows the voice window, the next one hides it
        tap(control);
        assertTrue(MyWindowManager.showVoiceWindow);
        assertNotNull(window(FloatWindowVoiceView.class));
        tap(control);
        assertFalse(MyWindowManager.showVoiceWindow);
        // Hiding removes the voice view from the window manager, not just the flag.
        assertNull(window(FloatWindowVoiceView.class));
        tap(control);
        assertTrue(MyWindowManager.showVoiceWindow);

        // a second start while the button shows starts nothing
        start.performClick();
        panel.getChildAt(0).performClick();
        // No service intent is recorded for the second start.
        assertNull(shadowOf(activity).getNextStartedService());

        // Destroying the service removes every floating window, so the count returns to where it
        // started.
        controller.destroy();
        assertFalse(MyWindowManager.showControlWindow);
        assertEquals(before, windows().size());
    }

    @Test
    public void voiceWindowListsFiltersPlaysAndReplaces() throws Exception {
        // A single time base; each file below gets an offset from it that fixes the sort order.
        long now = System.currentTimeMillis();
        write(LocalPath.VOICE_PATH + "pkg/a.mp3", "A", now);
        write(LocalPath.VOICE_PATH + "pkg/happy/b.mp3", "B", now);
        write(QQ + "ptt/stream_0000000000001.amr", "qq old", now - 60000);
        write(QQ + "ptt/stream_0000000000002.amr", "qq new", now - 30000);
        // The 0123 folder is not a QQ number, so this voice must never appear.
        write(LocalPath.QQ_VOICE_PATH + "0123/ptt/stream_0000000000003.amr", "not a QQ number", now);
        write(WX + "ab/cd/msg_00000000000000001.amr", "wx", now - 60000);
        MyWindowManager.createVoiceWindow(app);
        FloatWindowVoiceView window = window(FloatWindowVoiceView.class);
        TextView title = window.findViewById(R.id.tv_title);

        // The two fixed QQ and WeChat rows come before the package folders.
        assertEquals(Arrays.asList("QQ收发的所有语音", "微信收发的所有语音", "pkg"), rows(window, R.id.rv_voice_package));

        // a package: its voices and label tabs; a label filters; a tap plays (game)
        MyWindowManager.setStartType(MyWindowManager.GAME);
        tapRow(window, R.id.rv_voice_package, 2);
        assertEquals("pkg", title.getText().toString());
        // Opening a package hides the package list and shows the package's voices.
        assertEquals(View.GONE, window.findViewById(R.id.rv_voice_package).getVisibility());
        // Voices inside label subfolders are included under the whole tab.
        assertEquals(Arrays.asList("a.mp3", "b.mp3"), rows(window, R.id.rv_voice));
        assertEquals(Arrays.asList(app.getString(R.string.whole), "happy"), rows(window, R.id.rv_voice_label));
        // Row 1 of the label tabs is happy, so only that folder's voice remains.
        tapRow(window, R.id.rv_voice_label, 1);
        assertEquals(Collections.singletonList("b.mp3"), rows(window, R.id.rv_voice));
        tapRow(window, R.id.rv_voice, 0);
        // With the game start type, a tap plays the voice with MediaPlayer.
        assertTrue(lastPlayer.isPlaying());
        assertEquals(LocalPath.VOICE_PATH + "pkg/happy/b.mp3", shadowOf(lastPlayer).getSourceUri().toString());
        tapRow(window, R.id.rv_voice, 0);
        // Tapping the voice that is playing stops it.
        assertFalse(lastPlayer.isPlaying());
        // the next play releases the player before it
        MediaPlayer stopped = lastPlayer;
        tapRow(window, R.id.rv_voice, 0);
        // END is the player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
        // opening a list again starts from the whole label, so the first label tap filters
        window.findViewById(R.id.ib_left).performClick();
        tapRow(window, R.id.rv_voice_package, 2);
        tapRow(window, R.id.rv_voice_label, 1);
        assertEquals(Collections.singletonList("b.mp3"), rows(window, R.id.rv_voice));

        // QQ: received voices newest first; with no recording of today it says to record first
        MyWindowManager.setStartType(MyWindowManager.QQ);
        window.findViewById(R.id.ib_left).performClick();
        // Row 0 is the QQ list.
        tapRow(window, R.id.rv_voice_package, 0);
        // Newest first, and each row shows the name without its leading "stream"; the 0123 voice
        // is absent.
        assertEquals(Arrays.asList("_0000000000002.amr", "_0000000000001.amr"), rows(window, R.id.rv_voice));
        // Row 1 is the older voice, "qq old".
        tapRow(window, R.id.rv_voice, 1);
        assertTrue(ShadowToast.showedToast("请先录音，录音结束后点击替换。"));

        // the newest recording in today's send folder takes the tapped voice
        Calendar c = Calendar.getInstance();
        // The path is the year, a two-digit month, then the day without padding.
        String today = QQ + String.format("ptt/%d%02d/%d/", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        write(today + "record1.amr", "rec 1", now - 5000);
        // record2, at 1 s before now, is the newest recording in that folder.
        write(today + "record2.amr", "rec 2", now - 1000);
        tapRow(window, R.id.rv_voice, 1);
        // The tapped voice's bytes now fill the newest recording, and the older recording is
        // untouched.
        assertEquals("qq old", read(today + "record2.amr"));
        assertEquals("rec 1", read(today + "record1.amr"));

        // WeChat: the next recording made within 10 s takes the tapped voice
        MyWindowManager.setStartType(MyWindowManager.WX);
        window.findViewById(R.id.ib_left).performClick();
        tapRow(window, R.id.rv_voice_package, 1);
        // Only the WeChat voice is listed, and its row shows a shortened form of the file name.
        assertEquals(Collections.singletonList("00000000000001.amr"), rows(window, R.id.rv_voice));
        tapRow(window, R.id.rv_voice, 0);
        // The recording is written outside the voice folder, dated 2 s ahead, then moved in with
        // one move, so it appears with its content already complete.
        File recorded = write(LocalPath.SD_PATH + "msg_recorded.amr", "wx recorded", System.currentTimeMillis() + 2000);
        String target = WX + "ef/gh/msg_00000000000000002.amr";
        FilesUtil.mkdirPath(target);
        Files.move(recorded.toPath(), Paths.get(target));
        // Polls for up to 5 s, every 20 ms, because the replace happens off the test thread; read
        // gives null while the file is briefly missing.
        long end = System.currentTimeMillis() + 5000;
        while (!"wx".equals(read(target)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("wx", read(target));
        // Runs the main looper so the success toast gets posted.
        idle();
        assertTrue(ShadowToast.showedToast("替换成功，可以发送。"));
    }

    @Test
    public void qqListKeepsTheNewest100AndDeletesTheRest() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 102; i++) {
            // i = 0 is the oldest, at 102 s before now, and i = 101 the newest, at 1 s before now.
            write(String.format("%sptt/stream_%013d.amr", QQ, i), "" + i, now - (102 - i) * 1000L);
        }
        MyWindowManager.createVoiceWindow(app);
        FloatWindowVoiceView window = window(FloatWindowVoiceView.class);
        tapRow(window, R.id.rv_voice_package, 0);
        RecyclerView rv = window.findViewById(R.id.rv_voice);
        // Uses the adapter count, because only laid-out rows are children of the list.
        assertEquals(100, rv.getAdapter().getItemCount());
        assertEquals(String.format("_%013d.amr", 101), rows(window, R.id.rv_voice).get(0));
        // The two oldest files, 0 and 1, are deleted from disk, and 2 is the oldest one kept.
        assertFalse(new File(String.format("%sptt/stream_%013d.amr", QQ, 0)).exists());
        assertFalse(new File(String.format("%sptt/stream_%013d.amr", QQ, 1)).exists());
        assertTrue(new File(String.format("%sptt/stream_%013d.amr", QQ, 2)).exists());
    }

    @Test
    public void voicesSortNewestFirst() {
        List<WinVoiceItem> list = new ArrayList<>();
        list.add(new WinVoiceItem("1", "1", "old", "/old", "l", 1000L));
        list.add(new WinVoiceItem("2", "2", "new", "/new", "l", 3000L));
        list.add(new WinVoiceItem("3", "3", "mid", "/mid", "l", 2000L));
        // Sorts by the last constructor value, largest first: 3000, 2000, then 1000.
        Collections.sort(list);
        assertArrayEquals(new String[]{"new", "mid", "old"},
                new String[]{list.get(0).getName(), list.get(1).getName(), list.get(2).getName()});
    }

    @Test
    public void qqNumberIsFiveToElevenDigitsWithoutLeadingZero() {
        // The boundaries: 5 and 11 digits pass, 4 and 12 digits fail, and so do a leading zero and
        // a letter.
        assertTrue(RegexUtil.isQQNumber("10000"));
        assertTrue(RegexUtil.isQQNumber("12345678901"));
        assertFalse(RegexUtil.isQQNumber("1234"));
        assertFalse(RegexUtil.isQQNumber("123456789012"));
        assertFalse(RegexUtil.isQQNumber("012345"));
        assertFalse(RegexUtil.isQQNumber("12a45"));
    }

    private List<View> windows() {
        // Returns every view currently added to the shadow window manager.
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private <T extends View> T window(Class<T> type) {
        for (View view : windows()) {
            // Returns the first view of that type, or null when none is added.
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time are equal. With no offset set, the raw coordinates the control
        // view reads match x and y.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // An event from obtain goes back to the pool once it has been dispatched.
        event.recycle();
    }

    private static void tap(View view) {
        // Down and up at the same point, so the control view treats the pair as a tap.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        idle();
    }

    /** Names shown by the rows the list has laid out. */
    private static List<String> rows(View window, int listId) {
        // Idles first so that pending adapter updates are laid out.
        idle();
        RecyclerView rv = window.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are read, so rows beyond the visible area are left out.
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void tapRow(View window, int listId, int position) {
        idle();
        RecyclerView rv = window.findViewById(listId);
        // The row must be laid out; otherwise no view holder is found and this line throws.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static File write(String path, String text, long time) throws Exception {
        // Makes the parent folders first, since mkdirPath never creates the file itself.
        FilesUtil.mkdirPath(path);
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        // Sets the modification time these tests use to order voices and to mark recordings as
        // new.
        file.setLastModified(time);
        return file;
    }

    /** null while the file is missing: the WeChat replace deletes it before it copies the voice in. */
    private static String read(String path) throws Exception {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
        } catch (NoSuchFileException e) {
            // A missing file reads as null instead of failing the poll.
            return null;
        }
    }
}
