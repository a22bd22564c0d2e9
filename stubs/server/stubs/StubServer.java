/*
 * Stand-in for the operator's servers that the app calls at its own URLs (selfcare.example,
 * market-api.example, crbt-api.example, telecom-selfcare.example and the image hosts). One HTTPS
 * server on 127.0.0.1:443 routes on the Host header and the path; the parts' endpoints sit in the
 * *Routes classes beside this one and keep their state in memory. Host names reach this machine
 * through stubs/server/hosts (-Djdk.net.hosts.file); the certificate is made by build/make-tls.sh.
 * Tests and the start command's runner set off its events: tokens expire, sessions are revoked, a
 * path fails once (/stub/expire, /stub/revoke, /stub/fail).
 * Run alone: java -cp <test class path> stubs.StubServer target/tls/server.p12 [port]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public final class StubServer {

    /** Route classes of the parts; each has {@code public static void register()}. */
    private static final String[] PARTS = {"SelfcareRoutes", "SupportRoutes", "MarketRoutes", "ELearningRoutes", "CrbtRoutes", "StatusRoutes"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Access tokens handed out at sign-in: token to phone number. */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** Tokens whose next signed-in call answers 105 (expireTokens) and revoked sessions' tokens (revokeSessions). */
    static final Set<String> EXPIRED = ConcurrentHashMap.newKeySet(), REVOKED = ConcurrentHashMap.newKeySet();
    /** Paths whose next call answers HTTP 500 (failOnce). */
    private static final Set<String> FAILING = ConcurrentHashMap.newKeySet();

    public interface Handler {
        /** Returns a {@link Reply}, or any other object, which is sent as JSON with code 200. */
        Object handle(Call call) throws Exception;
    }

    public static final class Call {
        public final String method, host, path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Call(String method, String host, String path, String rawQuery, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
            parseForm(rawQuery, query);
        }

        /** A path variable ({name} in the route), a query parameter or a form field. */
        public String param(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(text(), form);
                return form.get(name);
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(body.length == 0 ? "{}" : text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The signed-in number that the bearer token stands for, or null. */
        public String msisdn() {
            return TOKENS.get(token());
        }

        /** The bearer token of the call, or "". */
        public String token() {
            return headers.getOrDefault("authorization", "").replaceFirst("(?i)^bearer\\s+", "").trim();
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public static final class Reply {
        public final int code;
        public final String type;
        public final byte[] bytes;

        public Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply json(int code, Object body) {
            return new Reply(code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        /** A real PNG image: a square of one colour (0xRRGGBB). */
        public static Reply png(int rgb) {
            return new Reply(200, "image/png", pngBytes(16, rgb));
        }
    }

    private static final class Route {
        final String method, host;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpsServer running;

    static {
        for (String part : PARTS) {
            try {
                Class.forName("stubs." + part).getMethod("register").invoke(null);
            } catch (ClassNotFoundException absent) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
        // events of the server's own that a test or the start command's runner sets off
        on("POST", "selfcare.example", "/stub/expire", c -> {
            expireTokens();
            return Map.of("result", "ok");
        });
        on("POST", "selfcare.example", "/stub/revoke", c -> {
            revokeSessions();
            return Map.of("result", "ok");
        });
        on("POST", "selfcare.example", "/stub/fail", c -> {
            failOnce(c.text());
            return Map.of("result", "ok");
        });
    }

    /** The access tokens handed out so far expire: the next signed-in call with each answers 105. */
    public static void expireTokens() {
        EXPIRED.addAll(TOKENS.keySet());
    }

    /** Every session ends: access and refresh tokens are revoked, and calls with them answer 102. */
    public static void revokeSessions() {
        REVOKED.addAll(TOKENS.keySet());
        TOKENS.clear();
        SelfcareRoutes.REFRESH.clear();
    }

    /** The next call to the path (with or without its host's prefix, e.g. /app/) answers HTTP 500. */
    public static void failOnce(String path) {
        String p = path.trim();
        FAILING.add(p.startsWith("/") ? p : "/" + p);
    }

    /** Registers an endpoint. host "*" answers on every host; "{name}" in path matches one segment. */
    public static synchronized void on(String method, String host, String path, Handler handler) {
        ROUTES.add(new Route(method, host, path, handler));
    }

    /** A new access token for a number. */
    public static String signIn(String msisdn) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, msisdn);
        return token;
    }

    /**
     * Starts the server in this JVM once, unless -Dstub.external=true says that one runs as its own
     * process. Tests call it from @BeforeClass, before Robolectric installs Conscrypt.
     */
    public static synchronized void ensureStarted() throws Exception {
        if (running == null && !Boolean.getBoolean("stub.external")) {
            running = start(System.getProperty("stub.keystore", "target/tls/server.p12"), 443);
        }
    }

    public static HttpsServer start(String keystore, int port) throws Exception {
        // SunJSSE must set itself up without Conscrypt, which an earlier Robolectric test in this
        // JVM leaves installed: it is taken out until the warm-up below is done.
        java.security.Provider[] providers = java.security.Security.getProviders();
        int conscrypt = 0;
        while (conscrypt < providers.length && !providers[conscrypt].getName().equals("Conscrypt")) conscrypt++;
        if (conscrypt < providers.length) java.security.Security.removeProvider("Conscrypt");
        try {
            return listen(keystore, port);
        } finally {
            if (conscrypt < providers.length) java.security.Security.insertProviderAt(providers[conscrypt], conscrypt + 1);
        }
    }

    private static HttpsServer listen(String keystore, int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE"); // Conscrypt may be provider 1 in a test
        ctx.init(kmf.getKeyManagers(), null, null);
        // a first handshake set-up before Robolectric installs Conscrypt keeps SunJSSE working in-process
        ctx.createSSLEngine().getSupportedCipherSuites();
        SSLEngine warm = ctx.createSSLEngine();
        warm.setUseClientMode(false);
        warm.beginHandshake();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-https");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    private static void serve(HttpExchange ex) {
        try (ex) {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Call call = new Call(ex.getRequestMethod(), host, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestBody().readAllBytes());
            ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            Reply reply;
            try {
                reply = dispatch(call);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, Map.of("message", String.valueOf(e)));
            }
            System.out.println(call.method + " " + host + path + " -> " + reply.code);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.bytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Reply dispatch(Call call) throws Exception {
        for (String failing : FAILING) {
            if (call.path.endsWith(failing) && FAILING.remove(failing)) {
                return Reply.json(500, Map.of("message", "the server failed on " + call.path));
            }
        }
        List<Route> routes;
        synchronized (StubServer.class) {
            routes = new ArrayList<>(ROUTES);
        }
        for (Route r : routes) {
            if (!r.method.equals(call.method) || !(r.host.equals("*") || r.host.equals(call.host))) continue;
            Matcher m = r.pattern.matcher(call.path);
            if (!m.matches()) continue;
            for (int i = 0; i < r.names.size(); i++) {
                call.vars.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            Object out = r.handler.handle(call);
            return out instanceof Reply ? (Reply) out : Reply.json(200, out);
        }
        return Reply.json(404, Map.of("message", "no such endpoint: " + call.method + " " + call.path));
    }

    private static byte[] pngBytes(int size, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public static void main(String[] args) throws Exception {
        start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 443);
        System.out.println("stub server on 127.0.0.1:" + (args.length > 1 ? args[1] : "443"));
        Thread.currentThread().join();
    }
}
