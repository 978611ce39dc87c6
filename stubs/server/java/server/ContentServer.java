package server;

import com.bp.util.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A local replacement for the app's content servers, for tests and the start command. It answers
 * http://api.example, http://wallpaper-api.example, http://events.example and
 * http://billing.example, which stubs/server/hosts (given to the JVM with -Djdk.net.hosts.file)
 * maps to 127.0.0.1, on port 80. The answers come from stubs/server/data: catalogue.json holds the
 * lists, files/ the files they name, and packs/ the folders that are zipped at start into the icon
 * packs and live wallpapers served under /files/icons/ and /files/lwp/. It keeps the feedback and
 * the events it receives.
 */
public final class ContentServer {
    /**
     * Key of the system property that holds the running server and its stores, so that every class
     * loader of the JVM (each Robolectric sandbox has its own) finds the one server.
     */
    private static final String SHARED = "server.ContentServer";
    private static ContentServer instance;

    private final HttpServer http;
    private final List<String> events;
    private final List<Map<String, Object>> feedback;

    private ContentServer(HttpServer http, List<String> events, List<Map<String, Object>> feedback) {
        this.http = http;
        this.events = events;
        this.feedback = feedback;
    }

    /**
     * Starts the server on 127.0.0.1:80 unless one already runs in this JVM, and returns it.
     */
    @SuppressWarnings("unchecked")
    public static ContentServer start() {
        synchronized (System.class) {
            if (instance != null) {
                return instance;
            }
            Object[] shared = (Object[]) System.getProperties().get(SHARED);
            if (shared != null) {
                instance = new ContentServer((HttpServer) shared[0], (List<String>) shared[1], (List<Map<String, Object>>) shared[2]);
                return instance;
            }
            File data = new File(System.getProperty("server.data", "stubs/server/data")).getAbsoluteFile();
            try {
                List<String> events = Collections.synchronizedList(new ArrayList<>());
                List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
                ContentApi api = new ContentApi(readCatalogue(data), events, feedback);
                Map<String, byte[]> zips = new HashMap<>();
                zipFolders(new File(data, "packs/icons"), "icons/", zips);
                zipFolders(new File(data, "packs/lwp"), "lwp/", zips);
                // Listens where the hosts file points the app's server names (127.0.0.1 by default).
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 80), 0);
                http.createContext("/", exchange -> handle(exchange, api, new File(data, "files"), zips));
                // Daemon threads, so that a request in flight never keeps the JVM alive.
                http.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "content-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                http.start();
                System.getProperties().put(SHARED, new Object[]{http, events, feedback});
                instance = new ContentServer(http, events, feedback);
                Logger.logInfo("content server listening on " + http.getAddress() + ", data " + data);
                return instance;
            } catch (IOException e) {
                throw new IllegalStateException("content server could not start", e);
            }
        }
    }

    /**
     * Stops the server and forgets it, so that a later start() binds anew.
     */
    public void stop() {
        synchronized (System.class) {
            http.stop(0);
            System.getProperties().remove(SHARED);
            instance = null;
        }
    }

    /**
     * The events received so far, each as the JSON object the app posted.
     */
    public List<JsonObject> events() {
        List<JsonObject> list = new ArrayList<>();
        synchronized (events) {
            for (String event : events) {
                list.add(JsonParser.parseString(event).getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The feedback received so far: each entry maps "body" to the JSON text of the form's fields,
     * and "pics" to a list of the pictures' bytes.
     */
    public List<Map<String, Object>> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private static JsonObject readCatalogue(File data) throws IOException {
        String text = new String(Files.readAllBytes(new File(data, "catalogue.json").toPath()), "UTF-8");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Zips each folder under root into "&lt;prefix&gt;&lt;folder&gt;.zip", with entry names relative to
     * the folder.
     */
    private static void zipFolders(File root, String prefix, Map<String, byte[]> zips) throws IOException {
        File[] folders = root.listFiles(File::isDirectory);
        if (folders == null) {
            return;
        }
        for (File folder : folders) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                addToZip(zip, folder, "");
            }
            zips.put(prefix + folder.getName() + ".zip", bytes.toByteArray());
        }
    }

    private static void addToZip(ZipOutputStream zip, File dir, String path) throws IOException {
        File[] files = dir.listFiles();
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(path + file.getName() + "/"));
                zip.closeEntry();
                addToZip(zip, file, path + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(path + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void handle(HttpExchange exchange, ContentApi api, File files, Map<String, byte[]> zips) throws IOException {
        String path = exchange.getRequestURI().getPath();
        ContentApi.Answer answer;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/files/")) {
                answer = file(path.substring("/files/".length()), files, zips);
            } else {
                answer = api.answer(new ContentApi.Request(exchange.getRequestMethod(), path,
                        exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), body));
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
            answer = new ContentApi.Answer(500, "text/plain", "server error".getBytes("UTF-8"));
        }
        Logger.logDebug("content server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer.status);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        if (answer.body.length > 0) {
            exchange.getResponseBody().write(answer.body);
        }
        exchange.close();
    }

    /**
     * A file from data/files, or a zip built at start; 404 for anything else or a path that
     * climbs out of the folder.
     */
    private static ContentApi.Answer file(String name, File files, Map<String, byte[]> zips) throws IOException {
        byte[] zip = zips.get(name);
        if (zip != null) {
            return new ContentApi.Answer(200, "application/zip", zip);
        }
        File file = new File(files, name);
        if (name.contains("..") || !file.isFile()) {
            return new ContentApi.Answer(404, "text/plain", "not found".getBytes("UTF-8"));
        }
        String type = Files.probeContentType(file.toPath());
        return new ContentApi.Answer(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
