// Stand-in for the analytics server, which cannot be had here: it listens at the address that the
// app's setting analytics_url names (http://localhost:8089/analytics), prints each body that
// RequestManager posts and accepts it. Run: java stubs/AnalyticsServer.java
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AnalyticsServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/analytics", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.print(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + body);
            System.out.flush();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Analytics stand-in listening at http://localhost:8089/analytics");
    }
}
