// Stand-in for the androidkun VersionUpdateLibrary's VersionUpdateConfig: only the chained setters
// CheckUpdateUtil calls, and startDownLoad, which downloads the apk into the save path on a worker
// thread while a notification with the given title shows the progress.
package androidkun.com.versionupdatelibrary.entity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpdateConfig {

    private static final String CHANNEL_ID = "version_update";
    private static final int NOTIFICATION_ID = 1001;
    private static VersionUpdateConfig instance;

    private Context context;
    private String downLoadURL;
    private String newVersion;
    private String fileSavePath;
    private int notificationIconRes;
    private int notificationSmallIconRes;
    private String notificationTitle;

    public static synchronized VersionUpdateConfig getInstance() {
        if (instance == null) {
            instance = new VersionUpdateConfig();
        }
        return instance;
    }

    public VersionUpdateConfig setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public VersionUpdateConfig setDownLoadURL(String downLoadURL) {
        this.downLoadURL = downLoadURL;
        return this;
    }

    public VersionUpdateConfig setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public VersionUpdateConfig setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
        return this;
    }

    public VersionUpdateConfig setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
        return this;
    }

    public VersionUpdateConfig setNotificationSmallIconRes(int notificationSmallIconRes) {
        this.notificationSmallIconRes = notificationSmallIconRes;
        return this;
    }

    public VersionUpdateConfig setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    /** Saves the apk as the url's last path segment inside the save path. */
    public void startDownLoad() {
        final Context context = this.context;
        final String url = downLoadURL;
        final File file = new File(fileSavePath, url.substring(url.lastIndexOf('/') + 1));
        final String title = notificationTitle;
        final int smallIcon = notificationSmallIconRes;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                show(manager, progressNotification(context, title, smallIcon, 0, "V" + newVersion));
                String text;
                try {
                    download(url, file, manager, context, title, smallIcon);
                    text = "下载完成：" + file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    text = "下载失败";
                }
                show(manager, progressNotification(context, title, smallIcon, -1, text));
            }
        }).start();
    }

    private void download(String url, File file, NotificationManager manager, Context context,
                          String title, int smallIcon) throws Exception {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        show(manager, progressNotification(context, title, smallIcon, percent, percent + "%"));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** percent -1 shows no progress bar. */
    private static Notification progressNotification(Context context, String title, int smallIcon,
                                                     int percent, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon).setContentTitle(title).setContentText(text);
        if (percent >= 0) {
            builder.setProgress(100, percent, false);
        }
        return builder.build();
    }

    private static void show(NotificationManager manager, Notification notification) {
        manager.notify(NOTIFICATION_ID, notification);
    }
}
