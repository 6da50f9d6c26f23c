/*
 * Holds one downloadable package for a list row. Every field except state is fixed at
 * construction, and state is the only one that can change.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

/**
 * 发现页的一个网络语音包，state为下载状态，改动后notifyChange刷新该行
 */
public class FindItem extends BaseObservable {
    private String id;
    private Drawable icon;
    private String title;
    private String zipName;
    private String url;
    private String state;

    /**
     * Five of the six arguments are Strings, so their order must be kept: id, title, zipName, url,
     * then state, with the icon second.
     */
    public FindItem(String id, Drawable icon, String title, String zipName, String url, String state) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.zipName = zipName;
        this.url = url;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getZipName() {
        return zipName;
    }

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
