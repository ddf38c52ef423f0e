// Stand-in for the app's HTTP API server: com.sun.net.httpserver on 127.0.0.1 at the ports of
// BuildConfig.HTTP_BASE_URL, 7070 (complaints) and BuildConfig.HOST_CONFIG_URL; keeps what is
// posted in memory and answers {"code":0|n,"msg":..,"data":..} from it.
package httpserver;

import com.google.gson.Gson;
import com.ja.openchat.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    public static final int COMPLAINT_PORT = 7070;
    private static final Gson GSON = new Gson();
    private static final Map<Integer, HttpServer> servers = new TreeMap<>();
    private static final List<Map<String, Object>> pages = new ArrayList<>();
    private static final List<Map<String, String>> complaints = new ArrayList<>();
    private static final List<Map<String, Object>> posts = new ArrayList<>();
    private static final List<Object[]> follows = new ArrayList<>();
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    private static List<String> hosts = new ArrayList<>();

    private interface Route {
        Object answer(Map<String, String> q, List<Map.Entry<String, byte[]>> upload, String path) throws Exception;
    }

    /** Starts with an empty store; does nothing while running. */
    public static synchronized void start() throws IOException {
        if (!servers.isEmpty()) return;
        pages.clear();
        complaints.clear();
        posts.clear();
        follows.clear();
        files.clear();
        hosts = new ArrayList<>(Arrays.asList(BuildConfig.ServerHosts));
        URI base = URI.create(baseUrl()), hostConfig = URI.create(BuildConfig.HOST_CONFIG_URL);
        int port = port(base);
        String p = base.getPath();
        on(port, "/api/get_custom_page_list", (q, u, path) -> result(0, "ok", pages));
        on(COMPLAINT_PORT, "/api/complaint/report", (q, u, path) -> report(q));
        on(port, p + "storage/upload", (q, u, path) -> upload(u));
        on(port, p + "storage/file/", (q, u, path) -> files.get(path.substring(path.lastIndexOf('/') + 1)));
        on(port, p + "publishs/getPublishsByUserId", (q, u, path) -> page(q));
        on(port, p + "publishs/getPublishsById", (q, u, path) -> {
            Map<String, Object> post = post(q.get("id"));
            return post == null ? result(1, "post not found", null) : result(0, "ok", post);
        });
        on(port, p + "publishComments/addPublishComments", (q, u, path) -> comment(q));
        on(port, p + "follows/getFollowList", (q, u, path) -> follows(q));
        on(port(hostConfig), hostConfig.getPath(), (q, u, path) -> result(0, "ok", hosts));
    }

    public static synchronized void stop() {
        for (HttpServer s : servers.values()) s.stop(0);
        servers.clear();
    }

    public static synchronized void addCustomPage(String title, String url) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("id", pages.size() + 1);
        page.put("title", title);
        page.put("url", url);
        pages.add(page);
    }

    public static synchronized String addPost(String userId, String content, String... pics) {
        Map<String, Object> post = new LinkedHashMap<>();
        String id = String.valueOf(posts.size() + 1);
        post.put("id", id);
        post.put("userId", userId);
        post.put("content", content);
        post.put("pics", Arrays.asList(pics));
        post.put("createTime", System.currentTimeMillis());
        post.put("comments", new ArrayList<Map<String, String>>());
        posts.add(post);
        return id;
    }

    public static synchronized void addFollow(long userId, String userName, long followId, String followName) {
        follows.add(new Object[]{userId, userName, followId, followName});
    }

    public static synchronized List<Map<String, String>> complaints() {
        return new ArrayList<>(complaints);
    }

    private static Map<String, Object> report(Map<String, String> q) {
        if (Long.parseLong(q.get("complaintedId")) <= 0) return result(1, "reported user not found", null);
        if (q.get("reason") == null || q.get("reason").isEmpty()) return result(1, "no reason given", null);
        for (Map<String, String> c : complaints) {
            if (c.get("complaintId").equals(q.get("complaintId")) && c.get("complaintedId").equals(q.get("complaintedId"))
                    && c.get("reason").equals(q.get("reason"))) {
                return result(1, "already reported", null);
            }
        }
        complaints.add(q);
        return result(0, "ok", null);
    }

    private static Map<String, Object> upload(List<Map.Entry<String, byte[]>> upload) {
        if (upload.isEmpty()) return result(1, "no file", null);
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : upload) {
            String name = (files.size() + 1) + "_" + f.getKey().replaceAll("[^\\w.-]", "_");
            files.put(name, f.getValue());
            urls.add(baseUrl() + "storage/file/" + name);
        }
        return result(0, "ok", urls);
    }

    private static Map<String, Object> page(Map<String, String> q) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).get("userId").equals(q.get("userId"))) mine.add(posts.get(i));
        }
        return result(0, "ok", pageOf(mine, q));
    }

    private static Map<String, Object> pageOf(List<?> all, Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        data.put("page", page);
        data.put("total", all.size());
        return data;
    }

    /** Type 0: whom userId follows; type 1: who follows userId; names containing keyword. */
    private static Map<String, Object> follows(Map<String, String> q) {
        long uid = Long.parseLong(q.get("userId"));
        int me = "1".equals(q.get("type")) ? 2 : 0, other = 2 - me;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object[] f : follows) {
            if ((long) f[me] != uid || !((String) f[other + 1]).contains(q.getOrDefault("keyword", ""))) continue;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", f[other]);
            user.put("first_name", f[other + 1]);
            found.add(user);
        }
        return result(0, "ok", pageOf(found, q));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> comment(Map<String, String> q) {
        Map<String, Object> post = post(q.get("publishId"));
        if (post == null) return result(1, "post not found", null);
        if (q.getOrDefault("comment", "").isEmpty() && q.getOrDefault("commentPic", "").isEmpty()) {
            return result(1, "empty comment", null);
        }
        Map<String, String> c = new LinkedHashMap<>(q);
        List<Map<String, String>> list = (List<Map<String, String>>) post.get("comments");
        c.put("id", post.get("id") + "-" + (list.size() + 1));
        list.add(c);
        return result(0, "ok", c);
    }

    private static Map<String, Object> post(String id) {
        for (Map<String, Object> post : posts) if (post.get("id").equals(id)) return post;
        return null;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static String baseUrl() {
        String u = BuildConfig.HTTP_BASE_URL;
        return u.endsWith("/") ? u : u + "/";
    }

    private static int port(URI uri) {
        return uri.getPort() > 0 ? uri.getPort() : 80;
    }

    private static void on(int port, String path, Route route) throws IOException {
        HttpServer server = servers.get(port);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.start();
            servers.put(port, server);
        }
        server.createContext(path, ex -> handle(ex, route));
    }

    private static void handle(HttpExchange ex, Route route) throws IOException {
        int status = 200;
        byte[] out;
        try {
            Map<String, String> q = new LinkedHashMap<>();
            List<Map.Entry<String, byte[]>> upload = new ArrayList<>();
            decode(ex.getRequestURI().getRawQuery(), q);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("multipart/")) multipart(type, body, q, upload);
            else decode(new String(body, UTF_8), q);
            Object answer;
            synchronized (ApiServer.class) {
                answer = route.answer(q, upload, ex.getRequestURI().getPath());
            }
            if (answer == null) {
                status = 404;
                answer = result(404, "not found", null);
            }
            out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(result(500, String.valueOf(e), null)).getBytes(UTF_8);
        }
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void decode(String form, Map<String, String> q) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(String type, byte[] body, Map<String, String> q, List<Map.Entry<String, byte[]>> upload) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            String name = attr(part.substring(0, head), "name"), file = attr(part.substring(0, head), "filename");
            if (file != null) upload.add(new AbstractMap.SimpleEntry<>(file, data));
            else if (name != null) q.put(name, new String(data, UTF_8));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("; " + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
