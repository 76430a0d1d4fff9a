/*
 * Stand-in for the developer-info server that Settings › Contact us and More apps ask for the developer's record:
 * an HTTP server on this machine (a free port on localhost) that answers each GET with the record it was given, a
 * JSON file, as JSON. The device routes the app's connections to it (Device.routeConnections).
 */
package device;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

public final class DevInfoServer {
    private final HttpServer server;

    /** Starts answering with the record in the file. */
    public DevInfoServer(File record) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(record.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Where it answers: http://127.0.0.1:PORT/. */
    public URL address() throws IOException {
        return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/");
    }

    public void stop() {
        server.stop(0);
    }
}
