/*
 * Stand-in for the app's content servers (greetings-data.example, greetings-api.example, apps.example),
 * which can't be reached here. The app reaches it through the JVM's standard proxy settings
 * (http.proxyHost / http.proxyPort), so it answers by path whatever the host. It serves the catalogue,
 * the image, frame and sticker lists computed from its data folder, and the files in that folder.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {
    public static final File DEFAULT_DATA = new File("stubs/contentserver/data");

    private final HttpServer server;
    private final File data;

    private ContentServer(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static ContentServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer contentServer = new ContentServer(server, data);
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        switch (path) {
            case "/apps/getCategories.php":
                send(exchange, 200, Files.readAllBytes(new File(data, "catalogue.json").toPath()));
                break;
            case "/good/fetch/fetch_frames.php":
                send(exchange, 200, list(base, "images/" + id(query, "op_id")));
                break;
            case "/apps/fetch_frame_Valentinedayframe1.php":
                send(exchange, 200, list(base, "frames/" + id(query, "cateid")));
                break;
            case "/apps/fetch_stickers_Valentineday2.php":
                send(exchange, 200, list(base, "stickers"));
                break;
            default:
                File file = new File(data, path.replaceFirst("^/files/", ""));
                if (path.startsWith("/files/") && !path.contains("..") && file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    /** The number given for the key in the query, or -1 when it has none. */
    private static int id(String query, String key) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key) && kv.length == 2 && kv[1].matches("\\d+")) {
                return Integer.parseInt(kv[1]);
            }
        }
        return -1;
    }

    /** {"message":[urls of the files in the folder]}, empty for a folder that doesn't exist. */
    private byte[] list(String base, String folder) {
        String[] names = new File(data, folder).list();
        StringBuilder json = new StringBuilder("{\"message\":[");
        if (names != null) {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                json.append(i == 0 ? "" : ",").append('"').append(base).append(folder).append('/').append(names[i]).append('"');
            }
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, DEFAULT_DATA);
        System.out.println("Content server on 127.0.0.1:" + server.port()
                + "; start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
    }
}
