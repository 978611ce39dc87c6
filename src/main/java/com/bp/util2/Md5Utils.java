/*
 * Computes MD5 digests of files and strings and renders each as 32 lowercase hex characters
 * through the shared HEX_DIGITS table. Failures are printed and come back as an empty string
 * rather than an exception.
 */
package com.bp.util2;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class Md5Utils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Streams the file in 1024-byte chunks so it is never held whole in memory; a missing file
     * returns the empty string without hashing, and file itself must be non-null.
     */
    public static String getFileMd5(File file) {
        String value = "";

        if (!file.exists()) {
            return value;
        }

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                mdTemp.update(buffer, 0, read);
            }
            in.close();
            byte[] md = mdTemp.digest();
            value = toHex(md);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Accepts any non-null string of exactly 32 characters, the length toHex produces for a
     * 16-byte digest.
     */
    public static boolean isMd5(String md5) {
        return md5 != null && md5.length() == 32;
    }

    /**
     * Emits two characters per byte, high nibble first: byte 0xA5 becomes "a5". Masking before the
     * shift keeps the index in range for negative bytes.
     */
    private static String toHex(byte[] bytes) {
        final StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes) {
            ret.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
            ret.append(HEX_DIGITS[b & 0x0f]);
        }
        return ret.toString();
    }

    public static String getStringMd5(String content) {
        MessageDigest messageDigest;
        StringBuffer temp = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // Encodes with the platform default charset; a null content throws inside the try and
            // gives an empty string.
            byte[] resultByte = messageDigest.digest(content.getBytes());
            temp = new StringBuffer();
            for (int i = 0; i < resultByte.length; i++) {
                temp.append(HEX_DIGITS[(resultByte[i] & 0xf0) >>> 4]);
                temp.append(HEX_DIGITS[(resultByte[i] & 0x0f)]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }
}
