/*
 * Lists voice packages in a RecyclerView and gives each row delete and edit buttons. Delete opens
 * a two-button confirm dialog; on confirm it deletes the path under LocalPath.VOICE_PATH named by
 * the item title, drops the item from mDataList and redraws the list. Edit opens
 * AddVoicePackageActivity in edit mode with the title, which requires mContext to be a
 * BaseActivity.
 */
package com.cc.moxingvoice.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ItemVoicePackageBinding;
import com.cc.moxingvoice.model.VoicePackageItem;
import com.cc.moxingvoice.ui.voice.AddVoicePackageActivity;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.util.List;

/*******************************************************************************
 * description: 语音包列表
 *
 ******************************************************************************/

public class VoicePackageAdapter extends CBaseRecyclerViewAdapter<VoicePackageItem> {


    public VoicePackageAdapter(Context context, List<VoicePackageItem> dataList,
                               int layoutId, int brId) {
        super(context, dataList, layoutId, brId);
    }

    @Override
    protected void subTask(final ViewDataBinding binding, final int position) {
        // Base binding runs first, then both listeners are attached on every bind, replacing any
        // set on a recycled row.
        super.subTask(binding, position);

        //删除
        ((ItemVoicePackageBinding) binding).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the list must be rebound after any
                // change; showDeleteDialog does this with notifyDataSetChanged.
                showDeleteDialog(position);
            }
        });

        //编辑
        ((ItemVoicePackageBinding) binding).edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit flag and title are what AddVoicePackageActivity receives; the title is
                // also the name the delete path uses to build the file path.
                Bundle bundle = new Bundle();
                bundle.putBoolean("edit", true);
                bundle.putString("title", mDataList.get(position).getTitle());
                ((BaseActivity) mContext).startActivity(AddVoicePackageActivity.class, bundle);
            }
        });
    }

    //删除对话框
    private void showDeleteDialog(final int position) {
        new ButtonTwoDialog(mContext, R.style.dialog
                , mContext.getString(R.string.are_you_sure_to_delete_this_voice_package)
                , new ButtonTwoDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Example: a title of "demo" gives LocalPath.VOICE_PATH + "demo", so the title
                    // must match the stored name exactly.
                    String voicePackage = LocalPath.VOICE_PATH + mDataList.get(position).getTitle();
                    FilesUtil.delete(voicePackage);

                    // The delete result is not checked; the item is removed from the list and the
                    // list redrawn either way.
                    mDataList.remove(position);
                    notifyDataSetChanged();
                    // Only the confirm branch dismisses here.
                    dialog.dismiss();
                }
            }
        }).setTitle(mContext.getString(R.string.hint))
                .show();
    }
}
