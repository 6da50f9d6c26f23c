/*
 * Lists downloadable voice packages fetched from the server and, on a confirmed tap, downloads a
 * package's zip into DOWNLOAD_PATH and unzips it into VOICE_PATH. init builds the RecyclerView
 * over mList first and then posts the list request, whose callback appends FindItem rows and
 * refreshes mAdapter. At every download and unzip stage the row's FindItem gets a new state text
 * and notifyChange, so the bound row redraws. Toasts from the download callbacks go through
 * uiShowToast, which posts them with runOnUiThread.
 */
package com.cc.moxingvoice.lock;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.Connection;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.databinding.FragmentFindBinding;
import com.cc.moxingvoice.model.FindItem;
import com.cc.moxingvoice.response.VoiceListResponse;
import com.cc.moxingvoice.ui.main.FindAdapter;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.window.MyWindowManager;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.utils.ZipUtil;
import com.cc.moxingvoice.utils.download.DownloadListner;
import com.cc.moxingvoice.utils.download.DownloadManager;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;
import com.cc.moxingvoice.widget.dialog.LoadDialog;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

public class FindLock extends BaseLock<FragmentFindBinding> {

    /**
     * Backing list handed to mAdapter; click positions index straight into it, so its order must
     * match the adapter's rows.
     */
    private List<FindItem> mList;
    private FindAdapter mAdapter;

    public FindLock(Context context, FragmentFindBinding binding) {
        super(context, binding);
    }

    public FindLock(Context context, FragmentFindBinding binding, Bundle savedInstanceState) {
        super(context, binding, savedInstanceState);
    }

    @Override
    protected void init() {
        // initList must run first, because getVoiceList's callback appends to mList and notifies
        // mAdapter, both of which are created there.
        initList();
        getVoiceList();
    }

