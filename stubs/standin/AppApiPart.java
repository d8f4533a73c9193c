// Stand-in for the app's own servers: the game API (statusapp.example) and the feedback API (service.example).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /api/get-selfie-data answers the game entry the run gives (its "data"); POST /api/feedback
 * stores the form fields it receives, with the request's Authorization header, and answers
 * status true with the message the run gives.
 */
public final class AppApiPart implements HttpHandler {
    public static final String GAME_HOST = "statusapp.example";
    public static final String FEEDBACK_HOST = "service.example";

    private final Map<String, Object> game;
    private final String feedbackMessage;
    /** Every feedback received, as its form fields plus "Authorization". */
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());

    public AppApiPart(Map<String, Object> game, String feedbackMessage) {
        this.game = game;
        this.feedbackMessage = feedbackMessage;
    }

    /** Answers for both host names on the server. */
    public AppApiPart on(StandInServer server) {
        server.part(GAME_HOST, this).part(FEEDBACK_HOST, this);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (method.equals("GET") && path.equals("/api/get-selfie-data") && game != null) {
            answer.put("status", true);
            answer.put("data", game);
        } else if (method.equals("POST") && path.equals("/api/feedback")) {
            Map<String, String> fields = form(StandInServer.body(exchange));
            fields.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            feedbacks.add(fields);
            answer.put("status", true);
            answer.put("message", feedbackMessage);
        } else {
            StandInServer.answer(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        StandInServer.answer(exchange, 200, new Gson().toJson(answer));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
