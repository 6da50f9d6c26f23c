/*
 * Lets the user browse folders and copy a voice file into a named voice package. init picks the
 * start folder from the bundle's type, loads the three row icons, sets up the recycler and lists
 * the start folder. showFolder refills mList in place and records the folder both in nowPath and
 * in BindingData for display. The click handler goes up, goes down or calls addVoice, depending on
 * the row tapped. Folder paths are joined to names by plain concatenation, and the paths the click
 * handler passes to showFolder end in a slash.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ActivityAddVoiceBinding;
import com.cc.moxingvoice.model.AddVoiceItem;
import com.cc.moxingvoice.ui.voice.AddVoiceAdapter;
import com.cc.moxingvoice.utils.FilesUtil;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从文件添加语音：从 type 决定的文件夹开始浏览，点语音文件就把它复制到 VOICE_PATH/<title>/
 */
public class AddVoiceLock extends BaseLock<ActivityAddVoiceBinding> {

    /**
     * Label of the row that leads up; a tap on it is recognized by its position, not by this text.
     */
    private static final String UP = "..";

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled, never
     * replaced.
     */
    private List<AddVoiceItem> mList;
    private AddVoiceAdapter mAdapter;
    private BindingData mBindingData;

    private String startPath; //起始文件夹
    private String nowPath; //当前文件夹

    private Drawable upIcon;
    private Drawable folderIcon;
    private Drawable voiceIcon;

    public AddVoiceLock(Context context, ActivityAddVoiceBinding binding) {
        super(context, binding);
    }

    public AddVoiceLock(Context context, ActivityAddVoiceBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        mBindingData = new BindingData();
        // Types 2 to 5 select APP_PATH, QQ_VOICE_PATH, QQ_DOWNLOAD_PATH or WX_VOICE_PATH. Any
        // other value, including a missing key read as 0, starts at SD_PATH.
        switch (mBundle.getInt("type")) {
            case 2:
                startPath = LocalPath.APP_PATH;
                break;
            case 3:
                startPath = LocalPath.QQ_VOICE_PATH;
                break;
            case 4:
                startPath = LocalPath.QQ_DOWNLOAD_PATH;
                break;
            case 5:
                startPath = LocalPath.WX_VOICE_PATH;
                break;
            default:
                startPath = LocalPath.SD_PATH;
                break;
        }
        upIcon = getContext().getResources().getDrawable(R.drawable.back);
        folderIcon = getContext().getResources().getDrawable(R.drawable.voice_folder);
        voiceIcon = getContext().getResources().getDrawable(R.drawable.voice_file);
        // initList must run first, because showFolder fills mList and notifies mAdapter.
        initList();
        showFolder(startPath);
    }

    private void initList() {
        mList = new ArrayList<>();
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        mBinding.rvFiles.setLayoutManager(ms);
        mAdapter = new AddVoiceAdapter(mContext, mList, R.layout.item_add_voice, 2);
        mBinding.rvFiles.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, int position) {
                String name = mList.get(position).getName();
                // 只有起始文件夹之下的第一行是“..”
                if (position == 0 && !nowPath.equals(startPath)) {
                    // Example: nowPath "/a/b/c/" drops its slash to become "/a/b/c"; the last
                    // slash is at index 4, so the new folder is "/a/b/".
                    String parent = nowPath.substring(0, nowPath.length() - 1);
                    showFolder(parent.substring(0, parent.lastIndexOf("/") + 1));
                }
                else if (new File(nowPath + name).isDirectory()) {
                    showFolder(nowPath + name + "/");
                }
                else {
                    addVoice(name);
                }
            }
        });
    }

    /**
     * 列出文件夹：先是“..”（在起始文件夹之下时），再是子文件夹，最后是语音文件
     */
    private void showFolder(String path) {
        nowPath = path;
        mBindingData.setPath(path);
        mList.clear();
        // Compared as strings, so the up row is hidden only when path equals startPath exactly;
        // this is also what stops going up there.
        if (!path.equals(startPath)) {
            mList.add(new AddVoiceItem(UP, upIcon));
        }
        for (String folder : FilesUtil.getFolderName(path)) {
            mList.add(new AddVoiceItem(folder, folderIcon));
        }
        for (String voice : FilesUtil.getVoiceFileName(path)) {
            mList.add(new AddVoiceItem(voice, voiceIcon));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 复制到语音包，名字取输入框（保留原扩展名），输入框为空则用原文件名；重名时另取副本名，不覆盖
     */
    private void addVoice(String fileName) {
        String voicePath = LocalPath.VOICE_PATH + mBundle.getString("title") + "/";
        String newName = fileName;
        // A null or blank edit counts as no name, which keeps the original file name.
        String edit = mBindingData.getEdit() == null ? "" : mBindingData.getEdit().trim();
        if (!edit.isEmpty()) {
            String extension = FilesUtil.getFileName(fileName)[1];
            // Example: file "a.amr" with edit "hi" gives "hi.amr"; if the extension part is null
            // or empty, the name is just "hi".
            newName = (extension == null || extension.isEmpty()) ? edit : edit + "." + extension;
        }
        String newPath = voicePath + newName;
        // Keeps asking for a copy name until no file exists at newPath.
        while (FilesUtil.isFileExists(newPath)) {
            newPath = FilesUtil.getCopyNameFromOriginal(newPath);
        }
        // Creates the package folder before copying into it.
        FilesUtil.mkdirPath(voicePath);
        FilesUtil.copyFile(nowPath + fileName, newPath);
        // Success is judged only by the target file existing after the copy.
        if (FilesUtil.isFileExists(newPath)) {
            showToast(mContext.getString(R.string.voice_added_as, FilesUtil.getFileNameWithExtension(newPath)));
        }
        else {
            showToast("添加失败");
        }
    }

    public BindingData getBindingData() {
        return mBindingData;
    }

    /**
     * 页面显示的数据：path 当前文件夹，edit 输入的新名字
     */
    public static class BindingData extends BaseObservable {
        private String path;
        private String edit;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
            // notifyChange refreshes every property bound from this object. setEdit raises no
            // notice, and addVoice reads edit only when a file is tapped.
            notifyChange();
        }

        public String getEdit() {
            return edit;
        }

        public void setEdit(String edit) {
            this.edit = edit;
        }
    }
}
