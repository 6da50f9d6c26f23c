/*
 * Callbacks for a download: progress as a float, then success, failure, pause or cancel.
 */
package com.cc.moxingvoice.utils.download;

/**
 * 监听Download各种状态
 *
 */
public interface DownloadListner {
    void onProgress(float progress);

    void onSuccess();

    void onFailed();

    void onPause();

    void onCancel();
}
