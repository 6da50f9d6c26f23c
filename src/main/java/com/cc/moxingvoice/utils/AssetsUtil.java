/*
 * Recreates an assets folder tree on the file system. Each asset path is listed, and its children
 * decide whether it is copied as a file or becomes a folder that is recursed into.
 */
package com.cc.moxingvoice.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets 资源
 */
public class AssetsUtil {

    /**
     * 把 assets 中的文件夹（含子文件夹）复制到 path 下
     *
     * @return 是否全部复制成功
     */
    public static boolean copyAssets(Context context, String assetsPath, String path) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] names = assetManager.list(assetsPath);
            // An asset path that does not exist also lists as empty, so it lands here too. The
            // open below then throws, and the method returns false.
            if (names == null || names.length == 0) {
                // 没有子项的是文件
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (InputStream in = assetManager.open(assetsPath);
                     OutputStream out = new FileOutputStream(file)) {
                    FilesUtil.copyStream(in, out);
                }
                return true;
            }
            new File(path).mkdirs();
            boolean success = true;
            for (String name : names) {
                // The &= keeps copying the remaining children after one fails, and the result is
                // false if any child failed. Example: asset voice/a.mp3 goes to path/a.mp3.
                success &= copyAssets(context, assetsPath + "/" + name, new File(path, name).getPath());
            }
            return success;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
