package com.bp.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bp.model.WallpaperModel;
import com.bp.request.JsonRequest;
import com.bp.request.SyncWallpaperListRequest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/**
 * The store's wallpaper list request, answered by the content server through the app's own
 * callback (ApiResponseListener) and parser (WallpaperProvider): the server filters by type and
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListServerTest {
    private final WallpaperProvider provider = new WallpaperProvider();

    @Before
    public void setUp() {
        ContentServer.start();
    }

    private List<WallpaperModel> load(String type, String page, String size) {
        String[] result = {""};
        JsonRequest request = new SyncWallpaperListRequest();
        request.params.put("type", type);
        request.params.put("pkgName", "live.wallpaper.t910000812");
        request.params.put("page", page);
        request.params.put("size", size);
        request.load(new ApiResponseListener(provider, System.currentTimeMillis(), result));
        return provider.parseList(result[0]);
    }

    @Test
    public void pagesTheWallpapersOfTheType() {
        List<WallpaperModel> first = load("1", "1", "3");
        assertEquals(3, first.size());
        assertEquals("lwp.example.ocean", first.get(0).pkgName);
        assertEquals(1, first.get(0).wallpaperType);
        assertEquals("http://api.example/files/lwp/ocean.zip", first.get(0).resPath);
        List<WallpaperModel> second = load("1", "2", "3");
        assertEquals(1, second.size());
        assertEquals("lwp.example.sunset", second.get(0).pkgName);
    }

    @Test
    public void wrongTypeAndPagePastTheEndAreEmpty() {
        assertTrue(load("9", "1", "3").isEmpty());
        assertTrue(load("1", "3", "3").isEmpty());
    }
}
