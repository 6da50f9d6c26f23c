/*
 * Robolectric tests that drive the add-voice, text-to-speech and record screens, then read the
 * files those screens leave in a package folder under LocalPath.VOICE_PATH. Screens are started
 * with the bundle and start helpers of VoiceScreensTest, with the package name as the title, and
 * file rows are tapped by their shown text. Each test uses its own package folder name, so their
 * files stay apart.
 */
package com.cc.moxingvoice;

import static com.cc.moxingvoice.VoiceScreensTest.bundle;
import static com.cc.moxingvoice.VoiceScreensTest.click;
import static com.cc.moxingvoice.VoiceScreensTest.start;
import static com.cc.moxingvoice.VoiceScreensTest.tap;
import static com.cc.moxingvoice.VoiceScreensTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.ui.voice.AddVoiceActivity;
import com.cc.moxingvoice.ui.voice.RecordActivity;
import com.cc.moxingvoice.ui.voice.TtsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Voices added from files (types 1-5), from text to speech and from the
 * microphone, each landing in the package without overwriting what is there.
 */
@RunWith(RobolectricTestRunner.class)
public class AddVoiceScreensTest {

    /**
     * The type extra picks the folder the file browser opens in; the test maps types 1 to 5 onto
     * the starts array.
     */
    private static AddVoiceActivity addVoice(String title, int type) {
        Bundle bundle = bundle(title);
        bundle.putInt("type", type);
        return start(AddVoiceActivity.class, bundle);
    }

