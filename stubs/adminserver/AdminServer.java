package adminserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the app's admin server, which can't be had here: on this machine, at the path of
 * the settings URL it is given, it serves the settings JSON kept in a file, read anew on each
 * request (404 while the file is missing).
 */
public class AdminServer {

    private final HttpServer server;
    private final String path;

    public AdminServer(File json, String settingsUrl) throws IOException {
        path = URI.create(settingsUrl).getPath();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(path, exchange -> {
            boolean found = json.isFile();
            byte[] body = found ? Files.readAllBytes(json.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /**
     * The settings URL on this server's port.
     */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
