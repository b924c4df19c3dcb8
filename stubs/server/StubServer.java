// Stand-in for the two web services the app reads, which can't be had here: the category list
// that Home fetches and the online lyrics list with its songs. Serves the data files kept beside
// it (stubs/server/data) on 127.0.0.1:
//   any path ending in Photolyricalstatuszone.php -> data/categories.json, a JSON array of
//       {name, img, url};
//   /media/<file>                                -> the file data/media/<file> (mp3, png);
//   any other path, GET or POST                  -> data/songs.json, {"data":[{name, lyrics,
//       audio, audio_size}]}.
// In the JSON files "{{base}}" becomes this server's http://127.0.0.1:<port> and
// "{{size:<file>}}" the byte size of data/media/<file>.
// Run: java -cp <classes> server.StubServer [port [dataDir]] (port 8765 by default); the app is
// pointed at it with -Dlyrics.server.url=http://127.0.0.1:<port>/ . Tests: StubServer.start(port)
// and StubServer.stop(server).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String CATEGORY_PATH_END = "Photolyricalstatuszone.php";
    private static final Pattern SIZE = Pattern.compile("\\{\\{size:([^}]+)\\}\\}");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataDir = new File(args.length > 1 ? args[1] : defaultDataDir());
        HttpServer server = start(port, dataDir);
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + dataDir);
    }

    private static String defaultDataDir() {
        return System.getProperty("stub.server.data", "stubs/server/data");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the default data folder. */
    public static HttpServer start(int port) throws IOException {
        return start(port, new File(defaultDataDir()));
    }

    public static HttpServer start(int port, final File dataDir) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final File media = new File(dataDir, "media").getCanonicalFile();
        server.createContext("/", exchange -> {
            try {
                drain(exchange.getRequestBody());
                String path = exchange.getRequestURI().getPath();
                String base = "http://127.0.0.1:" + server.getAddress().getPort();
                if (path.startsWith("/media/")) {
                    File file = new File(media, path.substring("/media/".length())).getCanonicalFile();
                    if (!file.getParentFile().equals(media) || !file.isFile()) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        String type = file.getName().endsWith(".mp3") ? "audio/mpeg"
                                : file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
                        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                    }
                } else if (path.endsWith(CATEGORY_PATH_END)) {
                    send(exchange, 200, "application/json", json(new File(dataDir, "categories.json"), base, media));
                } else {
                    send(exchange, 200, "application/json", json(new File(dataDir, "songs.json"), base, media));
                }
            } finally {
                exchange.close();
            }
        });
        final ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server;
    }

    public static void stop(HttpServer server) {
        server.stop(0);
    }

    private static byte[] json(File file, String base, File media) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{base}}", base);
        Matcher m = SIZE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf(new File(media, m.group(1)).length()));
        }
        m.appendTail(out);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
            // The form fields are not needed: every request gets the same answer.
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
