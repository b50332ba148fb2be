// Stand-in for the content server behind resource.content-host.example, which can't be reached
// here. The app is pointed at it by the JVM settings http.proxyHost=127.0.0.1 and
// http.proxyPort=<port> (no code change): its requests then arrive in absolute form
// (GET http://resource.content-host.example/...) and are routed on their path.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Answers getOssUrlByDataId with the url of a JSON list, and serves the files under files/: the
 * lists (data/), the images they name (images/) and the privacy and terms pages. Files are read
 * from the class path (contentserver/files/...), else from stubs/contentserver/files under the
 * working directory.
 */
public class ContentServer {

    /**
     * The data ids the home page asks for, and the list each one stands for.
     */
    private static final Map<String, String> LISTS = Map.of(
            "WJJGALFZ1031628920266698752", "/data/wallpapers.json",
            "IEDNAUAA975503106060333056", "/data/avatars.json");

    private static final Map<String, String> CONTENT_TYPES = Map.of(
            "json", "application/json; charset=utf-8",
            "png", "image/png",
            "html", "text/html; charset=utf-8");

    /**
     * Starts serving on the loopback address; port 0 takes a free port. Returns the port.
     */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("content server on 127.0.0.1:" + port
                + " (app: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("/data/getOssUrlByDataId".equals(path)) {
            String list = LISTS.get(queryParameter(exchange.getRequestURI().getQuery(), "dataId"));
            String json;
            if (list == null) {
                json = "{\"code\":10004,\"msg\":\"数据不存在\",\"data\":null}";
            } else {
                // The list lives on the host the request named, so it comes back the same way.
                String host = exchange.getRequestHeaders().getFirst("Host");
                json = "{\"code\":10000,\"msg\":\"成功\",\"data\":\"http://" + host + list + "\"}";
            }
            send(exchange, 200, CONTENT_TYPES.get("json"), json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = CONTENT_TYPES.get(path.substring(path.lastIndexOf('.') + 1));
        byte[] body = type == null ? null : readFile(path);
        if (body == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, body);
        }
    }

    private static String queryParameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /**
     * The file's bytes, or null when there is no such file.
     */
    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("files" + path)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        Path file = Paths.get("stubs/contentserver/files" + path);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
