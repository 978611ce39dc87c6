package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The endpoints of the content servers, answered from the catalogue. The api.example answers are
 * the envelope {"code":0,"msg":...,"result":"&lt;payload as JSON text&gt;"} that the app's
 * HttpCallbacks and its Retrofit converter parse; the launcher's lists (v2 wallpaper types and the
 * v3 list asked with a resourceType) use {"code":200,"message":...,"result":...} as
 * HomeResponseCallback and HomeTypeResponseCallback read it. A request the data can't serve gets
 * an empty list or an error code in that envelope.
 */
final class ContentApi {
    private static final int PAGE_SIZE = 10;

    private final JsonObject catalogue;
    private final List<String> events;
    private final List<Map<String, Object>> feedback;
    private final Random random = new Random();

    ContentApi(JsonObject catalogue, List<String> events, List<Map<String, Object>> feedback) {
        this.catalogue = catalogue;
        this.events = events;
        this.feedback = feedback;
    }

    Answer answer(Request request) {
        String[] path = request.path.substring(1).split("/");
        Map<String, String> params = request.params;
        String route = String.join("/", Arrays.copyOf(path, Math.min(path.length, 3)));
        boolean get = request.method.equals("GET");
        if (get && route.equals("v1/icons/type") && path.length == 4) {
            return ok(ofType(list("icons"), path[3]));
        } else if (get && route.equals("v1/notify/type") && path.length == 5) {
            return ok(notifyModel(path[3], path[4]));
        } else if (get && route.equals("v1/notify/pulldown") && path.length == 5) {
            return ok(feed(path[3], path[4]));
        } else if (get && path.length == 3 && route.startsWith("v1/config/")) {
            JsonElement config = catalogue.getAsJsonObject("config").get(path[2]);
            return config == null ? error("no config for type " + path[2]) : ok(config);
        } else if (get && route.equals("v1/emoji/type")) {
            return ok(emojiTypes());
        } else if (!request.method.equals("POST")) {
            return new Answer(404, "text/plain", bytes("no such call"));
        }
        switch (request.path.substring(1)) {
            case "v3/wallpaper/list":
                if (params.containsKey("resourceType")) {
                    return launcherOk(page(launcherList(params.get("resourceType"), params.get("wallpaperType")), params));
                }
                return ok(page(ofType(list("wallpapers"), params.get("type")), params));
            case "v2/wallpaper/type":
                return launcherOk(list("wallpaperTypes"));
            case "v1/classify/list":
                return ok(classify(params.get("type"), params.get("pkgName")));
            case "v1/version/check":
                return versionCheck(params);
            case "v1/emoji/res/list":
                return ok(emojiItems(params.get("typeCode")));
            case "v1/recom/luckybox": {
                // A reward names a package (the app keeps none without one): icon packs and games don't.
                JsonArray feed = new JsonArray();
                for (JsonElement item : feed(params.get("type"), params.get("pkgName"))) {
                    if (!item.getAsJsonObject().get("pkgName").isJsonNull()) {
                        feed.add(item);
                    }
                }
                return feed.size() == 0 ? error("nothing to give") : ok(feed.get(random.nextInt(feed.size())));
            }
            case "v2/recom/exit":
                return ok(exitRecommendations(params.get("type"), params.get("pkgName")));
            case "v1/game/recommend":
                return ok(ofType(list("games"), params.get("type")));
            case "v1/weather/location":
                return ok(location(params.get("language")));
            case "v1/weather/local":
                return weather(params.get("city"));
            case "v1/theme/detail": {
                JsonObject theme = find(list("themes"), "pkgName", params.get("pkgName"));
                return theme == null ? error("no theme " + params.get("pkgName")) : ok(theme);
            }
            case "v1/theme/recommend": {
                String type = params.get("type");
                JsonArray themes = type == null || type.isEmpty() ? list("themes") : ofType(list("themes"), type);
                return ok(page(without(themes, params.get("pkgName")), params));
            }
            case "v1/theme/more":
                return ok(page(without(list("themes"), params.get("pkgName")), params));
            case "v1/feedback/submit":
                return submitFeedback(request);
            case "v1/report/event":
                return report(request.body);
            case "v1/order/subscribe": {
                JsonElement plans = catalogue.getAsJsonObject("billing").get(String.valueOf(params.get("pkgName")));
                return plans == null ? error("no plans for " + params.get("pkgName")) : ok(plans);
            }
            default:
                return new Answer(404, "text/plain", bytes("no such call"));
        }
    }