    private void initList() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.rvVoicePackage.setLayoutManager(manager);
        //创建适配器
        mAdapter = new FindAdapter(mContext, mList, R.layout.item_find, 2);
        //设置适配器
        mBinding.rvVoicePackage.setAdapter(mAdapter);
        // A URL the DownloadManager is already downloading gets a toast instead of a second
        // confirmation, so the same package is not queued twice.
        mAdapter.setOnItemClickListener((binding, position) -> {
            if (DownloadManager.getInstance().isDownloading(mList.get(position).getUrl())) {
                showToast("这个我已经在下了，您歇会吧");
            } else {
                showDownloadDialog(mList.get(position), position);
            }

        });
    }

    public CBaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Only a confirm starts the download and dismisses; any other answer does nothing in this
     * listener.
     */
    private void showDownloadDialog(FindItem item, int position) {
        new ButtonTwoDialog(mContext, R.style.dialog, "你确定下载昂，如果原来有同名的就合并到一起了。", new ButtonTwoDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    downloadPackage(item, position);
                    dialog.dismiss();
                }
            }
        }).setTitle(getContext().getString(R.string.hint)).show();
    }

    /**
     * Rejects a zip name that would resolve outside DOWNLOAD_PATH before anything is written, and
     * marks the row failed. Otherwise it registers a listener with the DownloadManager singleton
     * under the URL and then starts it; add comes before download because download is given only
     * the URL.
     */
    private void downloadPackage(FindItem item, int position) {
        if (!isInsideFolder(LocalPath.DOWNLOAD_PATH, item.getZipName())) {
            item.setState("下载失败");
            item.notifyChange();
            showToast(item.getTitle() + "下载失败了，重起程序再试一下吧。");
            return;
        }
        showToast("我开始下了，你可以先去干会别的。");
        item.setState("开始下载");
        item.notifyChange();
        // The folder is created before the manager writes into it.
        FilesUtil.mkdirPath(LocalPath.DOWNLOAD_PATH);
        DownloadManager.getInstance().add(item.getUrl(), LocalPath.DOWNLOAD_PATH, item.getZipName(),
                new DownloadListner() {
                    @Override
                    public void onProgress(float progress) {
                        // Progress is a fraction, e.g. 0.12345 becomes 1234.5, rounds to 1235 and
                        // divides to 12.35, so the label shows at most two decimals.
                        item.setState("已下载：" + Math.round(progress * 10000) / 100.0f + "%");
                        item.notifyChange();
                    }

                    @Override
                    public void onSuccess() {
                        uiShowToast(item.getTitle() + "下载好了，正在解压");
                        item.setState("正在解压");
                        item.notifyChange();
                        try {
                            String toPath = LocalPath.VOICE_PATH;
                            FilesUtil.mkdirPath(toPath);
                            // Reads the zip from the path the download wrote to, DOWNLOAD_PATH
                            // joined directly to the zip name, and extracts it into VOICE_PATH.
                            ZipUtil.Unzip4j(LocalPath.DOWNLOAD_PATH + item.getZipName(),
                                    toPath, "");
                            uiShowToast(item.getTitle() + "解压也好了，你用吧");
                            item.setState("解压完成");
                            item.notifyChange();
                            ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity) getContext()).voicePackageRefreshList();
                                    MyWindowManager.removeVoiceWindow(getContext());
                                }
                            });
                        } catch (ZipException e) {
                            // Only ZipException is caught here; the row ends in the unzip-failed
                            // state.
                            uiShowToast(item.getTitle() + "解压失败了。");
                            item.setState("解压失败");
                            item.notifyChange();
                            e.printStackTrace();
                        }
                    }

                    // Pause and cancel leave the row's state text as it was.
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed() {
                        // Failure shows the same state text and toast as the rejected-name case at
                        // the top of downloadPackage.
                        item.setState("下载失败");
                        item.notifyChange();
                        uiShowToast(item.getTitle() + "下载失败了，重起程序再试一下吧。");
                    }
                });
        DownloadManager.getInstance().download(item.getUrl());
    }

    /**
     * Resolves both paths canonically, so ".." segments and symbolic links are followed, then
     * requires the target to start with the base plus a separator; the separator stops a sibling
     * such as base "dl" matching "dl2/x". Null, empty or unresolvable names return false. The name
     * is appended to the folder string directly, the same way downloadPackage builds its path.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder + name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * getContext must be a BaseActivity, or the cast throws.
     */
    private void uiShowToast(String string) {
        ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(string);
            }
        });
    }

    /**
     * Shows a loading dialog, posts an empty parameter map to GET_VOICE, and dismisses the dialog
     * in the callback whatever the flag.
     */
    private void getVoiceList() {
        LoadDialog.show(getContext(), "正在加载网络资源");
        HashMap<String, Object> params = new HashMap<>();
        Connection.getInstance().post(VoiceListResponse.class, MyUrl.GET_VOICE,
                params, new Connection.ResponseListener() {
                    @Override
                    public void tryReturn(int flag, Object object) {
                        VoiceListResponse response = (VoiceListResponse) object;
                        LoadDialog.dismiss(getContext());
                        // 200 fills the list and -2 shows a toast; any other flag only closes the
                        // dialog.
                        switch (flag) {
                            case 200:
                                Drawable icon = getContext().getResources().getDrawable(R.drawable.icon);
                                // ids are 1-based in response order: the first bean gets "1", the
                                // second "2".
                                int id = 0;
                                for (VoiceListResponse.DataBean.ListBean bean : response.getData().getList()) {
                                    id++;
                                    String state;
                                    // A package counts as downloaded when FilesUtil reports that
                                    // VOICE_PATH plus the bean's name exists.
                                    if (FilesUtil.isFileExists(LocalPath.VOICE_PATH + bean.getName())) {
                                        state = "已下载";
                                    } else {
                                        state = "未下载";
                                    }
                                    // The download URL is dir_url, a "/" and the bean's path, e.g.
                                    // dir_url "d" and path "p.zip" give "d/p.zip".
                                    mList.add(new FindItem("" + id, icon, bean.getName(),
                                            bean.getPath(), response.getData().getDir_url() +
                                            "/" + bean.getPath(), state));
                                }
                                // Rows are only appended here, never cleared.
                                mAdapter.notifyDataSetChanged();
                                break;
                            case -2:
                                showToast("你网是不是有问题啊，快去看看。");
                                break;
                        }
                    }
                });
    }

}
