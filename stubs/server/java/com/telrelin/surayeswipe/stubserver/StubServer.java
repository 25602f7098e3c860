/*
 * Stand-in for the app's web service (replaces the unreachable "https://.../webservice/?action=..." server).
 * A small HTTP server on 127.0.0.1 that answers every action the app sends from
 * in-memory state (Store, Actions) seeded from stubs/server/seed.json. The pushes the actions compute are kept
 * per device token and handed out at /fcm?token=... (FCM's part, fetched by the app's FCM stand-in).
 * Test/start tooling only, not app code.
 *
 *   StubServer server = new StubServer(0); server.start(); int port = server.getPort(); ... server.stop();
 *
 * Port: constructor argument (main: its argument, or system property "surayeswipe.server.port"; 0 = any
 * free port). Seed file: system property "surayeswipe.server.seed", else stubs/server/seed.json
 * (relative to the working directory); without one the server starts empty.
 */
package com.telrelin.surayeswipe.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Routes each request by path and closes the exchange in every case: the two image paths return
 * solid-colour PNGs built in memory, uploads and pushes are read from the Store, and /webservice/
 * merges the query string with a url-encoded or multipart body into parameters and file parts
 * before Actions handles them. Every call into Store or Actions holds the Store's lock. Malformed
 * bodies and runtime failures in an action still get HTTP 200, with the failure carried in the
 * JSON that Actions.fail builds.
 */
public final class StubServer {

    private static final int[] SEED_COLOURS = {0xC06C84, 0x6C5B7B, 0x355C7D, 0xF67280, 0x99B898, 0xFECEAB,
            0xE84A5F, 0x2A363B, 0x8FB9A8, 0xFCD0BA, 0x765D69, 0xF1828D};

    private final int requestedPort;
    private final Store store = new Store();
    private final Actions actions = new Actions(store);
    private HttpServer http;
    private ExecutorService executor;

    public StubServer(int port) {
        requestedPort = port;
        actions.loadSeed(readSeed());
    }

    public synchronized void start() throws IOException {
        if (http != null) return;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    public synchronized int getPort() {
        return http == null ? requestedPort : http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    /** The in-memory model, for tests to check what the actions stored. Read it only. */
    public Store state() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("surayeswipe.server.port", 0);
        StubServer server = new StubServer(port);
        server.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + server.getPort() + "/webservice/");
        new CountDownLatch(1).await();
    }

    private static JsonObject readSeed() {
        String path = System.getProperty("surayeswipe.server.seed", "stubs/server/seed.json");
        File f = new File(path);
        if (!f.isFile()) {
            System.out.println("[stubserver] no seed file at " + f.getAbsolutePath() + ", starting empty");
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed file " + path, e);
        }
    }

    // ------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/webservice/img/black_icon.png")) {
                send(ex, 200, "image/png", png(48, 48, 0x000000));
            } else if (path.startsWith("/webservice/img/seed/") && path.endsWith(".png")) {
                String n = path.substring("/webservice/img/seed/".length(), path.length() - 4);
                int i = n.matches("\\d{1,6}") ? Integer.parseInt(n) : -1;
                if (i < 0) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png(240, 320, SEED_COLOURS[i % SEED_COLOURS.length]));
            } else if (path.startsWith("/webservice/uploads/")) {
                Store.Upload u;
                synchronized (store) {
                    u = store.uploads.get(path.substring("/webservice/uploads/".length()));
                }
                if (u == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, u.contentType, u.data);
            } else if (path.equals("/fcm")) {
                // The push service's part (FCM): the device fetches the pushes kept for its token.
                Map<String, String> q = new LinkedHashMap<>();
                parseForm(String.valueOf(ex.getRequestURI().getRawQuery()), q);
                String pushes;
                synchronized (store) {
                    pushes = actions.takePushes(q.getOrDefault("token", "")).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", pushes.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/webservice/")) {
                JsonObject answer = action(ex, body);
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject action(HttpExchange ex, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Actions.Part> files = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, params);
        String action = params.getOrDefault("action", "");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try {
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        } catch (RuntimeException e) {
            return Actions.fail("Malformed request: " + e.getMessage());
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host);
        System.out.println("[stubserver] " + action + " " + params.keySet());
        try {
            synchronized (store) {
                return actions.handle(action, new Actions.Req(params, files, base));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Actions.fail("Server error: " + e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n]+)");

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, Actions.Part> files) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) throw new IllegalArgumentException("multipart without boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hdr = indexOf(body, headerEnd, start);
            if (hdr >= 0 && hdr < next) {
                String headers = new String(body, start, hdr - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, hdr + 4, Math.max(hdr + 4, next - 2));
                Matcher nm = NAME.matcher(headers);
                Matcher tm = PART_TYPE.matcher(headers);
                String name = nm.find() ? nm.group(1) : "";
                if (FILENAME.matcher(headers).find()) {
                    files.put(name, new Actions.Part(tm.find() ? tm.group(1).trim() : "application/octet-stream", content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A solid-colour RGB PNG, encoded by hand (signature, IHDR, one IDAT, IEND). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(width);
            d.writeInt(height);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
