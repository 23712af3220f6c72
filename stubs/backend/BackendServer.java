/*
 * Stand-in for the app's backend (the hosts ApiUrl names, unreachable here): a small local HTTP
 * server on 127.0.0.1 answering every request the app sends at /api/<group>/<name> (groups home,
 * hospital, user, appointment, offers, pharmacy), with state kept in memory (Api) and its fixed
 * data read from catalogue.json (Catalogue). Every reply is HTTP 200, a JSON object with an integer
 * status (1 success, 0 refusal with a message). GET /images/... answers each image a reply names:
 * an uploaded file as uploaded, otherwise a plain solid-colour placeholder PNG made at run time.
 * It sends no SMS or mail: an OTP is logged as "OTP for <mobile>: <6 digits>", a password reset as
 * "Password reset for <email>". Nothing is kept across runs; no payment is taken.
 *
 * Rules of its own, where no app request moves a state:
 * - A booking is completed once its slot has ended, 15 minutes after its date and time (server
 *   clock); until then it is upcoming and can be cancelled.
 * - A pharmacy order is answered by its pharmacy as soon as it gets its delivery address, by the
 *   pharmacy's "rule" in catalogue.json: "complete" completes it at once with a bill image,
 *   "reject" rejects it at once with the pharmacy's reject_reason, "pending" leaves it pending.
 * - Slots: the doctor's morning and evening hours cut into 15-minute slots, labelled "HH:mm h"
 *   (24-hour, so the app's video-call time check reads them right); a slot is taken once booked and
 *   not cancelled, and a slot whose time has passed is not bookable either.
 * - The server clock is the system clock shifted by the system property backend.clockOffsetMinutes
 *   (default 0), so a test can let a booking's time pass.
 * - A request to the path that the system property backend.down names (such as
 *   "appointment/booking_list") fails with HTTP 503, so a test can see how the app takes a failure.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, byte[]> PLACEHOLDERS = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static String url;
    private static Api api;

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name, filename;
        byte[] data;

        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    /** Starts the server on 127.0.0.1 at a free port (once), sets api.host and returns its URL. */
    public static synchronized String startOnce() {
        if (url != null) return url;
        try {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            api = new Api(Catalogue.load());
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::exchange);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it, so a test
            // JVM is not kept alive by it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("api.host", url);
            log("Backend listening on " + url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(startOnce());
        Thread.currentThread().join();
    }

    /** A copy of the log lines so far. */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    static void log(String line) {
        LOG.add(line);
        System.out.println("[backend] " + line);
    }

    private static void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            log(ex.getRequestMethod() + " " + path);
            if (path.equals("/api/" + System.getProperty("backend.down"))) {
                ex.sendResponseHeaders(503, -1);
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                String key = path.substring("/images/".length());
                byte[] data = api.upload(key);
                send(ex, type(data), data != null ? data : placeholder(key));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String img = "http://" + (host != null ? host : url.substring("http://".length())) + "/images/";
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> reply = null;
            if (path.startsWith("/api/")) {
                reply = api.call(path.substring("/api/".length()), type.startsWith("multipart/") ? new JsonObject() : json(body),
                        type.startsWith("multipart/") ? multipart(body, type) : new ArrayList<>(), img);
            }
            if (reply == null) reply = Api.no("Unknown request");
            send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            log("Error: " + t);
            try {
                send(ex, "application/json; charset=utf-8", GSON.toJson(Api.no("Server error")).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Splits a multipart/form-data body; a part with a filename is a file whatever its own type. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return parts;
        String all = new String(body, StandardCharsets.ISO_8859_1), delimiter = "--" + bm.group(1);
        int at = all.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delimiter, start);
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = all.substring(start, headEnd);
            Part p = new Part();
            Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            p.name = n.find() ? n.group(1) : null;
            p.filename = f.find() ? f.group(1) : null;
            p.data = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(p);
            at = next + 2;
        }
        return parts;
    }

    private static String type(byte[] data) {
        if (data != null && data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        if (data != null && data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') return "image/gif";
        return "image/png";
    }

    /** A 96x96 PNG of one colour chosen from the image's name. */
    private static byte[] placeholder(String key) {
        return PLACEHOLDERS.computeIfAbsent(key, k -> {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((k.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