    /**
     * Taps the row in rv_files whose textView3 shows name, whether that row is a folder, a file or
     * the .. entry.
     */
    private static void tapFile(Activity activity, String name) {
        tap(activity.getWindow().getDecorView(), R.id.rv_files, R.id.textView3, name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static byte[] read(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    @Test
    public void addsVoicesFromEachStartFolder() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p7/";
        new File(pkg).mkdirs();
        // Index type - 1 is the folder that type opens in: type 1 is SD_PATH and type 5 is
        // WX_VOICE_PATH.
        String[] starts = {LocalPath.SD_PATH, LocalPath.APP_PATH, LocalPath.QQ_VOICE_PATH,
                LocalPath.QQ_DOWNLOAD_PATH, LocalPath.WX_VOICE_PATH};
        for (int type = 1; type <= 5; type++) {
            // Example for type 3: QQ_VOICE_PATH/in3/v3.amr holds "voice 3" and is expected later
            // as p7/v3.amr.
            write(starts[type - 1] + "in" + type + "/v" + type + ".amr", "voice " + type);
            AddVoiceActivity activity = addVoice("p7", type);
            assertEquals(starts[type - 1], text(activity, R.id.tv_path));

            tapFile(activity, "in" + type);
            // Entering a folder appends its name and a slash to the shown path.
            assertEquals(starts[type - 1] + "in" + type + "/", text(activity, R.id.tv_path));
            tapFile(activity, "v" + type + ".amr");
            // Tapping a file copies it into the package under its own name, because edt_file is
            // still empty here.
            assertEquals("voice " + type, new String(read(pkg + "v" + type + ".amr")));

            // The .. row goes back up to the start folder.
            tapFile(activity, "..");
            assertEquals(starts[type - 1], text(activity, R.id.tv_path));
        }
        // a typed name replaces the file's own, keeping its extension
        AddVoiceActivity activity = addVoice("p7", 5);
        ((EditText) activity.findViewById(R.id.edt_file)).setText("mine");
        tapFile(activity, "in5");
        tapFile(activity, "v5.amr");
        assertEquals("voice 5", new String(read(pkg + "mine.amr")));
    }

    @Test
    public void addingFromFilesNeverOverwrites() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p7c/";
        // d.mp3 already exists in the package, so each copy must take the next free numbered name.
        write(pkg + "d.mp3", "old");
        write(LocalPath.QQ_DOWNLOAD_PATH + "d.mp3", "new");
        AddVoiceActivity activity = addVoice("p7c", 4);
        tapFile(activity, "d.mp3");
        // The second tap on the same source finds d(1).mp3 taken too and moves on to d(2).mp3.
        tapFile(activity, "d.mp3");
        assertEquals("old", new String(read(pkg + "d.mp3")));
        assertEquals("new", new String(read(pkg + "d(1).mp3")));
        assertEquals("new", new String(read(pkg + "d(2).mp3")));
        // The toast names the file that was actually written.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("d(2).mp3"));
    }

    @Test
    public void textToSpeechAddsWavWithCopyName() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p8/";
        new File(pkg).mkdirs();
        TtsActivity activity = start(TtsActivity.class, bundle("p8"));
        // The add button stays hidden until a wav has been made.
        assertEquals(View.GONE, activity.findViewById(R.id.add).getVisibility());
        ((EditText) activity.findViewById(R.id.edit)).setText("你好");
        click(activity, R.id.make);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add).getVisibility());

        // Synthesis writes to the fixed file TTS_PATH/tts.wav before anything is added to the
        // package.
        byte[] wav = read(LocalPath.TTS_PATH + "tts.wav");
        assertEquals("RIFF", new String(wav, 0, 4));
        // More than 1000 bytes past the 44-byte header shows that audio was written, not just a
        // header.
        assertTrue(wav.length > 44 + 1000);
        click(activity, R.id.add);
        click(activity, R.id.add);
        // The typed text names the file, and the second add gets the (1) copy name with the same
        // bytes.
        assertArrayEquals(wav, read(pkg + "你好.wav"));
        assertArrayEquals(wav, read(pkg + "你好(1).wav"));
    }

    @Test
    public void recordAddsMicrophoneVoice() throws Exception {
        String pkg = LocalPath.VOICE_PATH + "p9/";
        new File(pkg).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every read sleeps 10 ms and fills the buffer with (byte)(i * 7), which wraps past 127. A
        // 100 ms recording therefore spans several reads of non-zero data.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i * 7);
                }
                return sizeInBytes;
            }
        });
        RecordActivity activity = start(RecordActivity.class, bundle("p9"));
        ((EditText) activity.findViewById(R.id.edit)).setText("rec");
        click(activity, R.id.record);
        // Real time passes between start and stop so the recording thread gets to read.
        Thread.sleep(100);
        click(activity, R.id.record);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add).getVisibility());

        click(activity, R.id.add);
        byte[] wav = read(pkg + "rec.wav");
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("data", new String(wav, 36, 4));
        // Reads the data chunk size little-endian from bytes 40 to 43; for example, bytes 00 10 00
        // 00 give 4096.
        int dataLength = (wav[40] & 0xff) | (wav[41] & 0xff) << 8 | (wav[42] & 0xff) << 16 | (wav[43] & 0xff) << 24;
        assertTrue(dataLength > 0);
        // The size must equal everything after the 44-byte header, so the header agrees with the
        // samples actually written.
        assertEquals(wav.length - 44, dataLength);
    }

    @Test
    public void recordNeedsMicrophoneAndName() throws Exception {
        RecordActivity activity = start(RecordActivity.class, bundle("p9n"));
        click(activity, R.id.record);
        // Without the microphone permission, the button keeps its start label and the permission
        // is requested.
        assertEquals(activity.getString(R.string.voice_start_record), text(activity, R.id.record));
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(activity, R.id.record);
        // Starts and then stops with no name typed, so the following add must refuse.
        click(activity, R.id.record);
        click(activity, R.id.add);
        assertEquals(activity.getString(R.string.voice_input_name), ShadowToast.getTextOfLatestToast());
        // An empty name would have produced the file .wav, so that file must not exist.
        assertFalse(new File(LocalPath.VOICE_PATH + "p9n/.wav").exists());
    }
}
