/*
 * Stand-in for the shop app's own API server, which can't be had: a small working replacement that
 * serves the paths of AppConstants under /tlyht/ on 127.0.0.1, keeps its state in memory and is
 * seeded from seed.tsv beside it. The SMS gateway prints auth codes on this console, and the
 * Alipay order is a billing stand-in: it is created and always stays unpaid.
 * Start, from the project root: java stubs/ApiServer.java PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    static final Path dir = Path.of("stubs");
    /** Users by phone, or by type:uid for third-party users. */
    static final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, Boolean> verifiedPhones = new ConcurrentHashMap<>();
    static final Map<String, Integer> comments = new ConcurrentHashMap<>();
    static final List<Object> topics = new ArrayList<>();
    static final List<Map<String, Object>> faq = new ArrayList<>();
    static final List<Map<String, Object>> accounts = new ArrayList<>();
    static final List<Map<String, Object>> records = new ArrayList<>();
    static final List<Map<String, Object>> music = new ArrayList<>();
    static final Map<String, Map<String, Object>> papers = new HashMap<>();
    static final Map<String, Integer> volumes = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(dir.resolve("seed.tsv"))) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "user" -> users.put(f[1], map("password", f[2], "username", f[3], "discount", Boolean.valueOf(f[4])));
                case "faq" -> faq.add(map("question", f[1], "answer", f[2]));
                case "account" -> accounts.add(map("id", f[1], "phone", f[2], "name", f[3], "balance", Double.valueOf(f[4])));
                case "record" -> records.add(map("accountId", f[1], "time", f[2], "amount", Double.valueOf(f[3]), "remark", f[4]));
                case "music" -> music.add(map("id", f[1], "name", f[2]));
                case "paper" -> papers.put(f[1], ok("id", f[1], "title", f[2], "questions", List.of(f[3].split("\\|"))));
                default -> volumes.put(f[1], Integer.valueOf(f[2]));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/tlyht/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + args[0] + "/tlyht/");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/tlyht/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String json = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        Map<String, Integer> fileSizes = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.replaceAll(".*boundary=", ""), p, fileSizes);
        } else {
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(type.startsWith("application/json") ? null : json, p);
        }
        String phone = p.get("phone");
        String code = p.get("n_rand");
        String user = sessions.get(cookie(ex));
        Map<String, Object> answer;
        int status = 200;
        switch (path) {
            case "user/messages/authcode" -> {
                if (phone == null) {
                    status = 400;
                    answer = no("phone is missing");
                } else if ("true".equals(p.get("isVerifyPhone")) && users.containsKey(phone)) {
                    answer = no("this phone is already registered");
                } else {
                    codes.put(phone, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
                    System.out.println("SMS to " + phone + ": auth code " + codes.get(phone));
                    answer = ok();
                }
            }
            case "user/messages/acceptauthcode" -> {
                boolean right = code != null && code.equals(codes.get(phone));
                if (right) {
                    verifiedPhones.put(phone, true);
                }
                answer = right ? ok() : no("wrong code");
            }
            case "user/register" -> {
                if (phone == null || !verifiedPhones.containsKey(phone) || users.containsKey(phone)) {
                    answer = no("phone not verified or already registered");
                } else {
                    users.put(phone, map("password", p.get("password"), "username", p.get("username"), "discount", true));
                    answer = ok();
                }
            }
            case "user/messages/resetPassword" -> {
                if (phone == null || !users.containsKey(phone) || code == null || !code.equals(codes.get(phone))) {
                    answer = no("unknown phone or wrong code");
                } else {
                    codes.remove(phone);
                    users.get(phone).put("password", p.get("password"));
                    answer = ok();
                }
            }
            case "user/login" -> answer = phone != null && users.containsKey(phone)
                    && users.get(phone).get("password").equals(p.get("password"))
                    ? startSession(ex, phone) : no("wrong phone or password");
            case "user/thirdpartyRegister" -> {
                String kind = field(json, "thirdpartyType");
                String uid = field(json, "thirdpartyUid");
                String key = kind + ":" + uid;
                if (kind == null || uid == null) {
                    status = 400;
                    answer = no("thirdpartyType and thirdpartyUid are needed");
                } else {
                    users.putIfAbsent(key, map("password", "", "username", field(json, "username"), "discount", true));
                    answer = startSession(ex, key);
                }
            }
            case "user/queryAllAccount", "user/queryDealRecord", "user/isDiscount" -> {
                List<Map<String, Object>> own = select(accounts, "phone", user);
                if (user == null) {
                    status = 401;
                    answer = no("not logged in");
                } else if (path.endsWith("isDiscount")) {
                    answer = ok("discount", users.get(user).get("discount"));
                } else if (path.endsWith("queryAllAccount")) {
                    answer = ok("accounts", own);
                } else if (own.stream().noneMatch(a -> a.get("id").equals(p.get("accountID")))) {
                    status = 403;
                    answer = no("not your account");
                } else {
                    answer = page(ok(), select(records, "accountId", p.get("accountID")), p);
                }
            }
            case "user/commonQuestion/page" -> answer = page(map(), faq, p);
            case "user/publishNewsComment" -> {
                String content = field(json, "content");
                String newsId = field(json.replaceAll(".*\"news\"\\s*:", ""), "id");
                if (content == null || content.isBlank() || newsId == null) {
                    status = 400;
                    answer = no("content and news id are needed");
                } else {
                    comments.merge(newsId, 1, Integer::sum);
                    System.out.println("Comment on news " + newsId + ": " + content);
                    answer = ok();
                }
            }
            case "user/newsCommentCount" -> answer = ok("count", comments.getOrDefault(p.get("id"), 0));
            case "user/publishTopic" -> {
                Map<String, Object> topic = map("title", p.get("title"), "content", p.get("content"),
                        "photoBytes", fileSizes.getOrDefault("photo1", 0));
                topics.add(topic);
                System.out.println("Topic published: " + topic);
                answer = ok();
            }
            case "user/findNoiseDeviceVolume" -> answer = volumes.containsKey(p.get("machine"))
                    ? ok("volume", volumes.get(p.get("machine"))) : no("no volume stored for this machine");
            case "user/getMusicEntitys" -> answer = ok("musics", music);
            case "user/getPaper" -> answer = papers.getOrDefault(p.get("id"), no("no such paper"));
            case "user/product/QR_code.png", "user/resources/avatar.png", "user/resources/index.html" -> {
                String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
                send(ex, 200, name.endsWith("png") ? "image/png" : "text/html; charset=utf-8", Files.readAllBytes(dir.resolve(name)));
                return;
            }
            default -> {
                String order = path.replaceFirst("^user/eb/orderPayAliPay/", "");
                if (order.equals(path) || order.isEmpty()) {
                    status = 404;
                    answer = no("no such path");
                } else {
                    answer = ok("orderId", UUID.randomUUID().toString(), "body", order, "paid", false);
                    System.out.println("Order " + answer.get("orderId") + " for " + order + ": unpaid");
                }
            }
        }
        System.out.println(ex.getRequestMethod() + " " + path + " " + status);
        send(ex, status, "application/json; charset=utf-8", toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> startSession(HttpExchange ex, String user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
        return ok("username", users.get(user).get("username"),
                "img", "http://" + ex.getRequestHeaders().getFirst("Host") + "/tlyht/user/resources/avatar.png");
    }

    static String cookie(HttpExchange ex) {
        Matcher m = Pattern.compile("SESSION=([^;\\s]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        return m.find() ? m.group(1) : "";
    }

    static Map<String, Object> page(Map<String, Object> answer, List<Map<String, Object>> all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int rows = Math.max(1, Integer.parseInt(p.getOrDefault("rows", "10")));
        answer.put("total", all.size());
        answer.put("rows", all.subList(Math.min(all.size(), (page - 1) * rows), Math.min(all.size(), page * rows)));
        return answer;
    }

    static List<Map<String, Object>> select(List<Map<String, Object>> all, String key, String value) {
        return all.stream().filter(m -> m.get(key).equals(value)).toList();
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("rspCode", 0, "rspMsg", "ok");
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> no(String msg) {
        return map("rspCode", 1, "rspMsg", msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A string or number field of a JSON body, found by its key. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-\\d.]+)").matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2).replace("\\\"", "\"") : m.group(1);
    }

    static void parseForm(String form, Map<String, String> p) {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(String body, String boundary, Map<String, String> p, Map<String, Integer> fileSizes) {
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split > 0 && name.find() && name.start() < split) {
                String value = part.substring(split + 4, part.length() - 2);
                if (part.substring(0, split).contains("filename=")) {
                    fileSizes.put(name.group(1), value.length());
                } else {
                    p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    static String toJson(Object o) {
        if (o instanceof Map<?, ?> m) {
            List<String> fields = new ArrayList<>();
            m.forEach((k, v) -> fields.add(toJson(k) + ":" + toJson(v)));
            return "{" + String.join(",", fields) + "}";
        }
        if (o instanceof List<?> l) {
            return "[" + String.join(",", l.stream().map(ApiServer::toJson).toList()) + "]";
        }
        return o instanceof String s ? "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"" : String.valueOf(o);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
