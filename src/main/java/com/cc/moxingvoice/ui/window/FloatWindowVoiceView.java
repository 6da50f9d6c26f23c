/*
 * A floating overlay panel lists audio files and, depending on MyWindowManager.getStartType(),
 * either plays a tapped file or copies it over the newest recording found under QQ_VOICE_PATH or
 * WX_VOICE_PATH. The constructor inflates the layout and wires three RecyclerViews: packages,
 * labels and voices. Picking a package refills mVoiceList and its unfiltered copy mAllVoiceList,
 * and picking a label then rebuilds mVoiceList from that copy. Dragging moves the panel through
 * WindowManager using the params passed to setParams. Taps use positions into the current
 * mVoiceList, so a refill changes which file a later tap refers to.
 */
package com.cc.moxingvoice.ui.window;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.model.WinVoiceItem;
import com.cc.moxingvoice.model.WinVoiceLabelItem;
import com.cc.moxingvoice.model.WinVoicePackageItem;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.utils.RegexUtil;
import com.mob.analysdk.AnalySDK;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;
import com.superc.cframework.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FloatWindowVoiceView extends LinearLayout {

    private WindowManager.LayoutParams mParams;
    private WindowManager windowManager;

    /**
     * Static and overwritten by every constructor call from the inflated layout's declared size,
     * so the values are readable before any layout pass.
     */
    public static int viewWidth;
    public static int viewHeight;

    /**
     * Static cache of the status bar height; 0 means it has not been read yet or the read failed,
     * so getStatusBarHeight tries again on its next call.
     */
    private static int statusBarHeight;
    /**
     * Touch offset inside the panel at ACTION_DOWN; updateViewPosition subtracts it so the same
     * spot of the panel stays under the finger.
     */
    private float xInView;
    private float yInView;
    /**
     * Screen position at ACTION_DOWN, kept apart from xInScreen and yInScreen, which follow every
     * move.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;
    private TextView tvTitle;
    private ImageButton ibLeft;
    private ImageButton ibRight;
    private EditText edtName;
    private RecyclerView mRvVoicePackage;
    private RecyclerView mRvVoiceLabel;
    private RecyclerView mRvVoice;
    /**
     * isPackage is true while the package chooser is visible, and ibLeft only reopens the chooser
     * when it is false.
     */
    private boolean isPackage, isSearch;

    private List<WinVoicePackageItem> mVoicePackageList;
    private FloatWindowVoicePackageAdapter mVoicePackageAdapter;
    /**
     * Counter for package item ids; addVoicePackage resets it to 0 before each rebuild.
     */
    private int voicePackageId;
    private List<WinVoiceLabelItem> mVoiceLabelList;
    private FloatWindowVoiceLabelAdapter mVoiceLabelAdapter;
    /**
     * Index of the selected label; 0 is the "whole" entry that every package fill puts first.
     */
    private int labelPosition = 0;
    private List<WinVoiceItem> mVoiceList;
    private FloatWindowVoiceAdapter mVoiceAdapter;
    /**
     * Unfiltered items of the current package, refilled at the end of each add method so that
     * label filtering can restore the full list.
     */
    private List<WinVoiceItem> mAllVoiceList;

    /**
     * Suffixes appended after an account folder name under QQ_VOICE_PATH. The send suffix depends
     * on the current day and is set in initData.
     */
    private String qqReceiveVoicePath,qqSendVoicePath;

    private MediaPlayer mp;
    private boolean play = false;
    /**
     * Position of the last tapped item; playVoice compares it with the next tap to decide between
     * stopping and starting.
     */
    private int playTag = -1;

    /**
     * The order of calls matters: initView must find the RecyclerViews before initList attaches
     * adapters, and addVoicePackage notifies an adapter that initList creates.
     */
    public FloatWindowVoiceView(Context context) {
        super(context);
        windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_voice, this);
        View view = findViewById(R.id.float_window);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        initView();
        initData();
        initListener();
        initList();
        addVoicePackage();
        initMediaPlayer();
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Zero-pads the month only. Month 3 becomes "03", while day 7 stays "7" in the send path.
        String yearMonth = year + "" + (month >= 10 ? month + "" : "0" + month);
        qqReceiveVoicePath = "/ptt/";
        // Computed in the constructor and again at each QQ replace, so the send folder is today's.
        qqSendVoicePath = "/ptt/" + yearMonth + "/" + day + "/";
    }

    private void initList() {
        mAllVoiceList = new ArrayList<>();

        mVoicePackageList = new ArrayList<>();
        mRvVoicePackage.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the same list instance, so the clear, refill and notify steps
        // elsewhere update the view in place.
        mVoicePackageAdapter = new FloatWindowVoicePackageAdapter(getContext(), mVoicePackageList, R.layout.float_window_item_voice_package, 2);
        mRvVoicePackage.setAdapter(mVoicePackageAdapter);
        mVoicePackageAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding viewDataBinding, int position) {
                // Positions 0 and 1 are the two fixed entries that addPackage adds first. Every
                // later position is a folder name under VOICE_PATH.
                switch (position) {
                    case 0:
                        addQQVoice();
                        break;
                    case 1:
                        addWXVoice();
                        break;
                    default:
                        addVoice(mVoicePackageList.get(position).getName());
                        break;
                }
                // The title and label reset follow the refill, and index 0 matches the "whole"
                // label that each add method puts first.
                tvTitle.setText(mVoicePackageList.get(position).getName());
                labelPosition = 0;
                mRvVoicePackage.setVisibility(View.GONE);
                isPackage = false;
            }
        });


        mVoiceLabelList = new ArrayList<>();
        LinearLayoutManager voiceLabelMs = new LinearLayoutManager(getContext());
        voiceLabelMs.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvVoiceLabel.setLayoutManager(voiceLabelMs);
        mVoiceLabelAdapter = new FloatWindowVoiceLabelAdapter(getContext(), mVoiceLabelList, R.layout.float_window_item_voice_label, 2);
        mRvVoiceLabel.setAdapter(mVoiceLabelAdapter);
        mVoiceLabelAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding viewDataBinding, int position) {
                // Re-tapping the selected label does nothing. Index 0 copies all items back, and
                // any other index keeps only items whose label equals that label's name.
                if (labelPosition != position) {
                    labelPosition = position;
                    mVoiceList.clear();
                    if (position == 0) {
                        mVoiceList.addAll(mAllVoiceList);
                    } else {
                        for (WinVoiceItem it : mAllVoiceList) {
                            if (it.getLabel().equals(mVoiceLabelList.get(position).getName())) {
                                mVoiceList.add(it);
                            }
                        }
                    }
                    // Only the voice adapter is notified, because the label list itself does not
                    // change when the filter changes.
                    mVoiceAdapter.notifyDataSetChanged();
                }
            }
        });


        mVoiceList = new ArrayList<>();
        mRvVoice.setLayoutManager(new LinearLayoutManager(getContext()));
        mVoiceAdapter = new FloatWindowVoiceAdapter(getContext(), mVoiceList, R.layout.float_window_item_voice, 2);
        mRvVoice.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding viewDataBinding, int position) {
                // The analytics event is sent on every tap, whatever the start type and whatever
                // playVoiceType did.
                playVoiceType(position);
                HashMap<String, Object> eventParams = new HashMap<String, Object>();
                eventParams.put("voice-type","FloatWindow");
                AnalySDK.trackEvent("play-voice",eventParams);
            }
        });
    }

    private void initListener() {
        ibLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the package chooser over the voice list; the next package tap hides it
                // again.
                if (!isPackage) {
                    tvTitle.setText("请选择语音包");
                    mRvVoicePackage.setVisibility(View.VISIBLE);
                    isPackage = true;
                }
            }
        });

        ibRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is delegated to MyWindowManager, which owns the window.
                MyWindowManager.hideVoiceWindow(getContext());
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ibLeft = findViewById(R.id.ib_left);
        ibRight = findViewById(R.id.ib_right);
        edtName = findViewById(R.id.edt_name);
        mRvVoicePackage = findViewById(R.id.rv_voice_package);
        mRvVoiceLabel = findViewById(R.id.rv_voice_label);
        mRvVoice = findViewById(R.id.rv_voice);
        tvTitle.setText("请选择语音包");
        isPackage = true;
        isSearch = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action, so the panel consumes the whole gesture itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // Raw Y is reduced by the status bar height so that it matches the window
                // coordinate space used by mParams.y.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    private void updateViewPosition() {
        // With rawX 300 and a grip at xInView 40, mParams.x becomes 260. mParams must have been
        // set through setParams before the first ACTION_MOVE.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    private int getNowStatusBarHeight() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        return location[1];
    }

    private int getStatusBarHeight() {
        // When MyWindowManager.isStatusBarHeightZero() is true, no offset is applied at all.
        if (MyWindowManager.isStatusBarHeightZero())
            return 0;
        if (statusBarHeight == 0) {
            // Read the system status bar height through the internal dimen resource
            try {
                // Reads the status bar dimen id by reflection. On any exception statusBarHeight
                // stays 0, the offset is 0, and the next call retries.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Files directly in the package folder get the no_label label. Each subfolder that holds voice
     * files becomes a label. One id counter runs through both passes, so ids stay distinct within
     * a package.
     */
    private void addVoice(String name) {
        mVoiceList.clear();
        String voicePath = LocalPath.VOICE_PATH + name + "/";
        List<String> voiceList = FilesUtil.getVoiceFileName(voicePath);
        int id = 0;
        for (String voice : voiceList) {
            id++;
            mVoiceList.add(new WinVoiceItem("" + id, "" + id, voice, voicePath + voice, getContext().getString(R.string.no_label)));
        }
        mVoiceLabelList.clear();
        mVoiceLabelList.add(new WinVoiceLabelItem("0", getContext().getString(R.string.whole)));
        List<String> labelList = FilesUtil.getFolderName(voicePath);
        for (String label : labelList) {
            String voiceLabelPath = voicePath + label + "/";
            List<String> voiceLabelList = FilesUtil.getVoiceFileName(voiceLabelPath);
            if (voiceLabelList.size() > 0) {
                for (String voice : voiceLabelList) {
                    id++;
                    mVoiceList.add(new WinVoiceItem("" + id, "" + id, voice, voiceLabelPath + voice, label));
                }
                // Every label item gets id "0", so labels are matched by name only, as in the
                // label click handler.
                mVoiceLabelList.add(new WinVoiceLabelItem("0", label));
            } else {
                // A subfolder for which getVoiceFileName returns nothing is deleted from disk, not
                // only skipped.
                FilesUtil.delete(voiceLabelPath);
            }
        }
        mVoiceLabelAdapter.notifyDataSetChanged();
        mVoiceAdapter.notifyDataSetChanged();

        mAllVoiceList.clear();
        mAllVoiceList.addAll(mVoiceList);
    }
    /**
     * Scans only account folders whose names pass RegexUtil.isQQNumber and that contain the
     * receive suffix folder. Each account that yields files becomes a label.
     */
    private void addQQVoice() {
        mVoiceList.clear();
        mVoiceLabelList.clear();
        mVoiceLabelList.add(new WinVoiceLabelItem("0", getContext().getString(R.string.whole)));
        String voicePath = LocalPath.QQ_VOICE_PATH;
        List<String> labelList = FilesUtil.getFolderName(voicePath);
        int id = 0;
        for (String label : labelList) {
            String voiceLabelPath = voicePath + label + qqReceiveVoicePath;
            if (RegexUtil.isQQNumber(label) && FilesUtil.isFileExists(voiceLabelPath)) {
                List<String> voiceList = FilesUtil.getVoiceFileName(voiceLabelPath);
                if (voiceList.size() > 0) {
                    for (String voice : voiceList) {
                        id++;
                        // The displayed name is the last 18 characters of the file name, while the
                        // full path is stored as the voice.
                        String voiceName = voice.substring(voice.length() - 18, voice.length());
                        mVoiceList.add(new WinVoiceItem("" + id, "" + id, voiceName, voiceLabelPath + voice, label, FilesUtil.getFileTime(voiceLabelPath + voice)));
                    }
                    mVoiceLabelList.add(new WinVoiceLabelItem("0", label));
                }
            }
        }
        // The order comes from WinVoiceItem's own comparison, and it decides which VOICE_NUM
        // entries survive.
        Collections.sort(mVoiceList);
        // Entries past the first VOICE_NUM are deleted from disk, not just dropped from the list.
        while (mVoiceList.size() > LocalPath.VOICE_NUM) {
            FilesUtil.delete(mVoiceList.get(LocalPath.VOICE_NUM).getVoice());
            mVoiceList.remove(LocalPath.VOICE_NUM);
        }
        mVoiceLabelAdapter.notifyDataSetChanged();
        mVoiceAdapter.notifyDataSetChanged();

        mAllVoiceList.clear();
        mAllVoiceList.addAll(mVoiceList);
    }
    /**
     * Same scheme as addQQVoice, but account folders must have names of at least 25 characters and
     * a voice2 subfolder. getAllVoiceFileName returns full paths rather than bare names.
     */
    private void addWXVoice() {
        mVoiceList.clear();
        mVoiceLabelList.clear();
        mVoiceLabelList.add(new WinVoiceLabelItem("0", getContext().getString(R.string.whole)));
        String voicePath = LocalPath.WX_VOICE_PATH;
        List<String> labelList = FilesUtil.getFolderName(voicePath);
        int id = 0;
        for (String label : labelList) {
            String voiceLabelPath = voicePath + label + "/voice2/";
            if (label.length() >= 25 && FilesUtil.isFileExists(voiceLabelPath)) {
                List<String> voicePathList = FilesUtil.getAllVoiceFileName(voiceLabelPath);
                if (voicePathList.size() > 0) {
                    for (String path : voicePathList) {
                        id++;
                        String voiceName = FilesUtil.getFileNameWithExtension(path);
                        voiceName = voiceName.substring(voiceName.length() - 18, voiceName.length());
                        mVoiceList.add(new WinVoiceItem("" + id, "" + id, voiceName, path, label, FilesUtil.getFileTime(path)));
                    }
                    mVoiceLabelList.add(new WinVoiceLabelItem("0", label));
                }
            }
        }
        Collections.sort(mVoiceList);
        // Same cap as for QQ: everything after index VOICE_NUM is deleted from storage.
        while (mVoiceList.size() > LocalPath.VOICE_NUM) {
            FilesUtil.delete(mVoiceList.get(LocalPath.VOICE_NUM).getVoice());
            mVoiceList.remove(LocalPath.VOICE_NUM);
        }
        mVoiceLabelAdapter.notifyDataSetChanged();
        mVoiceAdapter.notifyDataSetChanged();

        mAllVoiceList.clear();
        mAllVoiceList.addAll(mVoiceList);
    }

    private void addVoicePackage() {
        mVoicePackageList.clear();
        // Both fixed entries get id "0", and folder packages get ids 1, 2 and so on in the order
        // getFolderName returns them.
        voicePackageId = 0;
        addPackage();
        mVoicePackageAdapter.notifyDataSetChanged();
    }

    private void addPackage() {
        // The order of these two adds must stay in step with cases 0 and 1 in the package click
        // handler.
        mVoicePackageList.add(new WinVoicePackageItem("" + voicePackageId, "" + voicePackageId, "QQ收发的所有语音"));
        mVoicePackageList.add(new WinVoicePackageItem("" + voicePackageId, "" + voicePackageId, "微信收发的所有语音"));

        String voicePath = LocalPath.VOICE_PATH;
        List<String> voicePackageList = FilesUtil.getFolderName(voicePath);
        for (String voicePackage : voicePackageList) {
            voicePackageId++;
            mVoicePackageList.add(new WinVoicePackageItem("" + voicePackageId, "" + voicePackageId, voicePackage));
        }
    }

    private void initMediaPlayer() {
        mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play = false;
            }
        });
    }

    /**
     * The tapped position indexes mVoiceList, which may currently be filtered by a label.
     */
    private void playVoiceType(int position) {
        // Start types other than GAME, QQ or WX make a tap do nothing.
        switch (MyWindowManager.getStartType()) {
            case MyWindowManager.GAME:
                playVoice(position);
                break;
            case MyWindowManager.QQ:
                replaceQQVoice(position);
                break;
            case MyWindowManager.WX:
                replaceWXVoice(position);
                break;
        }
    }

    private void replaceWXVoice(final int position) {
        // The second element from getFileName is compared as the extension, so only slk or amr
        // items continue to the worker thread.
        String[] fileName = FilesUtil.getFileName(mVoiceList.get(position).getName());
        if (fileName[1].equals("slk") || fileName[1].equals("amr")) {
            // Read at the tap, as the worker thread may run on after the list shows another
            // package.
            final String oldPath = mVoiceList.get(position).getVoice();
            // The poll runs off the UI thread, so its messages go through uiShowToast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only files whose modification time is after this moment count as the new
                    // recording.
                    long replaceAfterTime = System.currentTimeMillis();
                    boolean replace = false;
                    uiShowToast("请点击微信中的按住说话");
                    // Poll for a voice file newer than the start time, giving up after 10 seconds
                    while (!replace) {
                        // The folder scan is repeated on every pass, with no pause between passes,
                        // until a new file appears or the time limit passes.
                        List<WinVoiceItem> wxVoiceList = new ArrayList<>();
                        String voicePath = LocalPath.WX_VOICE_PATH;
                        List<String> labelList = FilesUtil.getFolderName(voicePath);
                        int id = 0;
                        for (String label : labelList) {
                            String voiceLabelPath = voicePath + label + "/voice2/";
                            if (label.length() >= 25 && FilesUtil.isFileExists(voiceLabelPath)) {
                                List<String> voicePathList = FilesUtil.getAllVoiceFileName(voiceLabelPath);
                                if (voicePathList.size() > 0) {
                                    for (String path : voicePathList) {
                                        id++;
                                        String voiceName = FilesUtil.getFileNameWithExtension(path);
                                        voiceName = voiceName.substring(voiceName.length() - 18, voiceName.length());
                                        wxVoiceList.add(new WinVoiceItem("" + id, "" + id, voiceName, path, label));
                                    }
                                }
                            }
                        }

                        for (WinVoiceItem item : wxVoiceList) {
                            Long voiceTime = FilesUtil.getFileTime(item.getVoice());
                            // The first newer file found is the target. It is deleted and the
                            // tapped file is copied to its exact path, so the recording keeps its
                            // name and location.
                            if (voiceTime > replaceAfterTime) {
                                String newPath = item.getVoice();

                                FilesUtil.delete(item.getVoice());
                                FilesUtil.copyFile(oldPath, newPath);
                                uiShowToast("替换成功，可以发送。");
                                replace = true;
                                break;
                            }
                        }

                        // After 10 seconds every qualifying voice2 folder is deleted from disk
                        // before the failure message, which also ends the loop.
                        if (System.currentTimeMillis() > replaceAfterTime + 10 * 1000) {
                            for (String label : labelList) {
                                String voiceLabelPath = voicePath + label + "/voice2/";
                                if (label.length() >= 25 && FilesUtil.isFileExists(voiceLabelPath)) {
                                    FilesUtil.delete(voiceLabelPath);
                                }
                            }
                            uiShowToast("替换失败，请重新尝试。");
                            replace = true;
                        }
                    }
                }
            }).start();
        } else {
            uiShowToast("现微信只支持替换slk或amr文件");
        }
    }

    private void replaceQQVoice(int position) {
        // initData runs again so qqSendVoicePath points at the folder for the current day.
        initData();
        List<String> qqList=new ArrayList<>();
        List<WinVoiceItem> qqVoiceList = new ArrayList<>();
        String voicePath = LocalPath.QQ_VOICE_PATH;
        List<String> labelList = FilesUtil.getFolderName(voicePath);
        int id = 0;
        for (String label : labelList) {
            String voiceLabelPath = voicePath + label + qqSendVoicePath;
            if (RegexUtil.isQQNumber(label) && FilesUtil.isFileExists(voiceLabelPath)) {
                qqList.add(label);
                List<String> voiceLabelList = FilesUtil.getVoiceFileName(voiceLabelPath);
                if (voiceLabelList.size() > 0) {
                    for (String voice : voiceLabelList) {
                        id++;
                        qqVoiceList.add(new WinVoiceItem("" + id, "" + id, voice, voiceLabelPath + voice, label, FilesUtil.getFileTime(voiceLabelPath + voice)));
                    }
                }
            }
        }
        // With no file in any send folder for today, only a prompt is shown and nothing is
        // changed.
        if (qqVoiceList.size() == 0) {
            ToastUtil.showShort(getContext(), "请先录音，录音结束后点击替换。");
        } else {
            long newTime = 0;
            // Starts from the last item and keeps whichever has the largest getTime. If no time is
            // above 0, the last item stays selected.
            WinVoiceItem newVoiceItem = qqVoiceList.get(qqVoiceList.size() - 1);
            for (WinVoiceItem item : qqVoiceList) {
                if (item.getTime() > newTime) {
                    newVoiceItem = item;
                    newTime = item.getTime();
                }
            }

            String oldPath = mVoiceList.get(position).getVoice();
            String newPath = newVoiceItem.getVoice();

            // Without this check, deleting newPath would remove the source before the copy.
            if (oldPath.equals(newPath)) {
                ToastUtil.showShort(getContext(), "两次的语音文件一样，不可替换。");
            } else {
                // Delete, then copy to the same path, so the recording slot is kept but now holds
                // the tapped file.
                FilesUtil.delete(newPath);
                FilesUtil.copyFile(oldPath, newPath);
                ToastUtil.showShort(getContext(), "确保是停止录音之后替换的，如果是则替换成功,可以发送。");
            }
        }
    }

    private void playVoice(int position) {
        // Tapping the item that is currently playing stops it. Any other tap releases the player
        // and starts the tapped file.
        if (!(mp != null && mp.isPlaying() && playTag == position)) {
            try {
                if (mp != null) {
                    mp.release();
                }
                Uri uri = Uri.parse(mVoiceList.get(position).getVoice());
                // MediaPlayer.create returns a new player, replacing the one just released.
                mp = MediaPlayer.create(getContext(), uri);
                mp.start();
                play = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mp.stop();
            play = false;
        }
        // Updated on both branches, so the next tap compares against this position.
        playTag = position;
    }

    private void uiShowToast(final String msg) {
        // Posting through tvTitle runs the toast on the UI thread, which is why the worker thread
        // in replaceWXVoice uses this helper.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(getContext(),msg);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
