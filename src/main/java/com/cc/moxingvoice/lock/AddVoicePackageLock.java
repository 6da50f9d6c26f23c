/*
 * Runs the screen for adding or editing a voice package, whose folder sits under
 * LocalPath.VOICE_PATH and is named after the package. init reads "edit" and "title" from the
 * bundle to preload the old name and the icon preview. selectIcon opens the gallery, and the
 * activity's result is passed to onActivityResult, which decodes the picked image into icon and
 * shows it. save checks the trimmed title, then creates the folder or renames the old one, writes
 * icon when one was picked, and finishes the screen.
 */
package com.cc.moxingvoice.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ActivityAddVoicePackageBinding;
import com.cc.moxingvoice.utils.FilesUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 添加、编辑语音包页面
 */
public class AddVoicePackageLock extends BaseLock<ActivityAddVoicePackageBinding> {

    /**
     * Request code that links selectIcon to onActivityResult; results with any other code are
     * ignored.
     */
    private static final int SELECT_ICON = 1;

    private String title; //语音包名称，与输入框双向绑定
    private Bitmap icon; //选择的图标，没选时为null
    private boolean edit; //True为编辑已有的语音包
    private String oldTitle; //编辑前的名称

    public AddVoicePackageLock(Context context, ActivityAddVoicePackageBinding binding) {
        super(context, binding);
    }

    public AddVoicePackageLock(Context context, ActivityAddVoicePackageBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        // In edit mode the name and icon start from the package.
        if (mBundle != null && mBundle.getBoolean("edit")) {
            edit = true;
            oldTitle = mBundle.getString("title");
            // title starts equal to oldTitle, so saving without typing a new name skips the
            // rename.
            title = oldTitle;
            String iconPath = LocalPath.VOICE_PATH + oldTitle + "/" + LocalPath.VOICE_ICON;
            if (FilesUtil.isFileExists(iconPath)) {
                // Only the preview is set here; icon stays null, so save rewrites the icon file
                // only when a new image is picked.
                mBinding.icon.setImageBitmap(BitmapFactory.decodeFile(iconPath));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 打开系统相册选择图标
     */
    public void selectIcon(View view) {
        // mContext must be an Activity for the cast on the next line, and the result comes back
        // through onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, SELECT_ICON);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a foreign request code or an empty result leaves the previous icon in
        // place.
        if (requestCode != SELECT_ICON || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = mContext.getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data that is not an image, which takes the else branch
            // and shows the same toast as an IOException.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                icon = bitmap;
                mBinding.icon.setImageBitmap(icon);
            } else {
                showToast("图片读取失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片读取失败");
        }
    }

    /**
     * 完成：新建语音包，编辑时改名，有新图标时写入icon.jpg
     */
    public void save() {
        // A null or blank title becomes "", which is rejected; "  Cat  " becomes "Cat", giving the
        // path VOICE_PATH + "Cat/".
        String name = title == null ? "" : title.trim();
        if (name.isEmpty()) {
            showToast("语音包名称不能为空");
            return;
        }
        String path = LocalPath.VOICE_PATH + name + "/";
        if (edit) {
            // The folder is renamed with everything in it.
            if (!name.equals(oldTitle) && !FilesUtil.fileRename(LocalPath.VOICE_PATH + oldTitle, name, false)) {
                showToast("这个名称已经有了，换一个吧");
                return;
            }
        } else {
            // A new package cannot reuse an existing folder name.
            if (FilesUtil.isFileExists(path)) {
                showToast("这个名称已经有了，换一个吧");
                return;
            }
            FilesUtil.mkdirPath(path);
        }
        // With no new icon the folder keeps the icon file it already has, which in edit mode moved
        // with the rename.
        if (icon != null) {
            try (FileOutputStream out = new FileOutputStream(path + LocalPath.VOICE_ICON)) {
                icon.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // The folder is already created or renamed, so a failed icon write still ends in
                // finish.
                showToast("图标保存失败");
            }
        }
        finish();
    }
}
