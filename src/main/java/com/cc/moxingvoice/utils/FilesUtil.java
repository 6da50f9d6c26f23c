/*
 * Static file helpers for the voice screens: listing folders and voice files, splitting and
 * numbering names, copying, renaming and deleting. A voice file is recognised only by its
 * extension, through getFileName and VOICE_EXTENSIONS. The three list methods treat a missing or
 * unreadable folder as empty. copyFile and saveSharePic open and close their own streams and hand
 * them to copyStream for the byte copy.
 */
package com.cc.moxingvoice.utils;

import android.content.Context;

import com.cc.moxingvoice.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件操作
 */
public class FilesUtil {

    /**
     * 语音文件的扩展名
     */
    private static final String[] VOICE_EXTENSIONS = {"mp3", "wav", "amr", "slk", "ogg", "m4a", "aac"};

    /**
     * 创建路径中的文件夹。以"/"结尾的是文件夹，否则最后一段是文件名，只创建它的上级文件夹
     */
    public static boolean mkdirPath(String path) {
        // new File drops a trailing slash, so /a/b/ and the parent of /a/b/c.wav both name /a/b.
        File dir = path.endsWith("/") ? new File(path) : new File(path).getParentFile();
        // A bare name such as c.wav has no parent and needs no folder, and an existing folder also
        // counts as success. mkdirs returns false if it fails or if a file already holds that
        // path.
        if (dir == null || dir.isDirectory()) {
            return true;
        }
        return dir.mkdirs();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /**
     * 文件夹下所有子文件夹的名称，按名称排序
     */
    public static List<String> getFolderName(String path) {
        List<String> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list.add(file.getName());
                }
            }
        }
        // String order is case-sensitive, so upper-case names sort before lower-case ones.
        Collections.sort(list);
        return list;
    }

    /**
     * 文件夹下（不含子文件夹）所有语音文件的名称，按名称排序
     */
    public static List<String> getVoiceFileName(String path) {
        List<String> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                // isVoiceFile lower-cases the extension, so b.MP3 is listed as well as a.wav.
                if (file.isFile() && isVoiceFile(file.getName())) {
                    list.add(file.getName());
                }
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * 文件夹及其所有子文件夹下语音文件的完整路径
     */
    public static List<String> getAllVoiceFileName(String path) {
        List<String> list = new ArrayList<>();
        addAllVoiceFile(new File(path), list);
        return list;
    }

    private static void addAllVoiceFile(File dir, List<String> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // File order compares path strings, and each subfolder is walked when it is reached. A
        // folder's voices therefore appear at its sorted place: label/c.amr comes before
        // label/deep/d.slk.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addAllVoiceFile(file, list);
            } else if (isVoiceFile(file.getName())) {
                // These are absolute paths, unlike the bare names returned by getVoiceFileName.
                list.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isVoiceFile(String name) {
        // A name with no dot, or with only a leading dot such as .mp3, gets an empty extension and
        // is not a voice. a.b.wav gives wav.
        String extension = getFileName(name)[1].toLowerCase(Locale.ROOT);
        return Arrays.asList(VOICE_EXTENSIONS).contains(extension);
    }

    /**
     * 路径中带扩展名的文件名，如 /a/b/c.wav -> c.wav
     */
    public static String getFileNameWithExtension(String path) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 把文件名分成名称和扩展名，如 c.wav -> {c, wav}，没有扩展名时扩展名为""
     */
    public static String[] getFileName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot == 0 means a name such as .wav, which is kept whole. A trailing dot, as in a., gives
        // {a, ""}.
        if (dot <= 0) {
            return new String[]{fileName, ""};
        }
        return new String[]{fileName.substring(0, dot), fileName.substring(dot + 1)};
    }

    public static boolean copyFile(String oldPath, String newPath) {
        try (InputStream in = new FileInputStream(oldPath);
             OutputStream out = new FileOutputStream(newPath)) {
            // An existing file at newPath is truncated and replaced. Any I/O error, including a
            // missing source, gives false.
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The streams are neither flushed nor closed here; the caller owns them.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * 删除文件，或文件夹及其中的一切
     */
    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // Children are deleted first because a folder must be empty before it can be deleted.
        // Their results are ignored, so one child left behind makes the folder's own delete return
        // false. A missing path lists as null and returns false.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * 在同一文件夹内重命名，isFile 为 true 时 path 须是文件，否则须是文件夹。新名称已被占用时失败
     *
     * @return 是否重命名成功
     */
    public static boolean fileRename(String path, String newName, boolean isFile) {
        File oldFile = new File(path);
        // isFile chooses which kind the path must already be. For example, a file passed with
        // isFile false is refused.
        if (isFile ? !oldFile.isFile() : !oldFile.isDirectory()) {
            return false;
        }
        File newFile = new File(oldFile.getParentFile(), newName);
        // This check comes first so that renameTo cannot replace an existing file of that name.
        if (newFile.exists()) {
            return false;
        }
        return oldFile.renameTo(newFile);
    }

    /**
     * 最后修改时间，毫秒
     */
    public static long getFileTime(String path) {
        // Returns 0 when the file does not exist or cannot be read.
        return new File(path).lastModified();
    }

    /**
     * 副本的名称：a.wav -> a(1).wav，a(1).wav -> a(2).wav
     */
    public static String getCopyNameFromOriginal(String path) {
        // Only the part after the last slash is renumbered, so /v(1)/a(9).wav becomes
        // /v(1)/a(10).wav.
        int slash = path.lastIndexOf('/') + 1;
        String[] fileName = getFileName(path.substring(slash));
        String name = fileName[0];
        int num = 1;
        // Group 1 is greedy and the number must end the name: a(1)(2) becomes a(1)(3), while a(x)
        // does not match and becomes a(x)(1). Digits too large for an int make parseInt throw.
        Matcher matcher = Pattern.compile("^(.*)\\((\\d+)\\)$").matcher(name);
        if (matcher.matches()) {
            name = matcher.group(1);
            num = Integer.parseInt(matcher.group(2)) + 1;
        }
        // With no extension no dot is added, so /v/a gives /v/a(1).
        String extension = fileName[1].isEmpty() ? "" : "." + fileName[1];
        return path.substring(0, slash) + name + "(" + num + ")" + extension;
    }

    /**
     * 把分享用的图片写到文件夹中
     */
    public static boolean saveSharePic(Context context, String folder, String name) {
        // The folder is created first, and a file already there with that name is overwritten.
        new File(folder).mkdirs();
        try (InputStream in = context.getResources().openRawResource(R.drawable.share);
             OutputStream out = new FileOutputStream(new File(folder, name))) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
