// Stand-in for SpeechSynthesizer of the iFlytek speech SDK. No cloud engine: startSpeaking makes
// a 16 kHz mono WAV at the "tts_audio_path" parameter from the text itself (one short tone per
// character, its pitch taken from the character), then reports buffer and speak progress and
// completion on the main thread, as the SDK's callbacks arrive there.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final int SAMPLE_RATE = 16000;
    private static final int TONE_SAMPLES = SAMPLE_RATE * 12 / 100; // 120 ms per character
    private static final int GAP_SAMPLES = SAMPLE_RATE * 3 / 100;   // 30 ms between characters

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /**
     * The engine is ready at once; the init result is posted, as the SDK reports it after
     * this call returns.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /**
     * "params" with any value clears every parameter set before.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key)) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        SpeechError error = null;
        String path = params.get("tts_audio_path");
        if (path != null) {
            try (OutputStream out = new FileOutputStream(path)) {
                out.write(synthesize(text));
            } catch (IOException e) {
                error = new SpeechError(10000, "合成音频保存失败");
            }
        }
        final SpeechError result = error;
        final int length = text.length();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                listener.onBufferProgress(50, 0, length / 2, null);
                listener.onBufferProgress(100, 0, length, null);
                listener.onSpeakProgress(50, 0, length / 2);
                listener.onSpeakProgress(100, 0, length);
                listener.onCompleted(result);
            }
        });
        return 0;
    }

    public boolean destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        params.clear();
        return true;
    }

    /**
     * Whole WAV file: 44-byte header, then 16-bit samples; each character gets a tone of
     * 220-680 Hz (by its code point) with a short fade in and out, then a short silence.
     */
    private static byte[] synthesize(String text) {
        int samples = text.length() * (TONE_SAMPLES + GAP_SAMPLES);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        wav.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int c = 0; c < text.length(); c++) {
            double frequency = 220 + (text.charAt(c) % 24) * 20;
            for (int i = 0; i < TONE_SAMPLES; i++) {
                double fade = Math.min(1.0, Math.min(i, TONE_SAMPLES - i) / 400.0);
                double value = Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * fade * 12000;
                wav.putShort((short) value);
            }
            for (int i = 0; i < GAP_SAMPLES; i++) {
                wav.putShort((short) 0);
            }
        }
        return wav.array();
    }
}
