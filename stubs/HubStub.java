// Stand-in for the app's backend (ApiClient's BASE_URL), which cannot be had here.
// Run: java stubs/HubStub.java <folder> [port]   (port 8080 by default), then start the app with
// -Dhub.url=http://127.0.0.1:<port>/ . Every request reads the folder anew:
//   config.json        served as GET /config: {"links_version": N, "links": {"<item id>": "<link>"}}
//   version.properties version_code and version_name, served with app.apk's URL and SHA-256 as GET /version
//   app.apk            served as GET /app.apk
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Properties;

public class HubStub {
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 0 ? args[0] : ".");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", ex -> send(ex, "application/json", Files.readAllBytes(dir.resolve("config.json"))));
        server.createContext("/app.apk", ex -> send(ex, "application/vnd.android.package-archive", Files.readAllBytes(dir.resolve("app.apk"))));
        server.createContext("/version", ex -> {
            Properties p = new Properties();
            try (FileReader r = new FileReader(dir.resolve("version.properties").toFile(), StandardCharsets.UTF_8)) {
                p.load(r);
            }
            String sha256;
            try {
                sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(dir.resolve("app.apk"))));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            String json = "{\"version_code\":" + Long.parseLong(p.getProperty("version_code").trim())
                    + ",\"version_name\":\"" + p.getProperty("version_name", "").replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"apk_url\":\"http://127.0.0.1:" + port + "/app.apk\",\"sha256\":\"" + sha256 + "\"}";
            send(ex, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("HubStub serving " + dir.toAbsolutePath() + " at http://127.0.0.1:" + port + "/");
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
