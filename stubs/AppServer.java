package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;

/**
 * Stand-in for the promoted-apps server, which can't be had here. GET /apps answers with the
 * {"data": [...]} list of a JSON data file (stubs/apps.json by default), but 401 when the api_key
 * or the Basic credential is not the one it was started with; /icon.png serves stubs/icon.png.
 * Run from the project root: java stubs/AppServer.java [port [data file [api key [user:password]]]]
 */
public class AppServer {

    public static HttpServer start(int port, Path data, String key, String userPassword) throws IOException {
        String credential = "Basic " + Base64.getEncoder().encodeToString(userPassword.getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/apps", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean allowed = query != null && Arrays.asList(query.split("&")).contains("api_key=" + key)
                    && credential.equals(exchange.getRequestHeaders().getFirst("Authorization"));
            if (allowed) {
                send(exchange, 200, "application/json", Files.readAllBytes(data));
            } else {
                send(exchange, 401, "application/json", "{\"error\": \"unauthorized\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/icon.png", exchange ->
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs", "icon.png"))));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/apps.json"),
                args.length > 2 ? args[2] : "YOUR_API_KEY",
                args.length > 3 ? args[3] : "YOUR_API_USER:YOUR_API_PASSWORD");
        System.out.println("Promoted-apps stand-in on http://localhost:" + server.getAddress().getPort() + "/apps");
    }
}
