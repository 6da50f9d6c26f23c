/*
 * Robolectric tests drive MainActivity and AddVoicePackageActivity through their real views, then
 * check the effects on folders under LocalPath and on the SPUtil flags agree_protocol and
 * first_open. Small helpers wrap the repeated steps: a click followed by idling the main looper,
 * finding the ButtonTwoDialog that is still showing, finding a fragment by class, fetching a bound
 * RecyclerView row, and seeding package files from assets or as empty files. The @Before method
 * deletes LocalPath.APP_PATH, so files one test writes never reach the next. Tests that must skip
 * the first-run flow set both SPUtil flags themselves before launching.
 */
package com.cc.moxingvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.ui.main.FindFragment;
import com.cc.moxingvoice.ui.main.ForumFragment;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.main.MineFragment;
import com.cc.moxingvoice.ui.main.VoicePackageFragment;
import com.cc.moxingvoice.ui.voice.AddVoicePackageActivity;
import com.cc.moxingvoice.ui.voice.VoiceActivity;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;
import com.superc.cframework.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * The main screen's first run, the voice packages page, adding and editing a
 * package. Each test makes its own folders under LocalPath.VOICE_PATH.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {

    @Before
    public void clean() throws Exception {
        StubServerListener.startOnce();
        // Deleting the whole app folder removes every package an earlier test left behind, so the
        // row counts asserted below depend only on what the current test creates.
        FilesUtil.delete(LocalPath.APP_PATH);
    }

    /**
     * Storage is granted on the shadow application before launch. The refusal test leaves this
     * out, so the activity asks for permission at start instead.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The condition is checked before each sleep, so a condition that is already true returns at
     * once. Otherwise the loop polls up to 200 times, 25 ms apart, which is about 5 seconds. After
     * each sleep it idles the main looper so that results posted back to the main thread get run.
     * The final assert fails the test if the condition never turned true.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idling first lets a dialog posted by the last action actually show. The loop keeps the last
     * ButtonTwoDialog in the shown list that is still showing, which skips dialogs that were
     * dismissed earlier in the same test.
     */
    private static ButtonTwoDialog shownButtonTwoDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ButtonTwoDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ButtonTwoDialog && dialog.isShowing()) {
                found = (ButtonTwoDialog) dialog;
            }
        }
        assertNotNull(found);
        return found;
    }

    /**
     * Returns the first fragment of the requested type from the support fragment manager. Throwing
     * AssertionError makes a missing fragment report as a test failure rather than as an error.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Idling after the click runs whatever work the click posted to the main thread before the
     * caller asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling lets the list lay out and bind pending changes. findViewHolderForAdapterPosition
     * returns null for a position with no bound holder, and reading itemView would then throw
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Parent folders are created first. The asset is then streamed in 4096-byte chunks until read
     * returns -1, and try-with-resources closes both streams.
     */
    private static void copyAsset(String asset, String path) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
             FileOutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Creates an empty file, length 0, together with its folders. Tests use it where only a file's
     * presence or name matters.
     */
    private static void write(String path) throws IOException {
        new File(path).getParentFile().mkdirs();
        new FileOutputStream(path).close();
    }

    @Test
    public void firstRunAgreesCopiesBundledPackagesAndSwitchesTabs() throws Exception {
        grantStorage();
        // No SPUtil flags are set here, so this launch is a first run and the protocol dialog is
        // expected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ButtonTwoDialog protocol = shownButtonTwoDialog();
        click(protocol.getWindow().getDecorView(), R.id.right);
        assertFalse(protocol.isShowing());
        assertTrue(SPUtil.get(main, "agree_protocol", false));

        // The bundled copy is awaited through the first_open flag rather than checked at once,
        // with waitUntil idling the looper until the flag turns false.
        waitUntil(() -> !SPUtil.get(main, "first_open", true));
        assertTrue(new File(LocalPath.VOICE_PATH + "DingDong/ding.wav").isFile());
        assertTrue(new File(LocalPath.VOICE_PATH + "DoReMi/icon.jpg").isFile());
        assertTrue(new File(LocalPath.APP_PATH + LocalPath.SHARE_PIC).length() > 0);
        RecyclerView list = main.findViewById(R.id.rv_voice_package);
        // Three rows are expected. Position 0 is the add-package entry, which opens
        // AddVoicePackageActivity in the packages test, and the bundled packages follow from
        // position 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("DingDong", ((TextView) row(list, 1).findViewById(R.id.textView)).getText().toString());

        View screen = main.getWindow().getDecorView();
        // Switching tabs hides the previous fragment without removing it, which is why every
        // fragment can still be found by class and checked with isHidden.
        click(screen, R.id.main_find);
        assertTrue(fragment(main, VoicePackageFragment.class).isHidden());
        assertFalse(fragment(main, FindFragment.class).isHidden());
        click(screen, R.id.main_mine);
        assertTrue(fragment(main, FindFragment.class).isHidden());
        assertFalse(fragment(main, MineFragment.class).isHidden());

        // Back on the forum page walks its web history first.
        click(screen, R.id.main_forum);
        WebView web = fragment(main, ForumFragment.class).getView().findViewById(R.id.webView);
        // With history a then b, the first back press steps to a, after which nothing is left to
        // go back to and the activity stays open. The second back press finishes it.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:9/a");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:9/b");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertFalse(web.canGoBack());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedStorageWarnsAndRefusedProtocolClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without grantStorage, the activity requests permission at start, so a last requested
        // permission is recorded.
        assertNotNull(shadowOf(main).getLastRequestedPermission());

        // Denial for both permissions is delivered by hand with request code 1. A toast is then
        // expected, and no voice folder, so nothing was copied.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您需要给我读写权限才可使用，您刚才拒绝了权限", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(LocalPath.VOICE_PATH).exists());

        ButtonTwoDialog protocol = shownButtonTwoDialog();
        // The protocol dialog still shows after the refusal. Its left button declines, which
        // finishes the activity and leaves agree_protocol false.
        click(protocol.getWindow().getDecorView(), R.id.left);
        assertTrue(main.isFinishing());
        assertFalse(SPUtil.get(main, "agree_protocol", false));
    }

    @Test
    public void packagesPageListsOpensManagesAndDeletes() throws Exception {
        grantStorage();
        // Both flags are set, so no protocol dialog or bundled copy gets in the way and the list
        // holds only the seeded packages.
        SPUtil.put(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "first_open", false);
        // PackA gets a real icon from the assets while PackB has none. The checks below expect a
        // 32-pixel-wide bitmap on PackA's row and a different width on PackB's.
        copyAsset("voice/DingDong/icon.jpg", LocalPath.VOICE_PATH + "PackA/icon.jpg");
        write(LocalPath.VOICE_PATH + "PackA/a.wav");
        write(LocalPath.VOICE_PATH + "PackB/b.wav");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = main.findViewById(R.id.rv_voice_package);
        assertEquals(3, list.getAdapter().getItemCount());
        View packA = row(list, 1);
        assertEquals("PackA", ((TextView) packA.findViewById(R.id.textView)).getText().toString());
        BitmapDrawable iconA = (BitmapDrawable) ((ImageButton) packA.findViewById(R.id.imageButton)).getDrawable();
        assertEquals(32, iconA.getBitmap().getWidth());
        BitmapDrawable iconB = (BitmapDrawable) ((ImageButton) row(list, 2).findViewById(R.id.imageButton)).getDrawable();
        assertTrue(iconB.getBitmap().getWidth() != 32);

        // Row 0 opens the add screen. A package row opens VoiceActivity with the folder name as
        // the "title" extra.
        row(list, 0).performClick();
        assertEquals(AddVoicePackageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        packA.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("PackA", open.getStringExtra("title"));

        // Manage shows delete and edit on the packages only.
        View page = fragment(main, VoicePackageFragment.class).getView();
        // tv_right toggles manage mode. Its label changes to done, and delete and edit appear on
        // package rows but not on row 0.
        click(page, R.id.tv_right);
        assertEquals(main.getString(R.string.done), ((TextView) page.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.edit).getVisibility());

        // Edit opens the add screen with "edit" true and the package name as "title".
        row(list, 1).findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(AddVoicePackageActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("edit", false));
        assertEquals("PackA", edit.getStringExtra("title"));

        // Delete asks first: cancel keeps the package, confirm removes folder and row.
        row(list, 1).findViewById(R.id.delete).performClick();
        // The left button cancels, so PackA's file stays.
        click(shownButtonTwoDialog().getWindow().getDecorView(), R.id.left);
        assertTrue(new File(LocalPath.VOICE_PATH + "PackA/a.wav").exists());
        row(list, 1).findViewById(R.id.delete).performClick();
        // The right button confirms. The folder goes away, and the list shrinks from 3 rows to 2
        // with PackB moving up to position 1.
        click(shownButtonTwoDialog().getWindow().getDecorView(), R.id.right);
        assertFalse(new File(LocalPath.VOICE_PATH + "PackA").exists());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("PackB", ((TextView) row(list, 1).findViewById(R.id.textView)).getText().toString());

        // A second tap leaves manage mode, so the label reads manage again and the delete buttons
        // hide.
        click(page, R.id.tv_right);
        assertEquals(main.getString(R.string.manage), ((TextView) page.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete).getVisibility());
    }

    /** Answers the icon button's image picker with the bundled icon.jpg as a picked image. */
    private static void pickIcon(Activity activity, String uri) {
        click(activity.getWindow().getDecorView(), R.id.icon);
        // The icon button must start an ACTION_PICK picker for result. The uri is registered on
        // the shadow content resolver with R.drawable.icon's stream before the OK result is
        // delivered, so the activity can open it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(uri),
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.icon));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /**
     * The name is set directly on the field, with no key events.
     */
    private static void typeName(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
    }

    @Test
    public void addsAPackageAndEditsOne() throws Exception {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddVoicePackageActivity.class);
        AddVoicePackageActivity adding = Robolectric.buildActivity(AddVoicePackageActivity.class, add).setup().get();
        // Saving with an empty name shows a toast and keeps the screen open.
        click(adding.getWindow().getDecorView(), R.id.tv_right);
        assertEquals("语音包名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(adding.isFinishing());

        typeName(adding, "MyPack");
        pickIcon(adding, "content://media/external/images/media/1");
        // With a name and an icon, saving finishes the screen and writes MyPack/icon.jpg as a
        // decodable image.
        click(adding.getWindow().getDecorView(), R.id.tv_right);
        assertTrue(adding.isFinishing());
        assertNotNull(BitmapFactory.decodeFile(LocalPath.VOICE_PATH + "MyPack/icon.jpg"));

        // OldPack has one top-level file and one in a label subfolder. Taken exists only to occupy
        // that name.
        write(LocalPath.VOICE_PATH + "OldPack/a.wav");
        write(LocalPath.VOICE_PATH + "OldPack/label/b.wav");
        write(LocalPath.VOICE_PATH + "Taken/c.wav");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddVoicePackageActivity.class)
                .putExtra("edit", true).putExtra("title", "OldPack");
        AddVoicePackageActivity editing = Robolectric.buildActivity(AddVoicePackageActivity.class, edit).setup().get();
        // Idling before reading the name field lets anything the activity posts at start run
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OldPack", ((EditText) editing.findViewById(R.id.edt_name)).getText().toString());

        // A name another package has is refused.
        typeName(editing, "Taken");
        // The refused rename keeps the screen open and leaves OldPack untouched.
        click(editing.getWindow().getDecorView(), R.id.tv_right);
        assertFalse(editing.isFinishing());
        assertTrue(new File(LocalPath.VOICE_PATH + "OldPack/a.wav").exists());

        typeName(editing, "NewPack");
        pickIcon(editing, "content://media/external/images/media/2");
        // The rename moves the whole folder, including the label subfolder, to NewPack and writes
        // the newly picked icon there.
        click(editing.getWindow().getDecorView(), R.id.tv_right);
        assertTrue(editing.isFinishing());
        assertFalse(new File(LocalPath.VOICE_PATH + "OldPack").exists());
        assertTrue(new File(LocalPath.VOICE_PATH + "NewPack/a.wav").exists());
        assertTrue(new File(LocalPath.VOICE_PATH + "NewPack/label/b.wav").exists());
        assertTrue(new File(LocalPath.VOICE_PATH + "NewPack/icon.jpg").length() > 0);
    }
}
