package com.kk.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's server (https://ss.service.example/kas/ and the gateway of the Kotlin
 * ApiService), which can't be had: the JDK's HTTP server on a free port of 127.0.0.1 that answers
 * the endpoints the jobs call with JSON computed from the request and an in-memory store.
 * The system property kk.server points the app at it.
 *
 * Paths: /kas/NAME is registered as "NAME", /gateway/NAME as "gateway/NAME". An endpoint given
 * with {@link #on} needs the user: the session cookie set at ulogin, or a valid HTTP Digest
 * answer (MD5, qop=auth) for the user's stored password hash; anything else gets a Digest
 * challenge (401). {@link #open} endpoints answer anyone. Each part adds a {@link Module}.
 */
public class KKServer {

    /** One part's endpoints and the state they keep; made anew at every {@link #reset}. */
    public interface Module {
        void register(KKServer server);
    }

    /** Answers one request: a value (sent as Gson JSON), a {@link Reply}, or null for 404. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply that is not plain JSON with status 200. */
    public static class Reply {
        public int status = 200;
        public String type = "application/json; charset=utf-8";
        public byte[] body = new byte[0];
        public final Map<String, String> headers = new HashMap<>();

        public static Reply bytes(byte[] body, String type) {
            Reply r = new Reply();
            r.body = body;
            r.type = type;
            return r;
        }

        public static Reply status(int status, String text) {
            Reply r = new Reply();
            r.status = status;
            r.type = "text/plain; charset=utf-8";
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    /** Every part's module: each part adds its own line. */
    private static final List<Supplier<Module>> MODULES = new ArrayList<>();

    static {
        MODULES.add(StartApi::new);
        MODULES.add(HomeApi::new);
        MODULES.add(StoreApi::new);
        MODULES.add(LiveServerApi::new);
        MODULES.add(MeApi::new);
        MODULES.add(EquipApi::new);
        MODULES.add(CourseApi::new);
    }

    public static final String REALM = "kas";
    public static final String SESSION = "KKSESSION";
    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");
    private static KKServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> openHandlers = new HashMap<>();
    private final Map<String, Handler> userHandlers = new HashMap<>();
    private final Map<Class<?>, Module> modules = new HashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    /** Users by login name (phone, or the uid a third-party sign-in gave). */
    public final Map<String, User> users = new HashMap<>();
    /** Session cookie value to user. */
    public final Map<String, User> sessions = new HashMap<>();
    /** The last SMS code "sent" to each phone, as the gateway's log shows it. */
    public final Map<String, String> sms = new HashMap<>();
    private int nextId = 1000;

    /** A user of the server: login name, password hash (lower-hex MD5), uuid and profile. */
    public static class User {
        public String uid;
        public String psd;
        public String uuid;
        public int id;
        public String tele;
        /** The hash that WeChat sign-in handed the app (teleskipregister); it still signs in once a bound phone sets psd. */
        public String wechatPsd;
        public com.google.gson.JsonObject profile;
    }

    private KKServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kk-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        reset();
    }

    /** The one server of this JVM, started on first use; sets kk.server to it. */
    public static synchronized KKServer get() {
        if (instance == null) {
            try {
                instance = new KKServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("kk.server", instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets every user, session, code and posted record, and reloads the modules' seeds. */
    public synchronized void reset() {
        users.clear();
        sessions.clear();
        sms.clear();
        log.clear();
        openHandlers.clear();
        userHandlers.clear();
        modules.clear();
        for (Supplier<Module> factory : MODULES) {
            Module m = factory.get();
            modules.put(m.getClass(), m);
            m.register(this);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <M extends Module> M module(Class<M> type) {
        return (M) modules.get(type);
    }

    public void open(String path, Handler h) {
        openHandlers.put(path, h);
    }

    public void on(String path, Handler h) {
        userHandlers.put(path, h);
    }

    /** The requests served so far, as "METHOD path?query". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    /** Adds a user with a profile made from the start seed; the password is plain text. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId++;
        u.uid = phone;
        u.tele = phone;
        u.psd = md5(password);
        u.uuid = java.util.UUID.nameUUIDFromBytes(("kk-user-" + u.id).getBytes(StandardCharsets.UTF_8)).toString();
        u.profile = seed("start/profile.json").getAsJsonObject();
        u.profile.addProperty("uid", phone);
        u.profile.addProperty("uuid", u.uuid);
        u.profile.addProperty("tele", phone);
        u.profile.addProperty("user_code", String.valueOf(u.id));
        users.put(phone, u);
        return u;
    }

    /** The account that signs in by the name: its login name, or else its bound phone. */
    public synchronized User account(String name) {
        User u = users.get(name);
        return u != null || name == null ? u : users.values().stream().filter(x -> name.equals(x.tele)).findFirst().orElse(null);
    }

    /** A seed file under stubs/server/seed, e.g. "start/profile.json". */
    public JsonElement seed(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("basedir", ""), "stubs/server/seed", name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a session for the user and sets its cookie on the reply. */
    public synchronized String startSession(Req req, User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u);
        req.setCookie = SESSION + "=" + token + "; Path=/";
        return token;
    }

    /** Whether a request is being served now. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(this, ex);
            log.add(req.method + " " + req.path + (req.query == null ? "" : "?" + req.query));
            reply = dispatch(req);
            if (req.setCookie != null) {
                reply.headers.put("Set-Cookie", req.setCookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private synchronized Reply dispatch(Req req) throws Exception {
        Handler h = openHandlers.get(req.path);
        if (h == null) {
            h = userHandlers.get(req.path);
            if (h == null) {
                return Reply.status(404, "no such endpoint: " + req.path);
            }
            req.user = sessionUser(req);
            if (req.user == null) {
                req.user = digestUser(req);
            }
            if (req.user == null) {
                return challenge();
            }
        } else {
            req.user = sessionUser(req);
        }
        Object out = h.handle(req);
        if (out == null) {
            return Reply.status(404, "not found");
        }
        if (out instanceof Reply) {
            return (Reply) out;
        }
        return Reply.bytes(gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** 401 with a Digest challenge. */
    public Reply challenge() {
        Reply r = Reply.status(401, "unauthorized");
        r.headers.put("WWW-Authenticate", "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\""
                + Long.toHexString(random.nextLong()) + "\", algorithm=MD5");
        return r;
    }

    private User sessionUser(Req req) {
        String cookie = req.header("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION)) {
                return sessions.get(kv[1]);
            }
        }
        return null;
    }

    /** Checks an Authorization: Digest answer against the named user's stored hash. */
    public User digestUser(Req req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Digest ", 0, 7)) {
            return null;
        }
        Map<String, String> p = new HashMap<>();
        Matcher m = PARAM.matcher(auth.substring(7));
        while (m.find()) {
            p.put(m.group(1).toLowerCase(Locale.US), m.group(2) != null ? m.group(2) : m.group(3));
        }
        User u = account(p.get("username"));
        if (u == null || p.get("nonce") == null || p.get("uri") == null || !REALM.equals(p.get("realm"))) {
            return null;
        }
        for (String psd : new String[]{u.psd, u.wechatPsd}) {
            String ha1 = md5(p.get("username") + ":" + REALM + ":" + psd);
            String ha2 = md5(req.method + ":" + p.get("uri"));
            String expected = "auth".equals(p.get("qop"))
                    ? md5(ha1 + ":" + p.get("nonce") + ":" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2)
                    : md5(ha1 + ":" + p.get("nonce") + ":" + ha2);
            if (psd != null && expected.equals(p.get("response"))) {
                return u;
            }
        }
        return null;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
