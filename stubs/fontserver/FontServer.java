// Stand-in for the cool-font server: serves the popular-font list page by page from a data file
// with one font's JSON object a line. Run: java stubs/fontserver/FontServer.java [port] [file]
package fontserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class FontServer {
    public static final int PAGE_SIZE = 20;

    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/coolfont/popular", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int page = 1;
            try {
                page = Integer.parseInt(query.replaceAll(".*\\bpage=(\\d+).*", "$1"));
            } catch (RuntimeException ignored) {
            }
            List<String> fonts = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
            fonts.removeIf(String::isBlank);
            int from = Math.min(fonts.size(), Math.max(0, page - 1) * PAGE_SIZE);
            int to = Math.min(fonts.size(), from + PAGE_SIZE);
            byte[] body = ("{\"data\":{\"list\":[" + String.join(",", fonts.subList(from, to)) + "]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/fontserver/popular-fonts.jsonl");
        start(port, data);
        System.out.println("Font server on http://localhost:" + port + "/coolfont/popular?page=1");
    }
}
