/*
 * Sets the music stream to its maximum volume; FLAG_PLAY_SOUND asks the system to play a tone at
 * the new level.
 */
package com.cc.moxingvoice.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {

    public static void soundMax(Context context){
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
    }
}
