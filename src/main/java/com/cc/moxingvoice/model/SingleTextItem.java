/*
 * Holds one line of text, set once in the constructor and read through getText.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;

/**
 * 只有一行文字的列表项
 */
public class SingleTextItem extends BaseObservable {

    private String text;

    public SingleTextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
