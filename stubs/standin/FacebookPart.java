// Stand-in for Facebook's post pages (www/m.facebook.com, fb.watch): a post page whose Open Graph tags name the media file its path ends with.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * A post link ends with the name of a file in the run's media folder, e.g.
 * https://www.facebook.com/someone/videos/clip.mp4. A video file gives a page with og:video, an
 * image a page with og:image, and any other or missing file a page with neither (as for a private
 * post). The tags point at /media/<name> on the same host, which StandInServer serves.
 */
public final class FacebookPart implements HttpHandler {
    /**
     * fb.watch gets the same post page here, whereas real fb.watch short links answer with a
     * redirect to a facebook.com page.
     */
    public static final String[] HOSTS = {"www.facebook.com", "m.facebook.com", "fb.watch"};

    private final StandInServer server;

    public FacebookPart(StandInServer server) {
        this.server = server;
    }

    /** Answers for every Facebook host name. */
    public static FacebookPart serve(StandInServer server) {
        FacebookPart part = new FacebookPart(server);
        for (String host : HOSTS) {
            server.part(host, part);
        }
        return part;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("/+$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(server.media, name);
        String type = file.isFile() ? String.valueOf(URLConnection.guessContentTypeFromName(name)) : "";
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        String link = "https://" + host + "/media/" + name;
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta property=\"og:title\" content=\"").append(name).append("\">");
        if (type.startsWith("video/")) {
            page.append("<meta property=\"og:type\" content=\"video.other\">")
                    .append("<meta property=\"og:video\" content=\"").append(link).append("\">")
                    .append("<meta property=\"og:video:type\" content=\"").append(type).append("\">");
        } else if (type.startsWith("image/")) {
            page.append("<meta property=\"og:image\" content=\"").append(link).append("\">");
        }
        page.append("<title>").append(name).append(" | Facebook</title></head><body></body></html>");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        StandInServer.answer(exchange, 200, page.toString());
    }
}
