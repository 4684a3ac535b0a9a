/*
 * OkHttp calls authenticate after a 401. It hashes user, realm and password into HA1 and method
 * and URI into HA2. It then hashes those with the nonce, plus a counter and client nonce when qop
 * is offered, into the response value. Returning null makes OkHttp give up and hand back the 401.
 */
package com.kk.http.client;

import com.kk.tool.util.SpUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * HTTP Digest 认证（RFC 7616，MD5，qop=auth）：收到 401 的 Digest 质询时用账号密码应答一次；
 * 无参构造时用登录时保存的 login_name / login_psw。
 * 没有账号密码、质询不是 Digest、或已经应答过仍被拒绝时放弃（返回 null）。
 */
public class DigestAuthenticator implements Authenticator {
    /**
     * Matches key=value pairs whose value is either quoted (group 2, may be empty) or bare up to a
     * comma or space (group 3). For example, realm="a b", qop=auth gives realm → a b and qop →
     * auth.
     */
    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");
    private final String username;
    private final String password;
    private final SecureRandom random = new SecureRandom();
    private int nonceCount = 0;

    public DigestAuthenticator() {
        this(null, null);
    }

    public DigestAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Credentials passed to the constructor win; otherwise the stored login is read,
        // defaulting to "" so an absent entry fails the empty check below.
        String username = this.username != null ? this.username : String.valueOf(SpUtil.get("login_name", ""));
        String password = this.password != null ? this.password : String.valueOf(SpUtil.get("login_psw", ""));
        if (username.isEmpty() || password.isEmpty()) {
            return null;
        }
        // The rejected request already carried an answer, so returning null stops OkHttp from
        // retrying forever with bad credentials.
        if (response.request().header("Authorization") != null) {
            return null;
        }
        String challenge = response.header("WWW-Authenticate");
        if (challenge == null || !challenge.regionMatches(true, 0, "Digest ", 0, 7)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        Matcher m = PARAM.matcher(challenge.substring(7));
        while (m.find()) {
            params.put(m.group(1).toLowerCase(Locale.US), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        if (realm == null || nonce == null) {
            return null;
        }
        String method = response.request().method();
        // This must be the URI exactly as sent, e.g. /api/list?page=2, because the server hashes
        // the same string.
        String uri = response.request().url().encodedPath()
                + (response.request().url().encodedQuery() == null ? "" : "?" + response.request().url().encodedQuery());
        String ha1 = md5(username + ":" + realm + ":" + password);
        String ha2 = md5(method + ":" + uri);
        String qop = params.get("qop");
        StringBuilder header = new StringBuilder("Digest username=\"").append(username)
                .append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri).append('"');
        String digest;
        // Any qop list that names auth, such as "auth,auth-int", gets the qop=auth form.
        if (qop != null && qop.contains("auth")) {
            String nc;
            synchronized (this) {
                // Locked because OkHttp may authenticate several requests at once. The counter is
                // shared by all of them and never reset. Pre-increment makes the first value
                // 00000001, and 26 becomes 0000001a.
                nc = String.format(Locale.US, "%08x", ++nonceCount);
            }
            String cnonce = Long.toHexString(random.nextLong());
            digest = md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2);
            header.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
        } else {
            // Without qop, the older form hashes only HA1, the nonce and HA2.
            digest = md5(ha1 + ":" + nonce + ":" + ha2);
        }
        header.append(", response=\"").append(digest).append('"');
        if (params.get("opaque") != null) {
            header.append(", opaque=\"").append(params.get("opaque")).append('"');
        }
        return response.request().newBuilder().header("Authorization", header.toString()).build();
    }

    private static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Two lowercase hex digits per byte, so a byte of -1 becomes ff and the result is
                // always 32 characters.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
