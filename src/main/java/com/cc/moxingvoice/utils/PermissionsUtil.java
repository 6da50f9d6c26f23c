/*
 * Checks the runtime permissions the app needs (storage, overlay drawing, audio recording) and,
 * when one is missing, starts the system request. Each method returns true only if the permission
 * is already held. A false result means a request or settings screen was launched, or the storage
 * check threw, and the caller has to check again later.
 */
package com.cc.moxingvoice.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cc.moxingvoice.MyApplication;

public class PermissionsUtil {

    /**
     * 存储权限的请求码
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * 需要获取的存储权限
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Write access alone decides the result; when it is missing, read and write are requested
     * together under code 1 and the answer arrives later in the activity's permission callback.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static boolean showFloatWindow(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 this returns true with no check; from 23 a missing grant opens the
            // overlay settings screen.
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                context.startActivity(intent);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static boolean audioRecordPermissions(Activity activity){
        boolean isCanUseAudio = true;
        //Android6.0及以上动态权限申请
        if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int REQUEST_RECORD_AUDIO = 1;
                String[] PERMISSIONS_RECORD_AUDIO = {
                        Manifest.permission.RECORD_AUDIO
                };
                activity.requestPermissions(PERMISSIONS_RECORD_AUDIO, REQUEST_RECORD_AUDIO);
            }
            isCanUseAudio = false;
        }
        return isCanUseAudio;
    }
}
