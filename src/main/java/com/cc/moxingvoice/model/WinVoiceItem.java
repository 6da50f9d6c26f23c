/*
 * Holds one voice shown in the floating window, with an optional time used as its sort key.
 */
package com.cc.moxingvoice.model;

import android.databinding.BaseObservable;
import android.support.annotation.NonNull;

/**
 * 悬浮窗中的语音，按时间排序时最新的在前
 */
public class WinVoiceItem extends BaseObservable implements Comparable<WinVoiceItem> {
    private String id;
    private String number;
    private String name;
    private String voice;
    private String label;
    private long time;

    /**
     * This constructor leaves time at 0, so these items sort after any item with a positive time.
     */
    public WinVoiceItem(String id, String number, String name, String voice, String label) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.voice = voice;
        this.label = label;
    }

    public WinVoiceItem(String id, String number, String name, String voice, String label, long time) {
        this(id, number, name, voice, label);
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getVoice() {
        return voice;
    }

    public String getLabel() {
        return label;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(@NonNull WinVoiceItem o) {
        // The operands are reversed: for times 100 and 200, compare(200, 100) is 1, so the item
        // with time 200 sorts first.
        return Long.compare(o.time, time);
    }
}
