/*
 * A single shared downloader keyed by URL. download reads the task that add registered, fetches it
 * on a new thread, and removes the task when that thread ends, so every download of a URL needs
 * its own add. All map and set access goes through the instance monitor, including the worker
 * thread's cleanup.
 */
package com.cc.moxingvoice.utils.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 下载管理：add登记任务，download在子线程下载到folder + fileName，
 * 监听在子线程回调；isDownloading从download开始到回调结束为true
 */
public class DownloadManager {

    private static DownloadManager instance;
    private final Map<String, Task> mTasks = new HashMap<>();
    private final Set<String> mDownloading = new HashSet<>();

    private static class Task {
        String folder;
        String fileName;
        DownloadListner listener;
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void add(String url, String folder, String fileName, DownloadListner listener) {
        Task task = new Task();
        task.folder = folder;
        task.fileName = fileName;
        task.listener = listener;
        // A second add for the same URL replaces the earlier task and its listener.
        mTasks.put(url, task);
    }

    public synchronized boolean isDownloading(String url) {
        return mDownloading.contains(url);
    }

    public synchronized void download(final String url) {
        final Task task = mTasks.get(url);
        // Nothing starts if no task was added or the URL is already running, because the set's add
        // returns false for a duplicate.
        if (task == null || !mDownloading.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The folder must already exist; otherwise opening the file throws and
                    // onFailed is called.
                    if (fetch(url, new File(task.folder, task.fileName), task.listener)) {
                        task.listener.onSuccess();
                    } else {
                        task.listener.onFailed();
                    }
                } finally {
                    // This runs even if a listener throws, so the URL can be downloaded again
                    // after a later add.
                    synchronized (DownloadManager.this) {
                        mDownloading.remove(url);
                        mTasks.remove(url);
                    }
                }
            }
        }).start();
    }

    private boolean fetch(String url, File file, DownloadListner listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The length is -1 when the server sends none.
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
                        // Progress is a fraction of the known length; for example, 8192 of 16384
                        // bytes gives 0.5.
                        listener.onProgress((float) done / total);
                    }
                }
            }
            // With no known length the loop reported no progress, so a single 1 marks completion.
            if (total <= 0) {
                listener.onProgress(1f);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as the 10 s connect or read timeout, deletes the target file so
            // no partial download is left.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
