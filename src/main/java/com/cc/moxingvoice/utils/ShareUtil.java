/*
 * Opens the ShareSDK one-key share sheet with a fixed title, text, link and local image. A
 * completed share is recorded both in the static share flag and in SharedPreferences under the key
 * "share".
 */
package com.cc.moxingvoice.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cc.moxingvoice.base.BaseActivity;
import com.cc.moxingvoice.constant.LocalPath;
import com.superc.cframework.utils.SPUtil;

import java.util.HashMap;

public class ShareUtil {

    /**
     * Set only by a completed share and never reset here; the persisted copy outlives the process,
     * this field does not.
     */
    public static boolean share;
    public static void showShare(final Context context) {
        // The shared image is read from LocalPath.APP_PATH + SHARE_PIC, which must already
        // exist.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("手游可用的吃鸡魔性语音包");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://download.example/");
        // text是分享文本
        oks.setText("快拿上李云龙语音去调戏你的吃鸡队友吧！支持自定义语音包哦。网址：http://download.example/");
        // imagePath是图片的本地路径
        oks.setImagePath(LocalPath.APP_PATH + LocalPath.SHARE_PIC);//确保SDcard下面存在此张图片
        // url是分享的链接
        oks.setUrl("http://download.example/");
        // comment是对这条分享的评论
        oks.setComment("这个语音包是真的666");
        // The listener holds the passed Context until the share finishes.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The toast cast requires context to be a BaseActivity; errors and cancels leave
                // both flags untouched.
                share = true;
                SPUtil.put(context, "share", true);
                ((BaseActivity)context).showToast("你再点一下启动试试");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(context);
    }
}
