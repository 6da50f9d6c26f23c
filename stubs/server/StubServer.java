// Stand-in for the app's server (the MyUrl endpoints), on the JDK's HttpServer. It answers the six
// POST api/... calls with {code, msg, data} from data/settings.json and lists the voice-package
// zips in data/voice/; GET serves the files of the data folder. Every address it returns points
// at the host the request came to. JSON goes through Gson, the app's own JSON library. Runs by
// itself (the README gives the class path):
//   java -cp target/classes:<class path> server.StubServer [port (8080)] [dataDir (stubs/server/data)]
// and the app is pointed at it with -Dmoxing.base_url=http://127.0.0.1:8080/
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
            JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(
                    new File(dataDir, "settings.json").toPath()), StandardCharsets.UTF_8).replace("{base}", base))
                    .getAsJsonObject();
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
    private static String api(String name, String form, JsonObject settings, File dataDir, String base)
            throws IOException {
        switch (name) {
            case "checkUpdate":
                String versionCode = formValue(form, "version_code");
                if (versionCode == null || !versionCode.matches("\\d+")) {
                    return reply(400, "缺少version_code", null);
                }
                if (Integer.parseInt(versionCode) < settings.get("version_code").getAsInt()) {
                    return reply(200, "有新版本", settings.get("update"));
                }
                return reply(201, settings.get("no_update").getAsString(), null);
            case "getAudioList":
                return reply(200, "成功", audioList(new File(dataDir, "voice"), base + "voice"));
            case "getBanner":
                return reply(200, "成功", settings.get("banner"));
            case "getNotice":
                return reply(200, "成功", settings.get("notice"));
            case "getForumUrl":
                return reply(200, "成功", settings.get("forum"));
            case "getAd":
                return reply(200, "成功", settings.get("ad"));
            default:
                return reply(404, "没有这个接口", null);
        }
    }

    /** name: the package folder inside each zip; path: the zip's file name. */
    private static JsonObject audioList(File voiceDir, String dirUrl) throws IOException {
        JsonArray list = new JsonArray();
        File[] zips = voiceDir.listFiles((dir, fileName) -> fileName.endsWith(".zip"));
        if (zips != null) {
            Arrays.sort(zips);
            for (File zip : zips) {
                String folder = packageFolder(zip);
                if (folder == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", folder);
                item.addProperty("path", zip.getName());
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("dir_url", dirUrl);
        data.add("list", list);
        return data;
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

    private static String reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply.toString();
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
