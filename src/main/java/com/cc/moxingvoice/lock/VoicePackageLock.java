/*
 * Drives the voice package page: a two-column grid holding an add entry followed by one entry per
 * folder under the local voice directory, plus a top image banner and a notice text, both fetched
 * from the server. init() builds the grid and banner before posting the two requests, so the
 * adapter and banner delegate exist when responses arrive. The grid stays empty until refreshList
 * runs addList, which refills mList in place. appBarRightManage flips delete mode on the
 * modifiable items of that same list.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.Connection;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.databinding.FragmentVoicePackageBinding;
import com.cc.moxingvoice.model.VoicePackageItem;
import com.cc.moxingvoice.response.AdResponse;
import com.cc.moxingvoice.response.BannerResponse;
import com.cc.moxingvoice.response.GetUrlResponse;
import com.cc.moxingvoice.ui.main.VoicePackageAdapter;
import com.cc.moxingvoice.ui.other.DonationActivity;
import com.cc.moxingvoice.ui.other.WebActivity;
import com.cc.moxingvoice.ui.voice.AddVoicePackageActivity;
import com.cc.moxingvoice.ui.voice.VoiceActivity;
import com.cc.moxingvoice.utils.FilesUtil;
import com.superc.cframework.base.ui.CBaseRecyclerViewAdapter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 语音包列表页面
 */
public class VoicePackageLock extends BaseLock<FragmentVoicePackageBinding> {

    private VoicePackageAdapter mAdapter; //适配器
    private List<VoicePackageItem> mList; //列表数据
    /**
     * Flipped by appBarRightManage and reset to false by refreshList; it mirrors the manage state
     * last pushed to the modifiable items.
     */
    private boolean flagManage; //True为开启删除
    /**
     * Filled from the banner response; its indices match banner positions because the image list
     * is built from it in the same order.
     */
    private List<BannerResponse.DataBean> mBannerList;
    private String QQqun;

    public VoicePackageLock(Context context, FragmentVoicePackageBinding binding) {
        super(context, binding);
    }

    public VoicePackageLock(Context context, FragmentVoicePackageBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        // The list and banner are set up before the requests are posted, so their callbacks find
        // the adapter and banner delegate ready.
        initList();
        initBanner();
        getBanner();
        getNotice();
    }

