/*
 * Describes one voice in a list. The six strings are fixed at construction, while check and manage
 * are the mutable state and both start false.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;

/**
 * 语音列表的一项：voice 是文件的完整路径，path 是它所在的文件夹，label 是标签名
 */
public class VoiceItem extends BaseObservable {

    private String id;
    private String number;
    private String name;
    private String voice;
    private String path;
    private String label;
    private boolean check; //已勾选
    private boolean manage; //管理状态

    /**
     * All six parameters are Strings, so a swapped argument compiles without error; the order is
     * id, number, name, voice, path, label.
     */
    public VoiceItem(String id, String number, String name, String voice, String path, String label) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.voice = voice;
        this.path = path;
        this.label = label;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getVoice() {
        return voice;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Neither setter calls notifyChange, so a bound row refreshes only when the caller notifies
     * after changing check or manage.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }
}
