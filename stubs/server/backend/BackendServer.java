package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's REST backend, which can't be had. It answers every call of
 * service/ApiService.java in the envelope of response/ResultResponse (a negative code and a msg for a
 * refusal), and serves the stored images, the invite page and the update from its web root. Its data
 * starts from data.json beside it and changes as calls come in. Calls that need a login answer HTTP
 * 401 to a missing or expired token.
 */
public class BackendServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Integer> refusals = new HashMap<>();

    public BackendServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts again from data.json, with no one signed in. */
    public synchronized void load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        files.clear();
        for (JsonElement path : data.getAsJsonArray("files")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("files" + path.getAsString())) {
                files.put(path.getAsString(), in.readAllBytes());
            }
        }
        tokens.clear();
        refreshTokens.clear();
        refusals.clear();
    }

    /** Until load(), answers the path with a business error: code -1 and no data. */
    public synchronized void refuse(String path) {
        refusals.put(path, 0);
    }

    /** How many calls the refused path has answered. */
    public synchronized int refusals(String path) {
        return refusals.getOrDefault(path, 0);
    }

    /** Lets every token that has been given out expire; refresh tokens stay valid. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject user = user(exchange);
        JsonElement answer;
        if (refusals.containsKey(path)) {
            refusals.merge(path, 1, Integer::sum);
            sendJson(exchange, 200, result(-1, "服务维护中", null, null));
            return;
        }
        switch (path) {
            case "/GuestInfo/login":
                answer = login(json(body));
                break;
            case "/GuestInfo/RefreshToken":
                answer = refresh(json(body));
                break;
            case "/News/NewsType":
                answer = result(0, "ok", data.get("newsTypes"), null);
                break;
            case "/News/List":
                answer = result(0, "ok", dataSource(filter(data.getAsJsonArray("news"), "news_type_id", query.get("type_id"))), null);
                break;
            case "/News/Detail":
                answer = detail(query.get("id"));
                break;
            case "/CarouselInfo/List":
                answer = result(0, "ok", dataSource(data.getAsJsonArray("banners")), null);
                break;
            case "/CarouselInfo/AdConfig":
                answer = result(0, "ok", data.get("adConfig"), null);
                break;
            case "/apk/version.json":
                answer = data.get("version");
                break;
            case "/GuestInfo/UserDetail":
            case "/GuestInfo/UserModify":
            case "/News/Add":
            case "/News/Add_Comment":
            case "/Common/UploadImages":
                if (user == null) {
                    sendJson(exchange, 401, result(-401, "登录已过期，请重新登录", null, null));
                    return;
                }
                answer = signedIn(path, user, exchange, body);
                break;
            default:
                byte[] file = files.get(path);
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(path), file);
                }
                return;
        }
        sendJson(exchange, 200, answer);
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        send(exchange, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement signedIn(String path, JsonObject user, HttpExchange exchange, byte[] body) {
        switch (path) {
            case "/GuestInfo/UserDetail":
                return result(0, "ok", guest(user), null);
            case "/GuestInfo/UserModify":
                return modify(user, json(body));
            case "/News/Add":
                return addNews(user, json(body));
            case "/News/Add_Comment":
                return addComment(user, json(body));
            default:
                return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("Tel").getAsString().equals(text(request, "mobile"))) {
                if (!user.get("Password").getAsString().equals(text(request, "password"))) {
                    break;
                }
                return result(0, "登录成功", tokenPair(user.get("Id").getAsString()), guest(user));
            }
        }
        return result(-1, "手机号或密码错误", null, null);
    }

    private JsonObject refresh(JsonObject request) {
        String userId = refreshTokens.remove(text(request, "refreshToken"));
        if (userId == null) {
            return result(-1, "刷新令牌无效", null, null);
        }
        return result(0, "ok", tokenPair(userId), null);
    }

    private JsonObject tokenPair(String userId) {
        JsonObject pair = new JsonObject();
        pair.addProperty("token", UUID.randomUUID().toString());
        pair.addProperty("refreshToken", UUID.randomUUID().toString());
        tokens.put(pair.get("token").getAsString(), userId);
        refreshTokens.put(pair.get("refreshToken").getAsString(), userId);
        return pair;
    }

    private JsonObject modify(JsonObject user, JsonObject request) {
        String newPassword = text(request, "NewPassword");
        if (newPassword != null && !newPassword.isEmpty()) {
            if (!user.get("Password").getAsString().equals(text(request, "Password"))) {
                return result(-1, "原密码错误", null, null);
            }
            user.addProperty("Password", newPassword);
        }
        for (String field : new String[]{"NickName", "Address", "Avatar"}) {
            if (text(request, field) != null) {
                user.addProperty(field, text(request, field));
            }
        }
        return result(0, "修改成功", guest(user), null);
    }

    /** The first item whose Id is the given one, or null. */
    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject detail(String id) {
        JsonObject news = find(data.getAsJsonArray("news"), id);
        if (news == null) {
            return result(-1, "文章不存在", null, null);
        }
        news.addProperty("news_look_num", news.get("news_look_num").getAsInt() + 1);
        return result(0, "ok", news, filter(data.getAsJsonArray("comments"), "NewsId", id));
    }

    private JsonObject addNews(JsonObject user, JsonObject request) {
        if (user.get("JiFen").getAsInt() <= 0) {
            return result(-1, "积分不足", null, null);
        }
        user.addProperty("JiFen", user.get("JiFen").getAsInt() - 1);
        user.addProperty("NewsCount", user.get("NewsCount").getAsInt() + 1);
        JsonObject news = new JsonObject();
        news.addProperty("Id", UUID.randomUUID().toString());
        news.addProperty("news_title", text(request, "news_title"));
        news.addProperty("news_content", text(request, "news_content"));
        news.addProperty("news_des", "");
        news.addProperty("news_addtime", today());
        news.addProperty("news_look_num", 0);
        news.add("GuestId", user.get("Id"));
        data.getAsJsonArray("news").add(news);
        return result(0, "发布成功", news, null);
    }

    private JsonObject addComment(JsonObject user, JsonObject request) {
        if (find(data.getAsJsonArray("news"), text(request, "NewsId")) == null) {
            return result(-1, "文章不存在", null, null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("NewsId", text(request, "NewsId"));
        comment.add("GuestId", user.get("Id"));
        comment.add("NickName", user.get("NickName"));
        comment.add("Avatar", user.get("Avatar"));
        comment.addProperty("Message", text(request, "Message"));
        comment.addProperty("ReMessage", "");
        comment.addProperty("AddTime", today());
        data.getAsJsonArray("comments").add(comment);
        user.addProperty("CommentCount", user.get("CommentCount").getAsInt() + 1);
        return result(0, "评论成功", comment, null);
    }

    /** Keeps the multipart part named "file" under /upload. */
    private JsonObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) {
                continue;
            }
            String imageId = UUID.randomUUID().toString();
            String header = part.substring(0, headerEnd);
            String src = "/upload/" + imageId + (header.contains("image/png") ? ".png" : ".jpg");
            files.put(src, part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject image = new JsonObject();
            image.addProperty("src", src);
            image.addProperty("imageId", imageId);
            return result(0, "上传成功", image, null);
        }
        return result(-1, "没有图片", null, null);
    }

    private JsonObject user(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String userId = authorization == null ? null : tokens.get(authorization.replace("Bearer ", ""));
        return find(data.getAsJsonArray("users"), userId);
    }

    /** The user as the app sees it: without the password. */
    private JsonObject guest(JsonObject user) {
        JsonObject guest = user.deepCopy();
        guest.remove("Password");
        return guest;
    }

    private JsonObject result(int code, String msg, JsonElement data, JsonElement otherData) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        result.add("data", data);
        result.add("otherData", otherData);
        return result;
    }

    private JsonObject dataSource(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("dataSource", list);
        return page;
    }

    /** The items whose field equals the value; all of them when the value is absent. */
    private JsonArray filter(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement got = item.getAsJsonObject().get(field);
            if (value == null || (got != null && got.getAsString().equals(value))) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonObject json(byte[] body) {
        return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/vnd.android.package-archive";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
