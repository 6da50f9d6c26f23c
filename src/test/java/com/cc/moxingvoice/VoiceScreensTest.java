/*
 * Helpers write small package folders, launch VoiceActivity for a package, lay its lists out and
 * tap rows, buttons and dialog buttons, idling the main looper after each step so work posted by a
 * tap has run before the next check. The tests then assert on the files left on disk and on the
 * list's row count. Each package folder has its own name, so files written by one test never
 * appear in another test's list.
 */
package com.cc.moxingvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.ui.voice.VoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice list of a package plays its voices, and manage mode labels, renames
 * and deletes them. Each test makes its own package folder under LocalPath.VOICE_PATH.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceScreensTest {

    /** Writes a small file (and its folders); the content tells copies apart. */
    static void write(String path, String content) throws IOException {
        // The path always has a folder part here, so getParentFile is not null.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Uses the default charset; every content string in these tests is one ASCII letter.
            out.write(content.getBytes());
        }
    }

    static <T extends Activity> T start(Class<T> cls, Bundle bundle) {
        // The bundle's extras are copied into the intent the activity is built with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundle);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The title matches the folder each test writes under LocalPath.VOICE_PATH; every test here
     * sets manage to true.
     */
    static Bundle bundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("manage", true);
        return bundle;
    }

    /** Lays the list out and returns the row whose name view (id name) shows text. */
    static View row(View root, int listId, int nameId, String text) {
        // Runs pending adapter updates first, so the count read below is current.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(listId);
        // An exact 1000 x 20000 px size makes the list tall enough to bind every row, so
        // findViewHolderForAdapterPosition does not return null for rows that would otherwise be
        // off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) item.findViewById(nameId)).getText().toString())) {
                return item;
            }
        }
        // Reached only when no bound row shows the text.
        throw new AssertionError("no row " + text);
    }

    static void tap(View root, int listId, int nameId, String text) {
        row(root, listId, nameId, text).performClick();
        // Idles so work posted by the click has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapVoice(Activity activity, String name) {
        tap(activity.getWindow().getDecorView(), R.id.rv_voice, R.id.textView3, name);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so a dialog the last tap posted is already shown and is the latest.
        return ShadowDialog.getLatestDialog();
    }

    static void dialogClick(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts adapter items, which is valid even before the list is laid out.
     */
    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void voiceListPlaysAndStops() throws Exception {
        // One voice at the package root and one inside label folder L.
        String pkg = LocalPath.VOICE_PATH + "p5/";
        write(pkg + "a.wav", "a");
        write(pkg + "L/b.mp3", "b");
        final List<MediaPlayer> players = new ArrayList<>();
        // Every source reports 1000 ms of length and no preparation delay, so playback ends after
        // one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects each player as it is created, so the last entry is always the newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        VoiceActivity activity = start(VoiceActivity.class, bundle("p5"));
        // Voices at the root and inside label folders are listed together: two rows.
        assertEquals(2, rows(activity, R.id.rv_voice));
        View labelled = row(activity.getWindow().getDecorView(), R.id.rv_voice, R.id.textView3, "b.mp3");
        // A voice inside a folder shows the folder name as its label.
        assertEquals("L", ((TextView) labelled.findViewById(R.id.textView6)).getText().toString());

        // The first tap starts a player and a second tap on the same voice stops it.
        tapVoice(activity, "a.wav");
        MediaPlayer playing = players.get(players.size() - 1);
        assertTrue(playing.isPlaying());
        tapVoice(activity, "a.wav");
        assertFalse(playing.isPlaying());
        // a voice that has played to its end plays again on the next tap
        tapVoice(activity, "a.wav");
        // Two seconds of looper time pass the 1000 ms length, so the voice plays to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapVoice(activity, "a.wav");
        assertTrue(players.get(players.size() - 1).isPlaying());
        // the player that another voice replaces is released
        MediaPlayer replaced = players.get(players.size() - 1);
        tapVoice(activity, "b.mp3");
        // END is the shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());

        TextView add = activity.findViewById(R.id.tv_add);
        click(activity, R.id.tv_add);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_type).getVisibility());
        // A down touch at (1, 1) dispatched to the activity must close the add-type panel and
        // restore the button's text.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_type).getVisibility());
        assertEquals(activity.getString(R.string.add), add.getText().toString());
    }

    @Test
    public void manageMovesVoicesIntoLabelsAndOut() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p6/";
        write(pkg + "a.wav", "a");
        write(pkg + "L/c.wav", "c");
        // An empty label folder, which opening the list must remove.
        new File(pkg + "Empty").mkdirs();
        VoiceActivity activity = start(VoiceActivity.class, bundle("p6"));
        assertFalse("an empty label folder is removed", new File(pkg + "Empty").exists());

        // After tv_right, tapping a row selects the voice instead of playing it.
        click(activity, R.id.tv_right);
        tapVoice(activity, "a.wav");
        click(activity, R.id.tv_label);
        Dialog labels = dialog();
        // Choosing label L in the dialog moves the selected voice into folder L.
        tap(labels.getWindow().getDecorView(), R.id.rv, R.id.text, "L");
        assertTrue(new File(pkg + "L/a.wav").exists());
        assertFalse(new File(pkg + "a.wav").exists());

        // a new label made in the list dialog
        tapVoice(activity, "c.wav");
        click(activity, R.id.tv_label);
        // The add-new-label row opens an edit dialog, and the entered name becomes a new folder.
        tap(dialog().getWindow().getDecorView(), R.id.rv, R.id.text, activity.getString(R.string.add_new_label));
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.content)).setText("New");
        dialogClick(edit, R.id.right);
        assertTrue(new File(pkg + "New/c.wav").exists());

        // the dialog's button takes them out of labels; emptied label folders go
        tapVoice(activity, "a.wav");
        tapVoice(activity, "c.wav");
        click(activity, R.id.tv_label);
        // Both voices are selected, so the right button moves each one back to the root.
        dialogClick(dialog(), R.id.right);
        assertTrue(new File(pkg + "a.wav").exists());
        assertTrue(new File(pkg + "c.wav").exists());
        // L and New are left empty and must be deleted.
        assertFalse(new File(pkg + "L").exists());
        assertFalse(new File(pkg + "New").exists());
    }

    @Test
    public void renameKeepsExtensionsAndRefusesEmptyName() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p6r/";
        write(pkg + "a.mp3", "a");
        VoiceActivity activity = start(VoiceActivity.class, bundle("p6r"));

        // Renaming with nothing selected gives the least_one_choice toast.
        click(activity, R.id.tv_rename);
        assertEquals(activity.getString(R.string.least_one_choice), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_right);
        tapVoice(activity, "a.mp3");
        click(activity, R.id.tv_rename);
        Dialog edit = dialog();
        // Confirming an empty name must toast and keep the dialog open, leaving the file
        // unchanged.
        dialogClick(edit, R.id.right);
        assertEquals(activity.getString(R.string.input_label_null), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertTrue(new File(pkg + "a.mp3").exists());

        ((EditText) edit.findViewById(R.id.content)).setText("b");
        dialogClick(edit, R.id.right);
        assertFalse(edit.isShowing());
        // The name "b" is entered without an extension, and ".mp3" is kept.
        assertTrue(new File(pkg + "b.mp3").exists());
        assertFalse(new File(pkg + "a.mp3").exists());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p6d/";
        write(pkg + "a.wav", "a");
        write(pkg + "b.wav", "b");
        VoiceActivity activity = start(VoiceActivity.class, bundle("p6d"));
        click(activity, R.id.tv_right);
        tapVoice(activity, "a.wav");

        click(activity, R.id.tv_delete);
        // The left button cancels, so the file must stay.
        dialogClick(dialog(), R.id.left);
        assertTrue(new File(pkg + "a.wav").exists());

        click(activity, R.id.tv_delete);
        dialogClick(dialog(), R.id.right);
        assertFalse(new File(pkg + "a.wav").exists());
        assertTrue(new File(pkg + "b.wav").exists());
        // One voice is left, so the list holds one row.
        assertEquals(1, rows(activity, R.id.rv_voice));
    }
}
