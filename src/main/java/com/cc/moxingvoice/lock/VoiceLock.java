/*
 * Drives the voice list of one title, where voices are files under LocalPath.VOICE_PATH plus the
 * bundle's title and subfolders act as labels. addVoice rebuilds mList and mLabelList from disk
 * and refreshes the shared adapter. Every edit (label move, delete, rename) changes files first
 * and then reloads through initVoiceList. flagManage switches item clicks between toggling a check
 * box and playing the voice with a MediaPlayer that playVoice recreates for each voice. The add
 * panel's buttons (addLocal, addMo, addQQ, addQQD, addWX, addTts, addRecord) each open another
 * screen with the title, and onDestroy releases the player.
 */
package com.cc.moxingvoice.lock;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ActivityVoiceBinding;
import com.cc.moxingvoice.databinding.ItemVoiceBinding;
import com.cc.moxingvoice.model.SingleTextItem;
import com.cc.moxingvoice.model.VoiceItem;
import com.cc.moxingvoice.ui.voice.AddVoiceActivity;
import com.cc.moxingvoice.ui.voice.RecordActivity;
import com.cc.moxingvoice.ui.voice.TtsActivity;
import com.cc.moxingvoice.ui.voice.VoiceAdapter;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;
import com.cc.moxingvoice.widget.dialog.ButtonTwoEditDialog;
import com.cc.moxingvoice.widget.dialog.ButtonTwoListDialog;
import com.mob.analysdk.AnalySDK;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;
import com.superc.cframework.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceLock extends BaseLock<ActivityVoiceBinding> {

    /**
     * When true, item clicks toggle selection and the change panel replaces the add button;
     * appBarRightManage returns it to its caller.
     */
    private boolean flagManage; //管理状态
    /**
     * The adapter holds this same list object, so addVoice refills it in place instead of
     * replacing it.
     */
    private List<VoiceItem> mList;
    private VoiceAdapter mAdapter;

    /**
     * Labels offered by the label dialog: index 0 is the add-new-label entry, followed by one
     * entry per label folder that holds voices.
     */
    private List<SingleTextItem> mLabelList;

    private RecyclerView mLabelRv;

    private MediaPlayer mp;
    /**
     * Set true after a successful start, and false after a stop or when the first player finishes
     * on its own.
     */
    private boolean play = false;
    /**
     * Position of the last clicked item, set even when starting playback fails; -1 before any
     * click.
     */
    private int playTag = -1;

    /**
     * Whether the add-type panel is open; add toggles it and every source button closes it.
     */
    private boolean addTypeShow;

    private SoundStreamAudioPlayer player;
    private float tempo = 1.0f, pitchSemi = 1.0f, rate = 1.0f;


    public VoiceLock(Context context, ActivityVoiceBinding binding) {
        super(context, binding);
    }

    public VoiceLock(Context context, ActivityVoiceBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        // Both panels start hidden. initList must run before addVoice, because addVoice fills
        // mList and mLabelList and notifies the adapter that initList creates.
        mBinding.llChange.setVisibility(View.GONE);
        mBinding.llAddType.setVisibility(View.GONE);
        initList();
        initMediaPlayer();
        addVoice();
        mobAnalysis();
    }

    /**
     * Reloads from disk, then applies the current flagManage to the newly created items and the
     * panels.
     */
    public void refreshList() {
        addVoice();
        setManage();
    }

    public boolean appBarRightManage() {
        // A title whose bundle lacks a true manage flag cannot enter manage mode, and the
        // unchanged flag is still returned.
        if (!mBundle.getBoolean("manage")) {
            showToast("此文件不可管理");
        }
        else {
            flagManage = !flagManage;
            setManage();
        }
        return flagManage;
    }

    private void setManage() {
        // notifyChange on each item lets its bound row redraw with the new manage state.
        for (VoiceItem item : mList) {
            item.setManage(flagManage);
            item.notifyChange();
        }
        if (flagManage) {
            mBinding.llChange.setVisibility(View.VISIBLE);
            mBinding.tvAdd.setVisibility(View.GONE);
        }
        else {
            mBinding.llChange.setVisibility(View.GONE);
            mBinding.tvAdd.setVisibility(View.VISIBLE);
        }
    }

    public void addLocal(View view) {
        toAddVoiceActivity(1);
    }

    public void addMo(View view) {
        toAddVoiceActivity(2);
    }

    public void addQQD(View view) {
        toAddVoiceActivity(4);
    }

    public void addQQ(View view) {
        toAddVoiceActivity(3);
    }

    public void addWX(View view) {
        toAddVoiceActivity(5);
    }

    public void addTts(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mBundle.getString("title"));
        startActivity(TtsActivity.class, bundle);
        mBinding.llAddType.setVisibility(View.GONE);
        mBinding.tvAdd.setText(R.string.add);
        addTypeShow = false;
    }

    public void addRecord(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mBundle.getString("title"));
        startActivity(RecordActivity.class, bundle);
        mBinding.llAddType.setVisibility(View.GONE);
        mBinding.tvAdd.setText(R.string.add);
        addTypeShow = false;
    }

    /**
     * The type code comes from the caller: addLocal 1, addMo 2, addQQ 3, addQQD 4, addWX 5.
     * Opening a source also closes the add panel.
     */
    private void toAddVoiceActivity(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mBundle.getString("title"));
        bundle.putInt("type", type);
        startActivity(AddVoiceActivity.class, bundle);
        mBinding.llAddType.setVisibility(View.GONE);
        mBinding.tvAdd.setText(R.string.add);
        addTypeShow = false;
    }

    /**
     * The button text follows the panel: cancel while it is open, add while it is closed.
     */
    public void add(View view) {
        if (addTypeShow) {
            mBinding.llAddType.setVisibility(View.GONE);
            mBinding.tvAdd.setText(R.string.add);
        }
        else {
            mBinding.llAddType.setVisibility(View.VISIBLE);
            mBinding.tvAdd.setText(R.string.cancel);
        }
        addTypeShow = !addTypeShow;
    }

    /**
     * Like add(), this resets the button text to R.string.add.
     */
    public void hideStartType() {
        // Does nothing when the panel is already closed.
        if (addTypeShow) {
            mBinding.llAddType.setVisibility(View.GONE);
            addTypeShow = false;
            mBinding.tvAdd.setText(R.string.add);
        }
    }

    public void label(View view) {
        // Label, delete and rename all require at least one checked voice before any dialog opens.
        if (!isSelect()) {
            showToast(mContext.getString(R.string.least_one_choice));
        }
        else {
            new ButtonTwoListDialog(getContext(), R.style.dialog, mLabelList, new ButtonTwoListDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, int position) {
                    if (confirm) {
                        String newPath;
                        // A BUTTON position targets the title folder itself, so the checked voices
                        // lose their label.
                        if (position == ButtonTwoListDialog.BUTTON) {
                            newPath = LocalPath.VOICE_PATH + mBundle.getString("title") + "/";
                        }
                        else {
                            // Otherwise the chosen label becomes a subfolder: label "funny" under
                            // title "T" gives VOICE_PATH + "T/funny/".
                            newPath = LocalPath.VOICE_PATH + mBundle.getString("title") + "/" + mLabelList.get(position).getText() + "/";
                        }
                        voiceLabel(newPath);
                    }
                    dialog.dismiss();
                }
            }).setTitle(mContext.getString(R.string.agree_revise)).setPositiveButton(mContext.getString(R.string.delete_label)).show();
        }
    }

    private void voiceLabel(String newPath) {
        for (VoiceItem item : mList) {
            // Voices already in the target folder are skipped. Each other checked voice is moved
            // by copying it to newPath plus its file name and then deleting the original.
            if (item.isCheck() && !item.getPath().equals(newPath)) {
                FilesUtil.mkdirPath(newPath);
                FilesUtil.copyFile(item.getVoice(), newPath + item.getName());
                FilesUtil.delete(item.getVoice());
            }
        }
        // Reload after the move; if this emptied a label folder, addVoice deletes that folder
        // during the reload.
        initVoiceList();
    }

    public void delete(View view) {
        if (!isSelect()) {
            showToast(mContext.getString(R.string.least_one_choice));
        }
        else {
            new ButtonTwoDialog(getContext(), R.style.dialog, mContext.getString(R.string.are_you_sure_to_delete_this_voices), new ButtonTwoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        voiceDelete();
                        dialog.dismiss();
                    }
                }
            }).setTitle(mContext.getString(R.string.delete)).show();
        }
    }

    /**
     * Deletes the file of every checked voice, then reloads the list.
     */
    private void voiceDelete() {
        for (VoiceItem item : mList) {
            if (item.isCheck()) {
                FilesUtil.delete(item.getVoice());
            }
        }
        initVoiceList();
    }

    public void rename(View view) {
        if (!isSelect()) {
            showToast(mContext.getString(R.string.least_one_choice));
        }
        else {
            new ButtonTwoEditDialog(getContext(), R.style.dialog, new ButtonTwoEditDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, String content) {
                    if (confirm) {
                        // Empty input leaves the dialog open with a toast. Otherwise the same new
                        // name is applied to every checked voice.
                        if (content.isEmpty()) {
                            ToastUtil.showShort(getContext(), mContext.getString(R.string.input_label_null));
                        }
                        else {
                            voiceRename(content);
                            dialog.dismiss();
                        }
                    }
                }
            }).setHint(mContext.getString(R.string.fill_new_name)).setTitle(mContext.getString(R.string.hint)).show();
        }
    }

    private void voiceRename(String name) {
        int error = 0;
        for (VoiceItem item : mList) {
            if (item.isCheck()) {
                // Keeps the current extension, so "a.mp3" renamed to "b" becomes "b.mp3".
                String extension = FilesUtil.getFileName(FilesUtil.getFileNameWithExtension(item.getVoice()))[1];
                // Stops at the first checked file without an extension; renames already done stay,
                // and the list is not reloaded.
                if (extension == null || extension.isEmpty()) {
                    showToast("重命名失败");
                    return;
                }
                String newName = name + "." + extension;
                // Failed renames are counted and reported together in one toast after the loop.
                if (!FilesUtil.fileRename(item.getVoice(), newName, true)) {
                    error++;
                }
            }
        }
        if (error != 0) {
            showToast("重命名失败" + error + "个");
        }
        initVoiceList();
    }

    /**
     * The change buttons are visible only while managing, so items rebuilt after an edit are put
     * back into manage mode.
     */
    private void initVoiceList() {
        addVoice();
        for (VoiceItem item : mList) {
            item.setManage(true);
        }
    }

    /**
     * Returns true at the first checked voice, and false for an empty list.
     */
    private boolean isSelect() {
        for (VoiceItem item : mList) {
            if (item.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数据分析
     */
    private void mobAnalysis() {
        // Records a page-jump event naming this page with the analytics SDK.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("page", "Voice Page");
        AnalySDK.trackEvent("page-jump", eventParams);
    }

    private void initMediaPlayer() {
        mp = new MediaPlayer();
        // Clears play when this player finishes on its own.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                play = false;
            }
        });
    }

    private void initList() {
        mList = new ArrayList<>();
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        mBinding.rvVoice.setLayoutManager(ms);
        mAdapter = new VoiceAdapter(mContext, mList, R.layout.item_voice, 2);
        mBinding.rvVoice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, int position) {
                // In manage mode a click flips the item's check and sets the row's check box
                // directly, without rebinding the row.
                if (flagManage) {
                    mList.get(position).setCheck(!mList.get(position).isCheck());
                    ((ItemVoiceBinding) binding).check.setChecked(mList.get(position).isCheck());
                }
                else {
                    // Outside manage mode a click plays the voice and records a play-voice event.
                    playVoice(position);

                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("voice-type", "Activity");
                    AnalySDK.trackEvent("play-voice", eventParams);
                }
            }
        });

        // Starts empty; addVoice fills it on every load.
        mLabelList = new ArrayList<>();
    }


    /**
     * Reads the whole file into memory in 1024-byte chunks and returns null when the file cannot
     * be opened or read.
     */
    public static byte[] File2byte(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }


    private void playVoice(int position) {
        // A click on the item that is currently playing stops it. Any other click releases the
        // current player and starts a new one on the clicked voice's path.
        if (mp != null && mp.isPlaying() && playTag == position) {
            mp.stop();
            play = false;
        }
        else {
            try {
                if (mp != null) {
                    mp.release();
                }
                Uri uri = Uri.parse(mList.get(position).getVoice());
                // MediaPlayer.create returns null on failure. start then throws and the catch
                // swallows it.
                mp = MediaPlayer.create(getContext(), uri);
                mp.start();
                play = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Updated in both branches, so a later click on the same item is treated as a stop only
        // while it is still playing.
        playTag = position;
    }

    /**
     * Stops playback if it is running, then releases the player.
     */
    public void onDestroy() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
    }

    private void addVoice() {
        // Cleared first so that a reload replaces the entries instead of appending to them.
        mList.clear();
        String voicePath = LocalPath.VOICE_PATH + mBundle.getString("title") + "/";
        List<String> voiceList = FilesUtil.getVoiceFileName(voicePath);
        // ids continue across the root and label folders: two root voices get 1 and 2, and a label
        // with three voices then gets 3 to 5.
        int id = 0;
        for (String voice : voiceList) {
            id++;
            // Root voices carry the no-label text and use the title folder as their path.
            mList.add(new VoiceItem("" + id, "" + id, voice, voicePath + voice, voicePath, mContext.getString(R.string.no_label)));
        }
        mLabelList.clear();
        // The add-new-label entry is added first on every reload, so it stays at index 0.
        mLabelList.add(new SingleTextItem(mContext.getString(R.string.add_new_label)));
        List<String> labelList = FilesUtil.getFolderName(voicePath);
        for (String label : labelList) {
            String voiceLabelPath = voicePath + label + "/";
            List<String> voiceLabelList = FilesUtil.getVoiceFileName(voiceLabelPath);
            // A label is offered only if its folder holds voices; empty label folders are removed
            // from disk.
            if (voiceLabelList.size() > 0) {
                for (String voice : voiceLabelList) {
                    id++;
                    mList.add(new VoiceItem("" + id, "" + id, voice, voiceLabelPath + voice, voiceLabelPath, label));
                }
                mLabelList.add(new SingleTextItem(label));
            }
            else {
                // 空的标签文件夹直接删除
                FilesUtil.delete(voiceLabelPath);
            }
        }
        // A single notify after both lists are rebuilt refreshes the whole RecyclerView.
        mAdapter.notifyDataSetChanged();
    }


    public CBaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isFlagManage() {
        return flagManage;
    }

    /**
     * Sets the flag only; the items and panels change when setManage runs, for example through
     * refreshList.
     */
    public void setFlagManage(boolean flagManage) {
        this.flagManage = flagManage;
    }
}
