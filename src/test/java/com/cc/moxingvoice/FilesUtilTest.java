/*
 * Plain JUnit tests of FilesUtil that work on files in a TemporaryFolder, which JUnit creates
 * before each test and deletes after it. They pin down copy numbering, name splitting, rename
 * refusal, which files are listed and in what order, recursive delete and mkdirPath.
 */
package com.cc.moxingvoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cc.moxingvoice.utils.FilesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The file rules the voice screens build on.
 */
public class FilesUtilTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Creates the parent folders, writes content in the default charset and returns the file's
     * path.
     */
    private String write(String name, String content) throws IOException {
        File file = new File(temp.getRoot(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file.getPath();
    }

    @Test
    public void copyNamesCountUp() {
        assertEquals("/v/a(1).wav", FilesUtil.getCopyNameFromOriginal("/v/a.wav"));
        assertEquals("/v/a(2).wav", FilesUtil.getCopyNameFromOriginal("/v/a(1).wav"));
        // The folder's (1) is left alone, and 9 counts up to two digits.
        assertEquals("/v(1)/a(10).wav", FilesUtil.getCopyNameFromOriginal("/v(1)/a(9).wav"));
        assertEquals("/v/a(1)", FilesUtil.getCopyNameFromOriginal("/v/a"));
        assertArrayEquals(new String[]{"a.b", "wav"}, FilesUtil.getFileName("a.b.wav"));
        assertArrayEquals(new String[]{"a", ""}, FilesUtil.getFileName("a"));
    }

    @Test
    public void renameRefusesATakenNameAndKeepsBothFiles() throws IOException {
        String a = write("p/a.wav", "a");
        write("p/b.wav", "b");
        assertFalse(FilesUtil.fileRename(a, "b.wav", true));
        assertTrue(new File(a).exists());
        // a.wav is a file, so asking for a folder rename fails and the file stays where it is.
        assertFalse(FilesUtil.fileRename(a, "c.wav", false));
        assertTrue(FilesUtil.fileRename(a, "c.wav", true));
        assertTrue(new File(temp.getRoot(), "p/c.wav").exists());
        assertFalse(new File(a).exists());
    }

    @Test
    public void listsOnlyVoicesAndFoldersAndDeletesAFolderWithAllItHolds() throws IOException {
        write("p/b.MP3", "");
        write("p/a.wav", "");
        write("p/icon.jpg", "");
        write("p/label/c.amr", "");
        write("p/label/deep/d.slk", "");
        String p = temp.getRoot() + "/p/";
        // b.MP3 counts despite its upper-case extension, while icon.jpg and the voices inside the
        // label folder do not; the list is sorted by name.
        assertEquals(Arrays.asList("a.wav", "b.MP3"), FilesUtil.getVoiceFileName(p));
        assertEquals(Arrays.asList("label"), FilesUtil.getFolderName(p));
        // The recursive listing returns full paths, depth first, in sorted order.
        assertEquals(Arrays.asList(p + "label/c.amr", p + "label/deep/d.slk"),
                FilesUtil.getAllVoiceFileName(p + "label"));

        assertTrue(FilesUtil.delete(p));
        assertFalse(new File(p).exists());
        // A missing folder lists as empty rather than failing.
        assertTrue(FilesUtil.getFolderName(p).isEmpty());
    }

    @Test
    public void mkdirPathMakesTheParentOfAFilePath() {
        String root = temp.getRoot().getPath();
        assertTrue(FilesUtil.mkdirPath(root + "/tts/tts.wav"));
        assertTrue(new File(root, "tts").isDirectory());
        // Only the folder of a file path is made, never the file itself.
        assertFalse(new File(root, "tts/tts.wav").exists());
        assertTrue(FilesUtil.mkdirPath(root + "/voice/label/"));
        assertTrue(new File(root, "voice/label").isDirectory());
    }
}
