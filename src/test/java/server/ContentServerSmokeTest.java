package server;

import android.app.Application;
import java.io.*;
import java.net.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentServerSmokeTest {
    static String call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) { c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json"); c.getOutputStream().write(body.getBytes("UTF-8")); }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        return code + " " + c.getContentType() + " " + (text.length() > 400 ? text.substring(0, 400) + "...(" + text.length() + ")" : text);
    }

    @Test
    public void smoke() throws Exception {
        ContentServer.start();
        String[][] calls = {
            {"POST", "http://api.example/v3/wallpaper/list", "{\"type\":\"1\",\"pkgName\":\"x\"}"},
            {"POST", "http://api.example/v3/wallpaper/list", "{\"type\":\"9\"}"},
            {"POST", "http://api.example/v3/wallpaper/list", "{\"resourceType\":\"1\",\"wallpaperType\":\"2\",\"deviceId\":\"3\"}"},
            {"POST", "http://api.example/v2/wallpaper/type", "{}"},
            {"GET", "http://api.example/v1/icons/type/1", null},
            {"GET", "http://api.example/v1/notify/type/1/live.wallpaper.t910000812", null},
            {"GET", "http://api.example/v1/notify/pulldown/1/live.wallpaper.t910000812", null},
            {"GET", "http://api.example/v1/config/1", null},
            {"GET", "http://api.example/v1/emoji/type", null},
            {"POST", "http://api.example/v1/emoji/res/list", "{\"typeCode\":\"2\"}"},
            {"POST", "http://api.example/v1/recom/luckybox", "{\"language\":\"en\"}"},
            {"POST", "http://api.example/v1/classify/list", "{\"type\":\"3\",\"pkgName\":\"p\"}"},
            {"POST", "http://api.example/v1/version/check", "{\"pkgName\":\"live.wallpaper.t910000812\",\"versionCode\":\"201500\"}"},
            {"POST", "http://api.example/v1/weather/location", "{\"language\":\"de\"}"},
            {"POST", "http://api.example/v1/weather/local", "{\"city\":\"London\"}"},
            {"POST", "http://api.example/v1/weather/local", "{\"city\":\"Paris\"}"},
            {"POST", "http://wallpaper-api.example/v1/theme/more", "{\"page\":\"2\",\"pkgName\":\"live.wallpaper.t910000812\"}"},
            {"POST", "http://api.example/v1/theme/detail", "{\"pkgName\":\"live.wallpaper.t910000812\"}"},
            {"POST", "http://billing.example/v1/order/subscribe", "{\"pkgName\":\"live.wallpaper.t910000812\"}"},
            {"POST", "http://events.example/v1/report/event", "{\"category\":\"a\"}"},
            {"GET", "http://api.example/files/icons/neon_2.zip", null},
            {"GET", "http://api.example/files/lwp/ocean.zip", null},
            {"GET", "http://api.example/files/img/forest.jpg", null},
            {"GET", "http://api.example/files/../catalogue.json", null},
            {"GET", "http://api.example/v9/nothing", null},
        };
        for (String[] c : calls) System.out.println("SMOKE " + c[0] + " " + c[1] + " -> " + call(c[0], c[1], c[2]));
        System.out.println("SMOKE events " + ContentServer.start().events());
    }
}
