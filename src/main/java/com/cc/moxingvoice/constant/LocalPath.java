/*
 * Builds the app's folder paths as constants, each absolute one rooted at the external storage
 * directory and ending in a slash so file names can be appended directly.
 */
package com.cc.moxingvoice.constant;

import android.os.Environment;

/**
 * 本地文件夹路径
 */
public class LocalPath {
    /**
     * Read once when the class loads, and every absolute path below starts from it.
     */
    public final static String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public final static String QQ_DOWNLOAD_PATH = SD_PATH + "tencent/QQfile_recv/";
    public final static String QQ_VOICE_PATH = SD_PATH + "tencent/MobileQQ/";
    public final static String WX_VOICE_PATH= SD_PATH + "tencent/MicroMsg/";
    public final static String APP_PATH = SD_PATH + "moxing/";
    public final static String VOICE_PATH = APP_PATH + "voice/";
    /**
     * Relative to the storage root, with no leading slash; DOWNLOAD_PATH prefixes SD_PATH to make
     * it absolute.
     */
    public final static String OK_DOWNLOAD_PATH = "moxing/download/";
    public final static String DOWNLOAD_PATH = SD_PATH + OK_DOWNLOAD_PATH;
    public final static String TTS_PATH = APP_PATH +"tts/";
    public final static String ASSETS_VOICE_PATH = "voice";
    public final static String VOICE_ICON = "icon.jpg";
    public final static String SHARE_PIC = "share.png";
    public final static int VOICE_NUM = 100;
}
