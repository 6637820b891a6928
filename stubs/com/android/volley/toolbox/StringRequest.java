// Stand-in for Volley's StringRequest: method 0 is GET, 1 is POST with the form
// params of getParams() sent url-encoded; a 2xx reply's body goes to the listener as a UTF-8 String.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StringRequest extends Request {

    public StringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /** The form params sent with a POST; null for none. */
    protected Map getParams() {
        return null;
    }

    @Override
    protected byte[] body() throws VolleyError {
        Map params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        try {
            for (Object entry : params.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(String.valueOf(pair.getKey()), "UTF-8"));
                form.append('=');
                Object value = pair.getValue();
                form.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new VolleyError("Cannot encode the params", e);
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
