// Stand-in for Volley's Request base class, shared by StringRequest and ImageRequest: runs the HTTP exchange with HttpURLConnection and hands the result or the
// error to the listeners on the main thread. Also holds the one place where the app's hosts under
// ".example" are pointed at the server named by the system property "fuel.server".
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class Request {

    /** The HTTP methods. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /** System property holding the base URL that every ".example" host is sent to. */
    public static final String SERVER_PROPERTY = "fuel.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089";

    static final int TIMEOUT_MS = 15000;

    final int method;
    final String url;
    final Response.Listener listener;
    final Response.ErrorListener errorListener;

    protected Request(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the URL to connect to: one whose host ends with ".example" gets the scheme, host and
     * port of the "fuel.server" base URL (default http://127.0.0.1:8089), keeping its path and query.
     * Any other URL is returned as it is.
     */
    public static String serverUrl(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int hostEnd = url.length();
        for (int i = hostStart; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                hostEnd = i;
                break;
            }
        }
        String host = url.substring(hostStart, hostEnd);
        int at = host.lastIndexOf('@');
        if (at >= 0) {
            host = host.substring(at + 1);
        }
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        if (!host.toLowerCase().endsWith(".example")) {
            return url;
        }
        String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String rest = url.substring(hostEnd);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return base + rest;
    }

    /** The body to send, or null for none. */
    protected byte[] body() throws VolleyError {
        return null;
    }

    /** The body's content type. */
    protected String bodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Turns the reply's bytes into the result handed to the listener. */
    protected abstract Object parse(byte[] data) throws VolleyError;

    /** Runs on a background thread: does the exchange and posts the outcome to the main thread. */
    void perform() {
        Object result;
        try {
            result = parse(fetch());
        } catch (VolleyError error) {
            deliverError(error);
            return;
        } catch (Throwable t) {
            deliverError(new VolleyError("Request to " + serverUrl(url) + " failed", t));
            return;
        }
        final Object response = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }

    void deliverError(final VolleyError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    byte[] fetch() throws VolleyError, IOException {
        if (url == null) {
            throw new VolleyError("No URL");
        }
        String target = serverUrl(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            if (method == Method.POST) {
                byte[] body = body();
                if (body == null) {
                    body = new byte[0];
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", bodyContentType());
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                InputStream err = connection.getErrorStream();
                if (err != null) {
                    err.close();
                }
                throw new VolleyError("HTTP " + status + " from " + target);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
