/*
 * Read-only row holder: the name and picture are fixed in the constructor and exposed through
 * getters, and nothing in the class changes them afterwards.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

/**
 * 添加语音页面的一行：文件夹、“..”或语音文件
 */
public class AddVoiceItem extends BaseObservable {

    private String name;
    private Drawable pic;

    public AddVoiceItem(String name, Drawable pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public Drawable getPic() {
        return pic;
    }
}
