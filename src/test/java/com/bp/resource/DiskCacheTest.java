package com.bp.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void put(DiskCache cache, String key, String value) throws IOException {
        DiskCache.Editor editor = cache.edit(key);
        try (OutputStream out = editor.newOutputStream(0)) {
            out.write(value.getBytes("UTF-8"));
        }
        editor.commit();
    }

    private static String read(DiskCache cache, String key) throws IOException {
        DiskCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        try (InputStream in = snapshot.getInputStream(0)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[64];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    @Test
    public void storesEvictsLeastRecentlyUsedAndSurvivesReopen() throws Exception {
        File dir = tmp.newFolder("lwp_cache");
        DiskCache cache = DiskCache.open(dir, 7, 1, 12);
        put(cache, "k1", "hello");
        put(cache, "k2", "world");
        assertEquals("hello", read(cache, "k1"));

        // 15 bytes pass the 12-byte limit: k2, the least recently used, goes.
        put(cache, "k3", "bytes");
        cache.flush();
        assertNull(read(cache, "k2"));
        assertEquals(10, cache.size());

        cache.remove("k3");
        cache.close();

        DiskCache reopened = DiskCache.open(dir, 7, 1, 12);
        assertEquals("hello", read(reopened, "k1"));
        assertNull(read(reopened, "k2"));
        assertNull(read(reopened, "k3"));
        assertEquals(5, reopened.size());
        reopened.close();

        // Another app version starts an empty cache.
        DiskCache otherVersion = DiskCache.open(dir, 8, 1, 12);
        assertNull(read(otherVersion, "k1"));
        otherVersion.close();
    }
}
