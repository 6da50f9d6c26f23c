/*
 * Extracts a zip archive with zip4j after checking that it is a valid archive, setting the
 * password when it is encrypted, and checking every entry's path. Unzip4j checks all entries first
 * and then extracts in one call, so a bad path writes nothing. Unzip4jC checks and extracts entry
 * by entry, so entries before a bad one are already written.
 */
package com.cc.moxingvoice.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ZipUtil {


    @SuppressWarnings("unchecked")
    public static void Unzip4j(String zipFilePath, String toPath, String password) throws ZipException {
        // 开始解压
        ZipFile zip = new ZipFile(zipFilePath);  //初始化zipFile的名字
        if (!zip.isValidZipFile()) {//检查文件合法性
            throw new ZipException("文件不合法或不存在");
        }
        checkEncrypted(zip, password);
        List<FileHeader> headerList = zip.getFileHeaders();
        for (int i = 0; i < headerList.size(); i++) {
            checkEntryPath(toPath, headerList.get(i));
        }
        // 解压文件
        zip.extractAll(toPath);
    }


    @SuppressWarnings("unchecked")
    public static void Unzip4jC(String zipFilePath, String toPath, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zipFilePath);
        if (!zipFile.isValidZipFile()) {//检查文件合法性
            throw new ZipException("文件不合法或不存在");
        }
        checkEncrypted(zipFile, password);
        List<FileHeader> fileHeaderList = zipFile.getFileHeaders();
        loopUnzip(zipFile, toPath, fileHeaderList);
    }

    /**
     * 检查是否加密，并设置密码
     */
    @SuppressWarnings("unchecked")
    private static void checkEncrypted(ZipFile zip, String password) throws ZipException {
        // The password is read only for encrypted archives, so a plain archive accepts any value,
        // even null; it is trimmed before use.
        if (zip.isEncrypted()) {
            zip.setPassword(password.trim());
        }
    }

    /**
     * 循环遍历解压
     *
     * @param zip
     * @param outPutFolder
     * @param headerList
     */
    private static void loopUnzip(ZipFile zip, String outPutFolder,
                                  List<FileHeader> headerList) throws ZipException {
        for (int i = 0; i < headerList.size(); i++) {
            FileHeader fileHeader = headerList.get(i);
            unZip(zip, outPutFolder, fileHeader);
        }
    }


    /**
     * 实际解压缩的操作,单个文件解压
     *
     * @param zip
     * @param outPutFolder
     * @param fileHeader
     */
    private static void unZip(ZipFile zip, String outPutFolder,
                              FileHeader fileHeader) throws ZipException {
        checkEntryPath(outPutFolder, fileHeader);
        zip.extractFile(fileHeader, outPutFolder);
    }

    /**
     * 检查解压后的文件路径是否位于目标文件夹内
     */
    private static void checkEntryPath(String outPutFolder, FileHeader fileHeader) throws ZipException {
        try {
            // Canonical paths resolve ".." and symbolic links: with folder /data/out, entry
            // "../x.txt" becomes /data/x.txt and is rejected.
            String base = new File(outPutFolder).getCanonicalPath();
            String target = new File(outPutFolder, fileHeader.getFileName()).getCanonicalPath();
            // The trailing separator stops a sibling such as /data/outside from passing a prefix
            // check against /data/out.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.equals(base) && !target.startsWith(prefix)) {
                throw new ZipException("文件路径不合法");
            }
        } catch (IOException e) {
            // Canonicalization failures surface as ZipException, so callers handle one exception
            // type.
            throw new ZipException(e);
        }
    }

}
