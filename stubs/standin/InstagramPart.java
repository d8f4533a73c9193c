// Stand-in for Instagram's servers (www.instagram.com posts, i.instagram.com story API), answering from the run's media folder.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves, from the media folder: a post's JSON at /p/&lt;code&gt;/?__a=1 built from the files of
 * p/&lt;code&gt;/ (one file is a single image or video, several a carousel); the stories tray at
 * /api/v1/feed/reels_tray/, one user per folder of stories/ (pk = its place in name order, from 1);
 * a user's story items at /api/v1/users/&lt;pk&gt;/full_detail_info/, one per file, id = the file's
 * base name. Media URLs point at /media/..., which StandInServer serves. The story API answers only
 * a Cookie whose sessionid is the session given here; a ".mp4" file is a video.
 */
public class InstagramPart implements HttpHandler {
    private static final Pattern POST = Pattern.compile("/p/([^/]+)/?");
    private static final Pattern DETAIL = Pattern.compile("/api/v1/users/(\\d+)/full_detail_info/?");

    public final File media;
    public final String session;
    /** Paths asked for, in order, for the run to check. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public InstagramPart(File media, String session) {
        this.media = media;
        this.session = session;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        requests.add(exchange.getRequestURI().toString());
        Matcher post = POST.matcher(path);
        Matcher detail = DETAIL.matcher(path);
        JsonObject answer = null;
        if (post.matches() && query.contains("__a=1")) {
            answer = post(post.group(1));
        } else if (path.startsWith("/api/") && !signedIn(exchange)) {
            JsonObject fail = new JsonObject();
            fail.addProperty("message", "login_required");
            fail.addProperty("status", "fail");
            StandInServer.answer(exchange, 403, fail.toString());
            return;
        } else if (path.matches("/api/v1/feed/reels_tray/?")) {
            answer = tray();
        } else if (detail.matches()) {
            answer = detail(Integer.parseInt(detail.group(1)));
        }
        if (answer == null) {
            StandInServer.answer(exchange, 404, "");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            StandInServer.answer(exchange, 200, answer.toString());
        }
    }

    private boolean signedIn(HttpExchange exchange) {
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        for (String pair : cookie.split(";")) {
            if (pair.trim().equals("sessionid=" + session)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject post(String code) {
        File[] files = files(new File(media, "p/" + code));
        if (files.length == 0) {
            return null;
        }
        JsonObject item = node(files[0], "p/" + code);
        if (files.length > 1) {
            JsonArray edges = new JsonArray();
            for (File file : files) {
                JsonObject edge = new JsonObject();
                edge.add("node", node(file, "p/" + code));
                edges.add(edge);
            }
            JsonObject children = new JsonObject();
            children.add("edges", edges);
            item.add("edge_sidecar_to_children", children);
        }
        item.addProperty("shortcode", code);
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", item);
        JsonObject root = new JsonObject();
        root.add("graphql", graphql);
        return root;
    }

    private JsonObject node(File file, String folder) {
        JsonObject node = new JsonObject();
        boolean video = file.getName().endsWith(".mp4");
        node.addProperty("is_video", video);
        if (video) {
            node.addProperty("video_url", url(folder, file));
        }
        JsonObject resource = new JsonObject();
        resource.addProperty("src", url(folder, file));
        JsonArray resources = new JsonArray();
        resources.add(resource);
        node.add("display_resources", resources);
        return node;
    }

    private JsonObject tray() {
        JsonArray tray = new JsonArray();
        File[] users = users();
        for (int i = 0; i < users.length; i++) {
            File[] items = files(users[i]);
            if (items.length > 0) {
                JsonObject user = new JsonObject();
                // The pk is the user folder's place in name order, counting from 1, so adding or
                // renaming a folder shifts the pk of the ones after it; Instagram's pk is a fixed
                // user id.
                user.addProperty("pk", i + 1);
                user.addProperty("full_name", users[i].getName());
                user.addProperty("profile_pic_url", url("stories/" + users[i].getName(), items[0]));
                JsonObject entry = new JsonObject();
                entry.addProperty("id", String.valueOf(i + 1));
                entry.add("user", user);
                tray.add(entry);
            }
        }
        JsonObject root = new JsonObject();
        root.add("tray", tray);
        return root;
    }

    private JsonObject detail(int pk) {
        File[] users = users();
        if (pk < 1 || pk > users.length) {
            return null;
        }
        String folder = "stories/" + users[pk - 1].getName();
        JsonArray items = new JsonArray();
        for (File file : files(users[pk - 1])) {
            JsonObject item = new JsonObject();
            // The story item id is the file name less its last extension, so "a.b.jpg" gives
            // "a.b"; Instagram's item ids are not taken from file names.
            item.addProperty("id", file.getName().replaceFirst("\\.[^.]*$", ""));
            boolean video = file.getName().endsWith(".mp4");
            item.addProperty("media_type", video ? 2 : 1);
            JsonObject candidate = new JsonObject();
            candidate.addProperty("url", url(folder, file));
            JsonArray candidates = new JsonArray();
            candidates.add(candidate);
            JsonObject images = new JsonObject();
            images.add("candidates", candidates);
            item.add("image_versions2", images);
            if (video) {
                item.add("video_versions", candidates);
            }
            items.add(item);
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("id", pk);
        feed.add("items", items);
        JsonObject root = new JsonObject();
        root.add("reel_feed", feed);
        return root;
    }

    private File[] users() {
        File[] users = new File(media, "stories").listFiles(File::isDirectory);
        users = users == null ? new File[0] : users;
        Arrays.sort(users);
        return users;
    }

    private static File[] files(File folder) {
        File[] files = folder.listFiles(File::isFile);
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    private static String url(String folder, File file) {
        return "https://www.instagram.com/media/" + folder + "/" + file.getName();
    }
}