    private void initBanner() {
        mBinding.banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // No disk cache, so each bind loads the image again; placeholder and error show
                // the same drawable.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.liyunlong)
                        .error(R.drawable.liyunlong)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE); //不做磁盘缓存
                Glide.with(getContext())
                        .applyDefaultRequestOptions(requestOptions)
                        .load(model)
                        .into(itemView);
            }
        });
        mBinding.banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The click position indexes mBannerList directly. Type 1 opens the content as a
                // web page, type 2 passes it as a group key, and any other type does nothing.
                // mBannerList is set whenever the banner can be clicked, because the banner is
                // only made visible in the 200 branch that assigns it.
                switch (mBannerList.get(position).getType()) {
                    case 1:
                        startWebActivity(mBannerList.get(position).getContent());
                        break;
                    case 2:
                        joinQQGroup(mBannerList.get(position).getContent());
                        break;
                }
            }
        });
    }

    /**
     * 打开web页面
     */
    private void startWebActivity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    /****************
     * 发起添加群流程。
     *
     * @param key 由用户申请加入群时，自动生成的key，通过此key触发申请加群动作，群资料卡简约模式下“加好友”按钮下方的获取key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    private boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as the final part of a custom-scheme URI; any exception from
        // starting it makes the method return false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public void refreshList() {
        // Delete mode is cleared before the rebuild, so the next appBarRightManage call turns it
        // on again.
        flagManage = false;
        addList();
    }

    private void addList() {
        // Position 0 is always the add entry, which the click handler in initList relies on; it is
        // built non-modifiable, so delete mode skips it.
        mList.clear();
        // 添加默认Item
        Drawable addIcon = getContext().getResources().getDrawable(R.drawable.add_voice_package);
        mList.add(new VoicePackageItem("", addIcon, "点我添加本地语音包\n或点击软件下方发现获取更多网络语音包", false));

        List<String> voicePackageList = FilesUtil.getFolderName(LocalPath.VOICE_PATH);
        // id counts folders from 1, so the first folder gets "1"; a folder whose icon read throws
        // IOException still uses up its number and leaves a gap.
        int id = 0;

        for (String voicePackage : voicePackageList) {
            id++;
            try {
                // Built as VOICE_PATH + folder + "/" + VOICE_ICON; when that file is absent the
                // default app icon is used instead.
                String picPath = LocalPath.VOICE_PATH + voicePackage + "/" + LocalPath.VOICE_ICON;
                Drawable picIcon;
                if (FilesUtil.isFileExists(picPath)) {
                    FileInputStream fileInputStream = new FileInputStream(picPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                    fileInputStream.close();
                    picIcon = new BitmapDrawable(bitmap);
                } else {
                    picIcon = getContext().getResources().getDrawable(R.drawable.icon);
                }
                mList.add(new VoicePackageItem("" + id, picIcon, voicePackage, true));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // One full refresh after the loop rather than a notification per item.
        mAdapter.notifyDataSetChanged();
    }

    private void initList() {
        mList = new ArrayList<>();
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2); //一行两列
        mBinding.rvVoicePackage.setLayoutManager(gridLayoutManager);
        mAdapter = new VoicePackageAdapter(mContext, mList, R.layout.item_voice_package, 2);
        mBinding.rvVoicePackage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding itemBinding, int position) {
                // Position 0 opens the add screen; any other position passes the folder name as
                // "title", with manage set to true, to the voice screen.
                if (position == 0) {
                    startActivity(AddVoicePackageActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mList.get(position).getTitle());
                    bundle.putBoolean("manage", true);
                    startActivity(VoiceActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Flips delete mode and applies it only to modifiable items, calling notifyChange on each so
     * their bound views update without an adapter refresh; returns the new state.
     */
    public boolean appBarRightManage() {
        //取反
        flagManage = !flagManage;
        for (VoicePackageItem item : mList) {
            if (!item.isModifiable()) {
                continue;
            }
            item.setManage(flagManage);
            item.notifyChange();
        }
        return flagManage;
    }

    public void donation() {
        startActivity(DonationActivity.class);
    }

    public CBaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    private void getBanner() {
        // Hidden until a 200 response fills it; any other code leaves it hidden and the notice
        // text untouched.
        mBinding.banner.setVisibility(View.GONE);
        HashMap params = new HashMap<>();
        Connection.getInstance().post(BannerResponse.class, MyUrl.GET_BANNER, params, new Connection.ResponseListener() {
            @Override
            public void tryReturn(int what, Object result) {
                BannerResponse response = (BannerResponse) result;
                switch (what) {
                    case 200:
                        mBinding.banner.setVisibility(View.VISIBLE);
                        // The notice is hidden whenever the banner loads, whatever the notice
                        // request returned.
                        mBinding.tvNotice.setVisibility(View.GONE);
                        mBannerList = response.getData();
                        List<String> imgList = new ArrayList<>();
                        List<String> nameList = new ArrayList<>();
                        for (BannerResponse.DataBean item : mBannerList) {
                            imgList.add(item.getImg_url());
                            // Captions are empty, but there is one per image so both lists passed
                            // to setData have equal length.
                            nameList.add("");
                        }
                        mBinding.banner.setData(imgList, nameList);
                        break;
                }
            }
        });

    }

    private void getNotice() {
        HashMap params = new HashMap<>();
        Connection.getInstance().post(GetUrlResponse.class, MyUrl.GET_NOTICE, params, new Connection.ResponseListener() {
            @Override
            public void tryReturn(int what, Object result) {
                GetUrlResponse response = (GetUrlResponse) result;
                switch (what) {
                    case 200:
                        mBinding.tvNotice.setText(response.getData().getText());
                        // A click listener is only attached when the URL is non-empty; otherwise
                        // the notice stays plain text.
                        if (response.getData().getUrl() != null && !response.getData().getUrl().isEmpty()) {
                            mBinding.tvNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", response.getData().getUrl());
                                    startActivity(WebActivity.class, bundle);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    private void getAd() {
        HashMap params = new HashMap<>();
        Connection.getInstance().post(AdResponse.class, MyUrl.GET_AD, params, new Connection.ResponseListener() {
            @Override
            public void tryReturn(int what, Object result) {
                AdResponse response = (AdResponse) result;
                // Any code other than 200, including -2, hides the ad view.
                switch (what) {
                    case 200:
                        mBinding.tvAd.setText(response.getData().getText());
                        mBinding.tvAd.setVisibility(View.VISIBLE);
                        mBinding.tvAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // The ad URL goes out through ACTION_VIEW to whatever app handles
                                // it, not to the in-app web page.
                                Uri contentUrl = Uri.parse(response.getData().getUrl());
                                intent.setData(contentUrl);
                                startActivity(intent);
                            }
                        });
                        break;
                    case -2:
                        mBinding.tvAd.setVisibility(View.GONE);
                        break;
                    default:
                        mBinding.tvAd.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }
}
