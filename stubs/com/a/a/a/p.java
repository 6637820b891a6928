// Stand-in for Volley's StringRequest (short name p): method 0 is GET, 1 is POST with the form
// params of a() sent url-encoded; a 2xx reply's body goes to the listener as a UTF-8 String.
package com.a.a.a;

import com.a.a.ac;
import com.a.a.w;
import com.a.a.x;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class p extends BaseRequest {

    public p(int method, String url, x listener, w errorListener) {
        super(method, url, listener, errorListener);
    }

    /** The form params sent with a POST; null for none. */
    protected Map a() {
        return null;
    }

    @Override
    protected byte[] body() throws ac {
        Map params = a();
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
            throw new ac("Cannot encode the params", e);
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
