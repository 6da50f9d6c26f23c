/*
 * Checks with the update server whether a newer build exists and, if so, offers it in a custom
 * dialog. checkUpdate reads the installed versionCode, posts it to MyUrl.CHECK_UPDATE through
 * Connection, and hands the fields of a 200 reply to showUpdateDialog. From the dialog the user
 * can open the download page in a browser or start an in-app APK download whose progress shows as
 * a notification. The showToast flag only controls whether failures are reported; it never
 * suppresses the dialog.
 */
package com.cc.moxingvoice.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidkun.com.versionupdatelibrary.entity.VersionUpdateConfig;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.constant.Connection;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.response.CheckUpdateResponse;
import com.superc.cframework.network.HttpResponse;
import com.superc.cframework.utils.ToastUtil;

import java.util.HashMap;

public class CheckUpdateUtil {

    public static void checkUpdate(final Context context, final boolean showToast) {

        // Zero doubles as the failure marker: if the package lookup throws, no request is sent at
        // all.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionCode != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("version_code", versionCode);
            Connection.getInstance().post(CheckUpdateResponse.class, MyUrl.CHECK_UPDATE, params, new Connection.ResponseListener() {
                @Override
                public void tryReturn(int code, Object object) {
                    // Any 200 reply opens the dialog; the client compares no versions itself, so
                    // the decision rests with the server's reply.
                    switch (code) {
                        case 200:
                            CheckUpdateResponse response = (CheckUpdateResponse) object;
                            showUpdateDialog(context,
                                    response.getData().getVersion(),
                                    response.getData().getContent(),
                                    response.getData().getApk_url(),
                                    response.getData().getPage_url());
                            break;
                        // Code -2 gets a fixed network hint with the download address instead of a
                        // server message.
                        case -2:
                            if (showToast) {
                                ToastUtil.showLong(context, "可能网络不太好，可直接访问http://download.example下载");
                            }
                            break;
                        default:
                            if (showToast) {
                                // Other codes are expected to carry an HttpResponse whose message
                                // is shown.
                                HttpResponse httpResponse = (HttpResponse) object;
                                ToastUtil.showShort(context, httpResponse.getMsg());
                            }
                            break;
                    }
                }
            });
        }
    }

    public static void showUpdateDialog(final Context context, final String version, String content, final String apkUrl, final String pageUrl) {
        // show() comes before setContentView so the dialog window exists; the inflated layout then
        // replaces the default alert content.
        final AlertDialog updateDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
        updateDialog.show();
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewUpdate = inflater.inflate(R.layout.dialog_check_update, null);
        Window dialogWindow = updateDialog.getWindow();
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(wlp);
        updateDialog.setContentView(viewUpdate);
        TextView tvVersion = viewUpdate.findViewById(R.id.tv_version);
        TextView tvContent = viewUpdate.findViewById(R.id.tv_content);
        TextView tvCancel = viewUpdate.findViewById(R.id.tv_cancel);
        TextView tvDownload = viewUpdate.findViewById(R.id.tv_download);
        TextView tvInstall = viewUpdate.findViewById(R.id.tv_install);
        tvVersion.setText("新版本：V " + version);
        tvContent.setText(content);
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download page in the browser and leaves the dialog open, so the user
                // can still choose install or cancel.
                Uri uri = Uri.parse(pageUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the library then downloads apkUrl into
                // LocalPath.APP_PATH, labelled with the new version and app name in its
                // notification.
                updateDialog.dismiss();
                VersionUpdateConfig.getInstance().setContext(context)
                        .setDownLoadURL(apkUrl)
                        .setNewVersion(version)
                        .setFileSavePath(LocalPath.APP_PATH)
                        .setNotificationIconRes(R.drawable.icon)
                        .setNotificationSmallIconRes(R.drawable.icon)
                        .setNotificationTitle(context.getString(R.string.app_name) + "更新中...").startDownLoad();
            }
        });
        // The back key may dismiss the dialog, just as the cancel button does.
        updateDialog.setCancelable(true);
    }
}
