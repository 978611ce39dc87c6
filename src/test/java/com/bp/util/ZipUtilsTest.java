package com.bp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsFilesAndFoldersUnderTheTarget() throws Exception {
        File zip = tmp.newFile("icons.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lwp/"));
            out.putNextEntry(new ZipEntry("lwp/lwp.xml"));
            out.write("<scene/>".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("lwp_1_2_bg.png"));
            out.write(new byte[]{1, 2, 3});
        }
        File dest = new File(tmp.getRoot(), "icons/1_2");

        assertTrue(ZipUtils.unzip(zip.getAbsolutePath(), dest.getAbsolutePath() + File.separator));
        assertEquals("<scene/>", new String(Files.readAllBytes(new File(dest, "lwp/lwp.xml").toPath()), "UTF-8"));
        assertEquals(3, new File(dest, "lwp_1_2_bg.png").length());
        assertFalse(ZipUtils.unzip(new File(tmp.getRoot(), "missing.zip").getAbsolutePath(), dest.getAbsolutePath()));
    }
}
