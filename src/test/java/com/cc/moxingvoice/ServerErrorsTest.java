/*
 * Checks two refusals against the local test server: a Find package whose zip name climbs out of
 * the download folder must fail without writing outside it, and an update check with no newer
 * version must show the server's toast and no dialog. Both tests launch the main screen through
 * ServerHelper and wait with waitFor while worker threads talk to the server. The Find test
 * reaches FindFragment's private package list by reflection and swaps in a bad item before
 * tapping.
 */
package com.cc.moxingvoice;

import static com.cc.moxingvoice.ServerHelper.field;
import static com.cc.moxingvoice.ServerHelper.fragment;
import static com.cc.moxingvoice.ServerHelper.launchMain;
import static com.cc.moxingvoice.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.model.FindItem;
import com.cc.moxingvoice.ui.main.FindFragment;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.main.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Refusals of the Find page and the update check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorsTest {

    /**
     * Server root as MyUrl.BASE_URL holds it, ending in "/", so file names are appended directly.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Starts the server once per JVM and fails early if MyUrl was loaded before
        // moxing.base_url was set.
        base = ServerHelper.baseUrl();
    }

    @Test
    public void aZipNameLeavingTheDownloadFolderFails() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.main_find).performClick();
        FindFragment find = fragment(main, FindFragment.class);
        RecyclerView list = find.getView().findViewById(R.id.rv_voice_package);
        // Two rows means the server's package list has arrived and been bound.
        waitFor("the server's packages", () -> list.getChildCount() == 2);
        // The fragment keeps its items in a list inside its private mLock object; the assertions
        // below read the state of the swapped-in item, so the tap is expected to act on this list
        // entry.
        List<FindItem> items = field(field(find, "mLock"), "mList");
        // The download URL names a zip the server really has, so any failure comes from the name
        // "../evil.zip", which resolves one level above the download folder.
        FindItem bad = new FindItem("1", null, "坏包", "../evil.zip", base + "voice/funny.zip", "未下载");
        items.set(0, bad);

        list.getChildAt(0).performClick();
        // The right button of the confirm dialog starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        assertEquals("下载失败", bad.getState());
        assertEquals("坏包下载失败了，重起程序再试一下吧。", ShadowToast.getTextOfLatestToast());
        // The path the escaping name would produce must not have been created.
        assertFalse(new File(LocalPath.DOWNLOAD_PATH + "../evil.zip").exists());
    }

    @Test
    public void updateCheckWithoutANewerVersionShowsTheServersMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reports the installed version code as 2, which the test expects to be no older than the
        // server's latest, so the server answers with a message instead of an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .setLongVersionCode(2);
        MainActivity main = launchMain();
        main.findViewById(R.id.main_mine).performClick();
        // Runs the fragment switch before MineFragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_update).performClick();
        waitFor("the server's message", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no alert dialog was shown at all, including by the check the app runs at
        // start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
