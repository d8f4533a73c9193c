// Stand-in for the outside servers the app calls (game API, feedback API, Instagram, Facebook): a
// local HTTP (port 80) and HTTPS (port 443) server on loopback that answers from what the run gives it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server for every host name the app calls. The run points those names at 127.0.0.1
 * (-Djdk.net.hosts.file) and trusts the server's certificate (-Djavax.net.ssl.trustStore); both
 * are set in the pom's surefire argLine. Each part registers a handler for its host name.
 */
public final class StandInServer {
    /** Key store made by scripts/resources.sh (keytool), holding the loopback certificate. */
    public static final String KEY_STORE = "target/standin.p12";
    public static final char[] PASSWORD = "changeit".toCharArray();

    private static StandInServer running;

    /** Folder of media files the run gives the server; /media/<name> on any host serves them. */
    public File media;
    private final Map<String, HttpHandler> parts = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    /** Starts the server once per JVM and points it at the given media folder. */
    public static synchronized StandInServer start(File media) throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer();
            // The loopback address the hosts file gives the app's names.
            InetAddress loopback = InetAddress.getByName("localhost");
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer each : new HttpServer[]{http, https}) {
                each.createContext("/", server::dispatch);
                each.start();
            }
            running = server;
        }
        running.media = media;
        running.parts.clear();
        return running;
    }

    /** Hands every request for the host name to the handler. */
    public StandInServer part(String host, HttpHandler handler) {
        parts.put(host, handler);
        return this;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            HttpHandler part = parts.get(host);
            if (path.startsWith("/media/")) {
                File file = new File(media, path.substring("/media/".length()));
                if (file.isFile()) {
                    answer(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
            } else if (part != null) {
                part.handle(exchange);
            } else {
                answer(exchange, 404, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    public static void answer(HttpExchange exchange, int code, String body) throws IOException {
        answer(exchange, code, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }
}
