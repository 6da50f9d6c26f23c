/*
 * Row model for the voice package list: the picture, title and modifiable flag are fixed at
 * construction, and manage is the one flag toggled later, starting false.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

/**
 * 语音包列表的一项
 */
public class VoicePackageItem extends BaseObservable {

    private String id;
    private Drawable pic;
    private String title;
    /**
     * 能否删除、编辑，添加入口不能
     */
    private boolean modifiable;
    /**
     * 是否显示删除、编辑按钮
     */
    private boolean manage;

    public VoicePackageItem(String id, Drawable pic, String title, boolean modifiable) {
        this.id = id;
        this.pic = pic;
        this.title = title;
        this.modifiable = modifiable;
    }

    public Drawable getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public boolean isManage() {
        return manage;
    }

    /**
     * Does not notify; the caller has to call notifyChange on the item for its bound row to
     * change.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
    }
}
