/*
 * Holds a package's id, number and name for the floating window; only the name has a getter, and
 * all three are fixed at construction.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;

/**
 * 悬浮窗中的语音包（包括QQ、微信两个固定入口）
 */
public class WinVoicePackageItem extends BaseObservable {
    private String id;
    private String number;
    private String name;

    public WinVoicePackageItem(String id, String number, String name) {
        this.id = id;
        this.number = number;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