    private JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    /** The items whose typeCode is the given one: none for an unknown type, all for no type. */
    private static JsonArray ofType(JsonArray items, String typeCode) {
        if (typeCode == null) {
            return items;
        }
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("typeCode").getAsString().equals(typeCode)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The items except the one of the asking package: a client is not offered itself. */
    private static JsonArray without(JsonArray items, String pkgName) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (!item.getAsJsonObject().get("pkgName").getAsString().equals(pkgName)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Page "page" (from 1) of "size" (or "pageSize", default 10) items; all items when no page is
     * asked, none for a page past the end.
     */
    private static JsonArray page(JsonArray items, Map<String, String> params) {
        if (!params.containsKey("page")) {
            return items;
        }
        int page = Integer.parseInt(params.get("page"));
        String size = params.containsKey("size") ? params.get("size") : params.get("pageSize");
        int pageSize = size == null ? PAGE_SIZE : Integer.parseInt(size);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; page > 0 && i < page * pageSize && i < items.size(); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /**
     * The launcher's store list (ResMode): wallpapers for resourceType 1, of the category
     * wallpaperType (0 for all), and themes for resourceType 2.
     */
    private JsonArray launcherList(String resourceType, String wallpaperType) {
        JsonArray result = new JsonArray();
        String category = wallpaperType == null ? "0" : wallpaperType;
        if ("1".equals(resourceType)) {
            for (JsonElement element : list("wallpapers")) {
                JsonObject wallpaper = element.getAsJsonObject();
                if (category.equals("0") || wallpaper.get("category").getAsString().equals(category)) {
                    result.add(resMode(wallpaper.get("id"), wallpaper, 1, wallpaper.get("category").getAsInt(), wallpaper.get("larPrePath")));
                }
            }
        } else if ("2".equals(resourceType)) {
            for (JsonElement element : list("themes")) {
                JsonObject theme = element.getAsJsonObject();
                result.add(resMode(theme.get("id"), theme, 2, 0, theme.get("previewPath")));
            }
        }
        return result;
    }

    private static JsonObject resMode(JsonElement id, JsonObject item, int resourceType, int typeId, JsonElement preview) {
        JsonObject mode = new JsonObject();
        mode.add("resourceId", id);
        mode.add("pkgName", item.get("pkgName"));
        mode.addProperty("resourceType", resourceType);
        mode.addProperty("typeId", typeId);
        mode.add("title", item.get("title"));
        mode.add("previewPathLarge", preview);
        mode.add("resourcePath", item.get("resPath"));
        mode.add("guidePath", item.get("guidePath"));
        mode.add("level", item.get("level"));
        return mode;
    }

    /** The left page's recommendations (NotifyModel) for an app type, without the asking app. */
    private JsonObject notifyModel(String typeCode, String pkgName) {
        JsonObject model = new JsonObject();
        JsonArray apps = new JsonArray();
        for (JsonElement element : without(ofType(list("apps"), typeCode), pkgName)) {
            JsonObject app = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", app.get("id"));
            item.add("title", app.get("title"));
            item.add("pkgName", app.get("pkgName"));
            item.add("midPrePath", app.get("icon"));
            item.add("larPrePath", app.get("preview"));
            item.addProperty("clickUrl", "market://details?id=" + app.get("pkgName").getAsString());
            apps.add(item);
        }
        model.add("app", apps);
        model.add("emoji", emojiTypes());
        model.add("icon", ofType(list("icons"), typeCode));
        model.add("wallpaper", ofType(list("wallpapers"), typeCode));
        return model;
    }

    /**
     * The pull-down feed (PullDownModel) for an app type: its wallpapers (type 0 static, 1 live),
     * icon packs (2), themes (3), other apps (4) and games (5); the lucky box draws from it.
     */
    private JsonArray feed(String typeCode, String pkgName) {
        JsonArray feed = new JsonArray();
        for (JsonElement element : ofType(list("wallpapers"), typeCode)) {
            JsonObject w = element.getAsJsonObject();
            feed.add(pullDown(w.get("id"), w.get("wallpaperType").getAsInt() == 1 ? 1 : 0, w.get("pkgName"), w.get("title"), w.get("larPrePath"), w.get("resPath"), null));
        }
        for (JsonElement element : ofType(list("icons"), typeCode)) {
            JsonObject i = element.getAsJsonObject();
            feed.add(pullDown(i.get("iconId"), 2, null, i.get("title"), i.get("previewPath"), i.get("resourcePath"), i.get("typeName")));
        }
        for (JsonElement element : without(ofType(list("themes"), typeCode), pkgName)) {
            JsonObject t = element.getAsJsonObject();
            feed.add(pullDown(t.get("id"), 3, t.get("pkgName"), t.get("title"), t.get("previewPath"), null, null));
        }
        for (JsonElement element : without(ofType(list("apps"), typeCode), pkgName)) {
            JsonObject a = element.getAsJsonObject();
            feed.add(pullDown(a.get("id"), 4, a.get("pkgName"), a.get("title"), a.get("preview"), null, a.get("desc")));
        }
        for (JsonElement element : ofType(list("games"), typeCode)) {
            JsonObject g = element.getAsJsonObject();
            feed.add(pullDown(g.get("resourceId"), 5, null, g.get("name"), g.get("iconUrl"), g.get("playUrl"), null));
        }
        return feed;
    }

    private static JsonObject pullDown(JsonElement id, int type, JsonElement pkgName, JsonElement title, JsonElement preview, JsonElement url, JsonElement desc) {
        JsonObject item = new JsonObject();
        item.add("id", id);
        item.add("resourceId", id);
        item.addProperty("type", type);
        item.add("pkgName", pkgName);
        item.add("title", title);
        item.add("previewPath", preview);
        item.add("url", url);
        item.add("desc", desc);
        return item;
    }

    /** The "more" panels' recommended apps (ClassifyModel) of an app type. */
    private JsonArray classify(String typeCode, String pkgName) {
        JsonArray result = new JsonArray();
        for (JsonElement element : without(ofType(list("apps"), typeCode), pkgName)) {
            JsonObject app = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", app.get("id"));
            item.add("name", app.get("title"));
            item.add("iconUrl", app.get("icon"));
            item.add("code", app.get("typeCode"));
            item.add("pkgName", app.get("pkgName"));
            item.add("preUrl", app.get("preview"));
            result.add(item);
        }
        return result;
    }

    /** The apps offered when leaving the store (RecommdModel). */
    private JsonArray exitRecommendations(String typeCode, String pkgName) {
        JsonArray result = new JsonArray();
        for (JsonElement element : without(ofType(list("apps"), typeCode), pkgName)) {
            JsonObject app = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("title", app.get("title"));
            item.add("desc", app.get("desc"));
            item.add("pkgName", app.get("pkgName"));
            item.add("iconPath", app.get("icon"));
            item.add("recomPath", app.get("preview"));
            result.add(item);
        }
        return result;
    }

    /** The emoji categories (EmojiType), without their items. */
    private JsonArray emojiTypes() {
        JsonArray result = new JsonArray();
        for (JsonElement element : list("emoji")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.remove("items");
            result.add(type);
        }
        return result;
    }

    /** The emojis of one category, as EmojiFragment reads them; none for an unknown category. */
    private JsonArray emojiItems(String typeCode) {
        JsonObject type = find(list("emoji"), "id", typeCode);
        return type == null ? new JsonArray() : type.getAsJsonArray("items");
    }

    /**
     * Compares the asking app's versionCode (or its device params' "version") with the newest one
     * held for its package.
     */
    private Answer versionCheck(Map<String, String> params) {
        String version = params.containsKey("versionCode") ? params.get("versionCode") : params.get("version");
        JsonElement newest = catalogue.getAsJsonObject("versions").get(String.valueOf(params.get("pkgName")));
        if (newest == null || version == null) {
            return error("unknown package or version");
        }
        JsonObject result = newest.getAsJsonObject().deepCopy();
        result.addProperty("hasNew", result.get("versionCode").getAsLong() > Long.parseLong(version));
        return ok(result);
    }

    /** Where the asking device is: the held location for its language, else the first one. */
    private JsonObject location(String language) {
        JsonObject weather = catalogue.getAsJsonObject("weather");
        JsonArray locations = weather.getAsJsonArray("locations");
        JsonObject location = find(locations, "language", language);
        location = (location == null ? locations.get(0).getAsJsonObject() : location).deepCopy();
        location.remove("language");
        location.add("iconUrlPrefix", weather.get("iconUrlPrefix"));
        return location;
    }

    /** The weather (a Weather object, not enveloped) of a held city; 404 for any other. */
    private Answer weather(String city) {
        JsonObject weather = catalogue.getAsJsonObject("weather");
        JsonElement forecast = weather.getAsJsonObject("forecasts").get(String.valueOf(city));
        JsonObject location = find(weather.getAsJsonArray("locations"), "city", city);
        if (forecast == null || location == null) {
            return new Answer(404, "text/plain", bytes("no weather for " + city));
        }
        JsonObject result = forecast.getAsJsonObject().deepCopy();
        location = location.deepCopy();
        location.remove("language");
        location.add("iconUrlPrefix", weather.get("iconUrlPrefix"));
        result.add("location", location);
        return new Answer(200, "application/json", bytes(result.toString()));
    }

    /** Keeps the form's "body" fields and its "pic" files; the text itself is required. */
    private Answer submitFeedback(Request request) {
        String body = null;
        List<byte[]> pics = new ArrayList<>();
        for (Part part : request.parts) {
            if (part.name.equals("body")) {
                body = new String(part.bytes, StandardCharsets.UTF_8);
            } else if (part.name.equals("pic")) {
                pics.add(part.bytes);
            }
        }
        if (body == null || !JsonParser.parseString(body).getAsJsonObject().has("content")) {
            return error("feedback has no content");
        }
        Map<String, Object> entry = new HashMap<>();
        entry.put("body", body);
        entry.put("pics", pics);
        feedback.add(entry);
        return answer(0, "ok", null);
    }

    private Answer report(byte[] body) {
        try {
            events.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().toString());
        } catch (RuntimeException e) {
            return new Answer(400, "text/plain", bytes("not a JSON event"));
        }
        return answer(0, "ok", null);
    }

    private static Answer ok(JsonElement result) {
        return answer(0, "ok", result.toString());
    }

    private static Answer error(String message) {
        return answer(1, message, "");
    }

    private static Answer answer(int code, String msg, String result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("result", result);
        return new Answer(200, "application/json", bytes(envelope.toString()));
    }

    private static Answer launcherOk(JsonArray result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "ok");
        envelope.addProperty("result", result.toString());
        return new Answer(200, "application/json", bytes(envelope.toString()));
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A response: status, content type and body. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One part of a multipart form. */
    static final class Part {
        final String name;
        final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /**
     * A request with its parameters, from the query, a JSON object body or a multipart form's
     * text parts.
     */
    static final class Request {
        final String method;
        final String path;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        Request(String method, String path, String query, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                readParts(contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()));
            } else if (body.length > 0 && body[0] == '{') {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Splits the body at "--boundary" lines; each part is headers, a blank line, content. */
        private void readParts(String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("name=\"") + "name=\"".length();
                String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                parts.add(new Part(name, content));
                if (!headers.contains("filename=")) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
