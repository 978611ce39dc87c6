package com.bp.h.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bp.launcher.model.ResponseModel;
import com.bp.util2.AppContext;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SyncHttp and its callbacks against a server on 127.0.0.1: the api envelope, an HTTP error, an
 * empty body, a refused connection (also through AsyncHttp), and a file download with its progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallbackTest {
    private static final byte[] FILE = new byte[20000];

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;

    /** Records what a request reported. */
    static class Recorder extends HttpCallback {
        String body;
        int failures;

        @Override
        public void onSuccess2(String result) {
            body = result;
        }

        @Override
        public void onFailure2() {
            failures++;
        }
    }

    /** Records what a download reported. */
    static class DownloadRecorder implements DownloadCallback {
        final List<String> events = new ArrayList<>();
        int lastPercent = -1;

        @Override
        public void onProgress2(long downloadedSize, long fileSize, int progress, String destination, String url) {
            lastPercent = progress;
        }

        @Override
        public void onSuccess2(String result) {
            events.add("start");
        }

        @Override
        public void onFailure2() {
            events.add("failure");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    @Before
    public void startServer() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < FILE.length; i++) {
            FILE[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/ok", exchange -> respond(exchange, 200,
                "{\"code\":0,\"msg\":\"ok\",\"result\":\"[1,2]\"}".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/v1/error", exchange -> respond(exchange, 500, "boom".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/v1/empty", exchange -> respond(exchange, 200, new byte[0]));
        server.createContext("/file.zip", exchange -> respond(exchange, 200, FILE));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, int code, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void successfulAnswerReachesOnSuccessAndParsesAsResponseModel() {
        Recorder recorder = new Recorder();
        SyncHttp.post(null, base + "/v1/ok", "{\"pkgName\":\"a.b\"}", recorder);
        assertEquals(0, recorder.failures);
        ResponseModel model = new Gson().fromJson(recorder.body, ResponseModel.class);
        assertTrue(model.success());
        assertEquals("ok", model.msg);
        assertEquals("[1,2]", model.result);
    }

    @Test
    public void httpErrorAndEmptyBodyReachOnFailure() {
        Recorder error = new Recorder();
        SyncHttp.get(base + "/v1/error", null, error);
        assertNull(error.body);
        assertEquals(1, error.failures);

        Recorder empty = new Recorder();
        SyncHttp.get(base + "/v1/empty", null, empty);
        assertNull(empty.body);
        assertEquals(1, empty.failures);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        String closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/v1/ok";
        }
        Recorder sync = new Recorder();
        SyncHttp.get(closed, null, sync);
        assertEquals(1, sync.failures);

        Recorder async = new Recorder();
        AsyncHttp.get(closed, null, async);
        for (int i = 0; i < 200 && async.failures == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, async.failures);
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() throws Exception {
        File target = new File(tmp.getRoot(), "icons/file.zip");
        DownloadRecorder recorder = new DownloadRecorder();
        SyncHttp.download(base + "/file.zip", target, recorder);
        assertEquals(List.of("start", "complete"), recorder.events);
        assertEquals(100, recorder.lastPercent);
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));

        File missing = new File(tmp.getRoot(), "missing.zip");
        DownloadRecorder failed = new DownloadRecorder();
        SyncHttp.download(base + "/missing.zip", missing, failed);
        assertEquals(List.of("start", "failure"), failed.events);
        assertFalse(missing.exists());
    }
}
