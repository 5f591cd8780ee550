// Stand-in for the app's real server at http://backend.example/app/webroot/ (which can't be had):
// the JSON endpoints "api" (by action) and "token", and the image files under webroot/. Its data
// lives in memory, seeded from stubs/backend/data.json; paths resolve from the working directory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendStub {
    static final Path DIR = Path.of("stubs", "backend");
    static final String ROOT = "/app/webroot/";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject data;

    /** What the server holds and what it was sent; tests read these (guard with synchronized (stub)). */
    public final List<JsonObject> centers = new ArrayList<>();
    public final List<JsonObject> users = new ArrayList<>();     // name, email, phone, password, status, token, uuid
    public final List<JsonObject> rates = new ArrayList<>();     // centerId, email, rate (number)
    public final List<JsonObject> comments = new ArrayList<>();  // centerId, email, comment
    public final List<JsonObject> contacts = new ArrayList<>();  // the contact_us requests
    public final List<JsonObject> registrations = new ArrayList<>(); // the center_register requests (pending)
    public final List<JsonObject> tokens = new ArrayList<>();    // {token} from "token", {token, deviceUuid} from update_token
    public final List<JsonObject> outbox = new ArrayList<>();    // mailed codes: {email, code}
    /** Tests: an action named here gets this answer instead (JSON null: no body; a string where a list is due: the call fails). */
    public final Map<String, JsonElement> fixed = new HashMap<>();

    private BackendStub(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
        data.getAsJsonArray("centers").forEach(c -> centers.add(c.getAsJsonObject()));
        data.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub listening on port " + stub.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (!path.startsWith(ROOT)) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            String rest = path.substring(ROOT.length());
            if (method.equals("POST") && (rest.equals("api") || rest.equals("token"))) {
                JsonElement answer;
                try {
                    JsonObject req = JsonParser.parseString(
                            new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    answer = rest.equals("token") ? token(req) : answer(req);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer == null) send(ex, 400, "text/plain", "bad request");
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            } else if (method.equals("GET") && !rest.contains("..")) {
                Path file = DIR.resolve("webroot").resolve(rest);
                if (!rest.isEmpty() && Files.isRegularFile(file)) {
                    String type = rest.endsWith(".png") ? "image/png"
                            : rest.endsWith(".jpg") || rest.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                    send(ex, 200, type, Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            } else {
                send(ex, rest.contains("..") ? 403 : 404, "text/plain", "not found");
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement token(JsonObject req) {
        JsonObject t = new JsonObject();
        t.addProperty("token", s(req, "token"));
        tokens.add(t);
        return req;
    }

    /** The answer to one api request; null (a 400) for an unknown action. */
    private JsonElement answer(JsonObject r) {
        String centerId = s(r, "centerId"), email = s(r, "email"), cityId = s(r, "cityId");
        if (fixed.containsKey(s(r, "action"))) return fixed.get(s(r, "action"));
        switch (s(r, "action")) {
            case "settings": return pick(data.getAsJsonArray("settings"), "title", "details", "image");
            case "get_offers": return pick(data.getAsJsonArray("offers"), "id", "name", "title", "details", "image");
            case "get_news": return pick(data.getAsJsonArray("news"), "id", "header", "title", "details", "file");
            case "social": return pick(data.getAsJsonArray("social"), "title", "link", "image");
            case "banners": {
                JsonArray out = pick(data.getAsJsonArray("banners"), "id", "image");
                out.forEach(b -> b.getAsJsonObject().add("bannerImage", b.getAsJsonObject().get("image")));
                return out;
            }
            case "get_best_centers": {
                List<JsonObject> list = new ArrayList<>(centers);
                list.sort(Comparator.comparingDouble(c -> -average(c)));
                return rows(list);
            }
            case "search": {
                String streetId = s(r, "streetId"), lat = s(r, "lat"), longt = s(r, "longt");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : centers)
                    if ((cityId.isEmpty() || cityId.equals(s(c, "cityId")))
                            && (streetId.isEmpty() || streetId.equals(s(c, "streetId")))) list.add(c);
                if (!lat.isEmpty() && !longt.isEmpty()) {
                    double y = Double.parseDouble(lat), x = Double.parseDouble(longt);
                    list.sort(Comparator.comparingDouble(c -> Math.pow(Double.parseDouble(s(c, "lat")) - y, 2)
                            + Math.pow(Double.parseDouble(s(c, "longt")) - x, 2)));
                }
                return list.isEmpty() ? JsonNull.INSTANCE : rows(list);
            }
            case "get_center_images": {
                JsonArray out = new JsonArray();
                for (JsonObject c : centers)
                    if (s(c, "centerId").equals(centerId))
                        c.getAsJsonArray("slider").forEach(i -> out.add(obj("image", i.getAsString())));
                return out;
            }
            case "get_cities": {
                JsonArray out = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("cities")) {
                    String name = s(c.getAsJsonObject(), "name");
                    out.add(obj("id", s(c.getAsJsonObject(), "id"), "name", name, "cityName", name));
                }
                return out;
            }
            case "get_regions": {
                JsonArray out = new JsonArray();
                for (JsonObject g : regions(cityId))
                    out.add(obj("id", s(g, "id"), "text", s(g, "name"), "regionName", s(g, "name")));
                return out;
            }
            case "get_streets": case "get_streets2": {
                boolean all = s(r, "action").equals("get_streets2");
                JsonArray out = new JsonArray();
                for (JsonObject g : regions(cityId))
                    if (all || s(g, "id").equals(s(r, "regionId")))
                        for (JsonElement e : g.getAsJsonArray("streets")) {
                            String id = s(e.getAsJsonObject(), "id"), name = s(e.getAsJsonObject(), "name");
                            out.add(all ? obj("id", id, "name", name) : obj("id", id, "caption", name, "streetName", name));
                        }
                return out;
            }
            case "get_comment": {
                JsonArray out = new JsonArray();
                for (JsonObject c : comments)
                    if (s(c, "centerId").equals(centerId)) out.add(obj("text", s(c, "comment")));
                return out.isEmpty() ? JsonNull.INSTANCE : out;
            }
            case "add_comment":
                comments.add(obj("centerId", centerId, "email", email, "comment", s(r, "comment")));
                return status(1);
            case "check_rate": return status(rated(centerId, email) ? 3 : 0);
            case "rate": {
                if (rated(centerId, email)) return status(3);
                JsonObject rate = obj("centerId", centerId, "email", email);
                rate.addProperty("rate", Float.parseFloat(s(r, "rate")));
                rates.add(rate);
                return status(1);
            }
            case "contact_us":
                contacts.add(r);
                return status(1);
            case "center_register":
                registrations.add(r);
                return status(1);
            case "insert_users": {
                for (JsonObject u : users) if (s(u, "email").equalsIgnoreCase(email)) return status(0);
                for (JsonObject u : users) if (s(u, "phone").equals(s(r, "phone"))) return status(4);
                JsonObject u = new JsonObject();
                for (String k : new String[]{"name", "email", "phone", "password", "status", "token", "uuid"})
                    u.addProperty(k, s(r, k));
                users.add(u);
                return status(1);
            }
            case "login_users": {
                String phone = s(r, "phone");
                for (JsonObject u : users)
                    if (((!email.isEmpty() && s(u, "email").equalsIgnoreCase(email))
                            || (!phone.isEmpty() && s(u, "phone").equals(phone)))
                            && s(u, "password").equals(s(r, "password"))) {
                        u.addProperty("token", s(r, "token"));
                        u.addProperty("uuid", s(r, "uuid"));
                        JsonArray out = new JsonArray();
                        out.add(obj("status", s(u, "status"), "name", s(u, "name"), "email", s(u, "email"),
                                "password", s(u, "password"), "phone", s(u, "phone")));
                        return out;
                    }
                return JsonNull.INSTANCE;
            }
            case "forget_password": case "update_user_password": {
                JsonObject user = null;
                for (JsonObject u : users) if (s(u, "email").equalsIgnoreCase(email)) user = u;
                if (user == null) return JsonNull.INSTANCE;
                if (s(r, "action").equals("update_user_password")) {
                    // only with the code last mailed to this email
                    String mailed = null;
                    for (JsonObject m : outbox) if (s(m, "email").equalsIgnoreCase(email)) mailed = s(m, "code");
                    if (mailed == null || !mailed.equals(s(r, "code"))) return JsonNull.INSTANCE;
                    user.addProperty("password", s(r, "password"));
                } else {
                    outbox.add(obj("email", email, "code", s(r, "code")));
                    System.out.println("[backend] mail to " + email + ": your code is " + s(r, "code"));
                }
                return r;
            }
            case "update_token": {
                // The caller reads this answer as a list of SignUpRequest: echo the request in one.
                tokens.add(obj("token", s(r, "token"), "deviceUuid", s(r, "deviceUuid")));
                JsonArray out = new JsonArray();
                out.add(r);
                return out;
            }
            default: return null;
        }
    }

    private List<JsonObject> regions(String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("cities"))
            if (s(c.getAsJsonObject(), "id").equals(cityId))
                c.getAsJsonObject().getAsJsonArray("regions").forEach(g -> out.add(g.getAsJsonObject()));
        return out;
    }

    private boolean rated(String centerId, String email) {
        for (JsonObject x : rates)
            if (s(x, "centerId").equals(centerId) && s(x, "email").equalsIgnoreCase(email)) return true;
        return false;
    }

    /** The seeded avgRate until the center has stored rates, then their mean. */
    public synchronized float average(JsonObject center) {
        float sum = 0;
        int n = 0;
        for (JsonObject x : rates)
            if (s(x, "centerId").equals(s(center, "centerId"))) {
                sum += x.get("rate").getAsFloat();
                n++;
            }
        return n > 0 ? sum / n : center.get("avgRate").getAsFloat();
    }

    /** Centers as the lists show them: header = name, avgRate = rating = the average, no slider. */
    private JsonArray rows(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            o.remove("slider");
            o.addProperty("id", s(c, "centerId"));
            o.addProperty("header", s(c, "name"));
            float average = average(c);
            o.addProperty("avgRate", average);
            o.addProperty("rating", average);
            out.add(o);
        }
        return out;
    }

    private static JsonArray pick(JsonArray from, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            JsonObject o = new JsonObject();
            for (String k : keys) o.addProperty(k, s(e.getAsJsonObject(), k));
            out.add(o);
        }
        return out;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    /** A string field, "" when absent or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
