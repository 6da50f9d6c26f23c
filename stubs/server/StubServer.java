// Stand-in for the app's server (the MyUrl endpoints), on the JDK's HttpServer. It answers the six
// POST api/... calls with {code, msg, data} from data/settings.json and lists the voice-package
// zips in data/voice/; GET serves the files of the data folder. Every address it returns points
// at the host the request came to. Runs by itself:
//   java stubs/server/StubServer.java [port (8080)] [dataDir (stubs/server/data)]
// and the app is pointed at it with -Dmoxing.base_url=http://127.0.0.1:8080/
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StubServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        port = start(port, dataDir);
        System.out.println("server on http://127.0.0.1:" + port + "/ serving " + dataDir.getAbsolutePath());
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns the port it is bound to. */
    public static int start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir.getCanonicalFile());
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String settings = new String(Files.readAllBytes(new File(dataDir, "settings.json").toPath()),
                    StandardCharsets.UTF_8).replace("{base}", base);
            sendJson(exchange, api(path.substring(5), form, settings, dataDir, base));
        } else if ("GET".equals(exchange.getRequestMethod())) {
            File file = new File(dataDir, path).getCanonicalFile();
            if (!file.toPath().startsWith(dataDir.toPath()) || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns the reply's JSON text. */
    private static String api(String name, String form, String settings, File dataDir, String base)
            throws IOException {
        switch (name) {
            case "checkUpdate":
                String versionCode = formValue(form, "version_code");
                if (versionCode == null || !versionCode.matches("\\d+")) {
                    return reply(400, "缺少version_code", "null");
                }
                if (Integer.parseInt(versionCode) < Integer.parseInt(value(settings, "version_code"))) {
                    return reply(200, "有新版本", value(settings, "update"));
                }
                return reply(201, unquote(value(settings, "no_update")), "null");
            case "getAudioList":
                return reply(200, "成功", audioList(new File(dataDir, "voice"), base + "voice"));
            case "getBanner":
                return reply(200, "成功", value(settings, "banner"));
            case "getNotice":
                return reply(200, "成功", value(settings, "notice"));
            case "getForumUrl":
                return reply(200, "成功", value(settings, "forum"));
            case "getAd":
                return reply(200, "成功", value(settings, "ad"));
            default:
                return reply(404, "没有这个接口", "null");
        }
    }

    /** name: the package folder inside each zip; path: the zip's file name. */
    private static String audioList(File voiceDir, String dirUrl) throws IOException {
        StringBuilder list = new StringBuilder();
        File[] zips = voiceDir.listFiles((dir, fileName) -> fileName.endsWith(".zip"));
        if (zips != null) {
            Arrays.sort(zips);
            for (File zip : zips) {
                String folder = packageFolder(zip);
                if (folder == null) {
                    continue;
                }
                list.append(list.length() > 0 ? "," : "")
                        .append("{\"name\":").append(quote(folder))
                        .append(",\"path\":").append(quote(zip.getName())).append('}');
            }
        }
        return "{\"dir_url\":" + quote(dirUrl) + ",\"list\":[" + list + "]}";
    }

    private static String packageFolder(File zip) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip, StandardCharsets.UTF_8)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            if (!entries.hasMoreElements()) {
                return null;
            }
            String name = entries.nextElement().getName();
            int slash = name.indexOf('/');
            return slash > 0 ? name.substring(0, slash) : null;
        }
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
    }

    private static String formValue(String form, String key) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** The raw JSON text of a top-level member of a JSON object, or null. */
    private static String value(String json, String key) {
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                int end = endOfString(json, i);
                int colon = end + 1;
                while (colon < json.length() && Character.isWhitespace(json.charAt(colon))) {
                    colon++;
                }
                if (depth == 1 && colon < json.length() && json.charAt(colon) == ':'
                        && json.substring(i + 1, end).equals(key)) {
                    return json.substring(colon + 1, endOfValue(json, colon + 1)).trim();
                }
                i = end;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        return null;
    }

    private static int endOfString(String s, int open) {
        for (int i = open + 1; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '"') {
                return i;
            }
        }
        return s.length();
    }

    private static int endOfValue(String s, int start) {
        int depth = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                i = endOfString(s, i);
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && depth-- == 0) {
                return i;
            } else if (c == ',' && depth == 0) {
                return i;
            }
        }
        return s.length();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c == '\n') {
                out.append("\\n");
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    /** Only for the plain strings of the settings file: drops the quotes and undoes \" and \\. */
    private static String unquote(String raw) {
        return raw.substring(1, raw.length() - 1).replaceAll("\\\\(.)", "$1");
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".zip")) {
            return "application/zip";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
