package com.bp.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bp.h.http.DownloadCallback;
import com.bp.h.http.SyncHttp;
import com.bp.model.IconModel;
import com.bp.util.ZipUtils;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/**
 * The icon packs of the app's type, as IconResourceManager asks for them, and the pack zip their
 * resourcePath names, unpacked into the files the icon code reads (lwp_&lt;series&gt;_&lt;n&gt;.png).
 */
@RunWith(RobolectricTestRunner.class)
public class IconPackServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Notes how a download ended. */
    static class Download implements DownloadCallback {
        boolean complete;
        boolean failed;

        @Override
        public void onProgress2(long downloadedSize, long fileSize, int progress, String destination, String url) {
        }

        @Override
        public void onSuccess2(String result) {
        }

        @Override
        public void onFailure2() {
            failed = true;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete() {
            complete = true;
        }
    }

    @Test
    public void listsThePacksAndServesTheirZips() throws Exception {
        ContentServer.start();
        IconResourceManager manager = new IconResourceManager();
        List<IconModel> icons = manager.parseList(manager.fetchRemoteJson());
        assertEquals(2, icons.size());
        IconModel pack = icons.get(0);
        assertEquals("neon_2", pack.getSeriesName());

        File zip = new File(tmp.getRoot(), pack.getSeriesName() + ".zip");
        Download download = new Download();
        SyncHttp.download(pack.resourcePath, zip, download);
        assertTrue(download.complete && !download.failed);
        File dir = tmp.newFolder(pack.getSeriesName());
        assertTrue(ZipUtils.unzip(zip.getAbsolutePath(), dir.getAbsolutePath() + File.separator));
        assertTrue(new File(dir, "lwp_neon_2_42.png").isFile());
        assertTrue(new File(dir, "lwp_neon_2_bg.png").isFile());
    }
}
