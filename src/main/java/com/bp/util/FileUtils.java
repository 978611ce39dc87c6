package com.bp.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FileUtils
 *
 * @ClassName: FileUtils
 */

public class FileUtils {

    /**
     * 判断是否是android N以上版本
     *
     * @param AUTHORITIES FileProvider authority
     */
    public static Uri getFileUri(Context context, String path, String AUTHORITIES) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), AUTHORITIES, new File(path));

        } else {
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * Delete file
     *
     * @return true if file delete success, else will return false
     */
    public static boolean deleteFile(File file) {
        return deleteFile(file, null);
    }

    /**
     * delete file according file name filter
     *
     * @return return true if delete was successful
     */
    public static boolean deleteFile(File file, FilenameFilter filter) {
        // A missing file counts as a failure, not as already deleted.
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            String[] children = file.list(filter);
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(file, children[i]), filter);
                // Stops at the first child that cannot be deleted, so some entries may already be
                // gone when false is returned.
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return file.delete();
    }


    /**
     * copy in to out
     */
    public static void copyToFile(InputStream inStream, String outfile) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outfile);
            long size = copyStream(inStream, out);
            Logger.logDebug("copy : outfile = " + outfile + " size = " + size);
        } catch (Throwable e) {
            Logger.logError(e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.logError(e.getMessage());
                }
            }
        }
    }

    /**
     * copy from in to out
     *
     * @return number of bytes copied
     */
    private static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copyStream(in, out, new byte[4096]);
    }

    /**
     * Copies until end of stream and returns the total byte count; the buffer is reused for each
     * read.
     */
    private static long copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long size = 0;
        while (true) {
            int len = in.read(buffer);
            if (-1 != len) {
                out.write(buffer, 0, len);
                size += len;
            } else {
                return size;
            }
        }
    }

}
