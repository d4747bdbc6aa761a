// Stand-in for the app's update-check server (the real one can't be had here). It listens at the
// host, port and path of the app's update-check URL and answers each GET with the lines of a reply
// file, read anew on every request. It prints the "i" value that each request sent.
// Run: java stubs/server/UpdateServer.java REPLY_FILE [URL]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UpdateServer {

    public static HttpServer start(URL url, final Path replyFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            String query = exchange.getRequestURI().getQuery();
            System.out.println("update check: i=" + (query != null && query.startsWith("i=") ? query.substring(2) : ""));
            byte[] body = Files.readAllBytes(replyFile);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new URL(args.length > 1 ? args[1] : "http://localhost:8089/update"), Paths.get(args[0]));
    }
}
