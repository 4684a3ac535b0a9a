package com.kk.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the server replacement: method, path (without /kas/), query and form fields,
 * multipart parts, JSON body, and the user it was made for.
 */
public class Req {
    public final KKServer server;
    public final String method;
    public final String path;
    public final String query;
    public final byte[] body;
    /** Query, form and plain multipart fields. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart file parts by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public KKServer.User user;
    String setCookie;
    private final HttpExchange ex;

    Req(KKServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        if (p.startsWith("/kas/")) {
            p = p.substring(5);
        } else if (p.startsWith("/")) {
            p = p.substring(1);
        }
        this.path = URLDecoder.decode(p, "UTF-8");
        this.query = ex.getRequestURI().getRawQuery();
        this.body = readAll(ex.getRequestBody());
        parseForm(query);
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9));
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A field, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonElement json() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /** The signed-in user's uuid, or "" for an open endpoint called without a session. */
    public String uuid() {
        return user == null ? "" : user.uuid;
    }

    private void parseForm(String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
