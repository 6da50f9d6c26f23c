/*
 * Holds a label's id and name; only the name has a getter, and neither field changes after
 * construction.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;

/**
 * 悬浮窗中的语音标签
 */
public class WinVoiceLabelItem extends BaseObservable {
    private String id;
    private String name;

    public WinVoiceLabelItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
