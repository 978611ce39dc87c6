package com.bp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives (icon packs, wallpaper scenes, theme previews) into a directory.
 */
public class ZipUtils {

    /**
     * Extracts every entry under destDir, keeping the archive's folders; existing files are
     * overwritten. Returns false when the archive cannot be read or a file cannot be written.
     */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        dest.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            String destPath = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                String targetPath = target.getCanonicalPath();
                if (!targetPath.startsWith(destPath) && !(targetPath + File.separator).equals(destPath)) {
                    throw new IOException("entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Logger.logError("unzip failed: " + zipPath + " " + e);
            return false;
        }
    }
}
