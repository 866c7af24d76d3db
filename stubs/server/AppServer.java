// Stand-in for the app's server (not available here): one small JDK HTTP server that computes every
// answer from the request and its data file (stubs/server/data.json). Start it with the README's
// command; tests start it in-process with AppServer.start(port).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppServer {
    public static final int PORT = 8090;
    /** The key the bind QR code and the bind request are encrypted with. */
    static final String SHARED_KEY = "YOUR_AES_KEY_16B";
    private static HttpServer running;
    static JsonObject data;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("server stand-in on http://127.0.0.1:" + running.getAddress().getPort());
    }

    /** Starts the server once per process; later calls keep the running one. */
    public static synchronized void start(int port) throws IOException {
        if (running != null) {
            return;
        }
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8), JsonObject.class);
        running = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        running.createContext("/", AppServer::handle);
        running.start();
    }

    static File dataFile() {
        File file = new File("stubs/server/data.json");
        return file.exists() ? file : new File(System.getProperty("server.data", "data.json"));
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/second/") && path.endsWith(".txt")) {
            query.put("id", path.substring("/second/".length(), path.length() - ".txt".length()));
            path = "/second";
        }
        Object body;
        int code = 200;
        try {
            body = answer(path, query, ex);
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"code\":-1,\"msg\":\"" + e.getMessage() + "\"}";
        }
        if (body == null) {
            code = 404;
            body = "not found";
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", path.startsWith("/img/") ? "image/png" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Object answer(String path, Map<String, String> query, HttpExchange ex) {
        if (path.startsWith("/img/")) {
            return image(path);
        }
        switch (path) {
            case "/ip":
                JsonObject ip = new JsonObject();
                ip.addProperty("query", ex.getRemoteAddress().getAddress().getHostAddress());
                return ip.toString();
            case "/speedtest":
                // The speed-test file: size bytes (1 MiB unless asked otherwise).
                byte[] file = new byte[Integer.parseInt(query.getOrDefault("size", "1048576"))];
                new java.util.Random(file.length).nextBytes(file);
                return file;
            case "/live/config":
                return "{\"code\":0}";
            case "/live/report":
                // The live player reports the channel it plays.
                return "{\"code\":0,\"id\":" + Integer.parseInt(query.get("id")) + "}";
            case "/vod/play":
                JsonObject program = program(query.get("sid"));
                if (program == null) {
                    return "{\"code\":-1,\"msg\":\"no program\"}";
                }
                JsonObject play = new JsonObject();
                play.addProperty("code", 0);
                play.addProperty("name", program.get("name").getAsString());
                play.addProperty("logo", base(ex) + program.get("logo").getAsString());
                play.addProperty("url", base(ex) + program.get("url").getAsString());
                return play.toString();
            case "/search":
                return search(ex, query.get("keyword"));
            case "/vod/titles":
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (com.google.gson.JsonElement e : data.getAsJsonArray("titles")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject title = new JsonObject();
                    title.addProperty("id", t.get("id").getAsInt());
                    title.addProperty("name", t.get("name").getAsString());
                    title.addProperty("type", t.get("type").getAsInt());
                    list.add(title);
                }
                JsonObject titles = new JsonObject();
                titles.addProperty("code", 0);
                titles.add("data", list);
                return titles.toString();
            case "/vod/title":
                // A title with a category shows up to eight of its programs and a "more" tile; the
                // others recommend the first twelve programs.
                JsonObject t = title(Integer.parseInt(query.get("id")));
                return t == null ? null : tiles(ex, t.has("category") ? t.get("category").getAsInt() : -1, t.has("category") ? 8 : 12, t.has("category"));
            case "/second":
                JsonObject s = title(Integer.parseInt(query.get("id")));
                return s == null || !s.has("category") ? null : tiles(ex, s.get("category").getAsInt(), Integer.MAX_VALUE, false);
            case "/bind":
                return bind(query.get("data"));
            case "/renew":
                // A licence server's stand-in: every activation code is refused.
                return "{\"code\":-2,\"message\":\"código inválido\"}";
            case "/register":
                return register(query.getOrDefault("device", ""));
            case "/login":
                JsonObject user = login(query);
                if (user == null) {
                    return "{\"code\":-1,\"message\":\"usuário ou senha inválidos\"}";
                }
                JsonObject auth = new JsonObject();
                auth.addProperty("code", 0);
                auth.addProperty("message", "ok");
                auth.addProperty("user_days", String.valueOf(user.get("days").getAsInt()));
                auth.addProperty("banner", base(ex) + "/img/banner1.png," + base(ex) + "/img/banner2.png");
                return auth.toString();
            case "/live/list":
                return login(query) == null ? "{\"code\":-1}" : channelList(ex);
            default:
                return null;
        }
    }

    /** The art of banners, tiles and logos: a plain PNG in one solid colour computed from its path. */
    static byte[] image(String path) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** This server's own address as the caller reached it: data paths are made absolute with it. */
    static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    /**
     * Scan-to-bind: the payload is the phone's scan plus the account, AES-encrypted with the shared
     * key and Base64-encoded. A known account records the scanned device and answers its days.
     */
    static String bind(String payload) {
        JsonObject scan;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(SHARED_KEY.getBytes(), "AES"));
            byte[] plain = cipher.doFinal(java.util.Base64.getDecoder().decode(payload));
            scan = new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            return "{\"code\":-3,\"message\":\"payload inválido\"}";
        }
        JsonObject account = account(scan.get("uname").getAsString());
        if (account == null || !account.get("password").getAsString().equals(scan.get("upwd").getAsString())) {
            return "{\"code\":-1,\"message\":\"conta inválida\"}";
        }
        scan.remove("uname");
        scan.remove("upwd");
        synchronized (data) {
            account.getAsJsonArray("devices").add(scan);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("days", account.get("days").getAsInt());
        return answer.toString();
    }

    static JsonObject account(String name) {
        for (com.google.gson.JsonElement e : data.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A device registers once: its account is named and locked by the device id. */
    static synchronized String register(String device) {
        if (device.trim().isEmpty()) {
            return "{\"code\":-1,\"message\":\"sem aparelho\"}";
        }
        if (account(device) != null) {
            return "{\"code\":-5,\"message\":\"aparelho já registrado\"}";
        }
        JsonObject account = new JsonObject();
        account.addProperty("name", device);
        account.addProperty("password", device);
        account.addProperty("days", 0);
        account.add("devices", new com.google.gson.JsonArray());
        data.getAsJsonArray("accounts").add(account);
        return "{\"code\":0,\"message\":\"Registrado\",\"user_id\":\"" + device + "\"}";
    }

    static JsonObject login(Map<String, String> query) {
        JsonObject account = account(query.getOrDefault("user", ""));
        return account != null && account.get("password").getAsString().equals(query.get("pwd")) ? account : null;
    }

    /**
     * The channel list as the app expects it: each channel's play urls as a JSON array text, the
     * whole AES/CBC-encrypted with key and iv from the app's signing signature, Base64-encoded.
     */
    static String channelList(HttpExchange ex) {
        com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            for (com.google.gson.JsonElement c : category.getAsJsonArray("list")) {
                JsonObject channel = c.getAsJsonObject();
                JsonObject urls = new JsonObject();
                channel.remove("urls").getAsJsonObject().entrySet().forEach(u -> urls.addProperty(u.getKey(), base(ex) + u.getValue().getAsString()));
                com.google.gson.JsonArray array = new com.google.gson.JsonArray();
                array.add(urls);
                channel.addProperty("url", array.toString());
                channel.addProperty("classifyId", category.get("classifyId").getAsInt());
                channel.addProperty("icon", base(ex) + channel.get("icon").getAsString());
            }
            categories.add(category);
        }
        JsonObject list = new JsonObject();
        list.addProperty("code", 0);
        list.add("data", categories);
        try {
            String key = data.get("signature").getAsString().substring(8, 24);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(key.getBytes(StandardCharsets.UTF_8)));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(list.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's signing signature, which the host gives the installed package. */
    public static String signature() {
        return data.get("signature").getAsString();
    }

    /** For tests only: an account's days left (the server answers 0, unpaid, otherwise). */
    public static synchronized void setDays(String name, int days) {
        account(name).addProperty("days", days);
    }

    static JsonObject title(int id) {
        for (com.google.gson.JsonElement e : data.getAsJsonArray("titles")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {"list": programs of the category (any category for -1), at most max, then a "more" tile if asked}. */
    static String tiles(HttpExchange ex, int category, int max, boolean more) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            if (list.size() == max || (category >= 0 && p.get("category").getAsInt() != category)) {
                continue;
            }
            JsonObject tile = new JsonObject();
            tile.addProperty("sid", p.get("sid").getAsString());
            tile.addProperty("name", p.get("name").getAsString());
            tile.addProperty("logo", base(ex) + p.get("logo").getAsString());
            list.add(tile);
        }
        if (more) {
            JsonObject tile = new JsonObject();
            tile.addProperty("name", "Mais");
            tile.addProperty("logo", base(ex) + "/img/more.png");
            tile.addProperty("more", true);
            list.add(tile);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer.toString();
    }

    static JsonObject program(String sid) {
        for (com.google.gson.JsonElement e : data.getAsJsonArray("programs")) {
            if (e.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Programs whose name holds the keyword (any case), with the categories they fall in. */
    static String search(HttpExchange ex, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return "{\"code\":2004,\"msg\":\"empty keyword\"}";
        }
        String wanted = keyword.trim().toLowerCase();
        com.google.gson.JsonArray programs = new com.google.gson.JsonArray();
        Map<Integer, String> categories = new LinkedHashMap<>();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("name").getAsString().toLowerCase().contains(wanted)) {
                continue;
            }
            JsonObject found = new JsonObject();
            found.addProperty("s", p.get("sid").getAsInt());
            found.addProperty("name", p.get("name").getAsString());
            found.addProperty("l", base(ex) + p.get("logo").getAsString());
            found.addProperty("category", p.get("category").getAsInt());
            programs.add(found);
            categories.put(p.get("category").getAsInt(), p.get("categoryName").getAsString());
        }
        com.google.gson.JsonArray category = new com.google.gson.JsonArray();
        categories.forEach((cid, name) -> {
            JsonObject c = new JsonObject();
            c.addProperty("cid", cid);
            c.addProperty("name", name);
            category.add(c);
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("category", category);
        answer.add("program", programs);
        return answer.toString();
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
